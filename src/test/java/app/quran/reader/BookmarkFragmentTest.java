/*
 * Robolectric tests of the reader's page bookmark list. It is hosted in a bare FragmentActivity,
 * over shipped data plus one saved bookmark for page 5.
 */
package app.quran.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.sylalor.dev.alquranperkata.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quran.tafsir.PageMarkStore;
import app.quran.tafsir.ProgressDatabase;
import common.FontEvent;
import testing.ShippedData;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {

    private FragmentActivity host;
    private View list;

    @Before
    public void setUp() throws Exception {
        ShippedData.install(RuntimeEnvironment.getApplication());
        try (ProgressDatabase progress = new ProgressDatabase(RuntimeEnvironment.getApplication())) {
            // One bookmarked page gives the list exactly one group row.
            progress.savePage(5, "01-02-25 10:00:00", 1);
        }
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BookmarkFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = host.findViewById(R.id.expandable_list);
    }

    @Test
    public void aReloadWithNoBookmarkLeftDrawsNoRow() {
        assertEquals(1, ((ExpandableListView) list).getCount());

        // Another screen removes the page's bookmark and tells the lists to reload.
        PageMarkStore.removeBookmark(host, 5);
        // This is the reload event the lists listen for on EventBus. After it, the row for the
        // deleted page must be gone and the empty view must show.
        FontEvent changed = new FontEvent();
        changed.setAction("kS1O");
        EventBus.getDefault().post(changed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ExpandableListView) list).getCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anOpenGroupDrawnAgainKeepsItsArrowTurned() {
        ExpandableListView groups = (ExpandableListView) list;
        groups.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Forces the open group's row to be bound again. The arrow must come back rotated 180
        // degrees, not reset by the reused view.
        groups.requestLayout();
        groups.invalidateViews();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(180f, groups.getChildAt(0).findViewById(R.id.arrow).getRotation(), 0f);
    }
}
