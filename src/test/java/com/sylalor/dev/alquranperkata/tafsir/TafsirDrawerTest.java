/*
 * Tests the tafsir screen's side drawer with its bookmarks tab and read-dates tab. setUp stores
 * two bookmarks in surah 113 (ayahs 2 and 4) and two read dates in surah 112 (ayahs 1 and 3), and
 * only then opens the screen at 1:1. openDrawerAt opens the drawer with the menu button, lets its
 * animation run, picks the tab and expands the first group. After that, flat position 0 is the
 * surah header and 1 and 2 are its two rows. longPress calls the list's long-click listener
 * directly, and confirm finds the confirmation dialog by its tag.
 */
package com.sylalor.dev.alquranperkata.tafsir;

import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.openTafsirIntent;
import static com.sylalor.dev.alquranperkata.tafsir.TafsirScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.PagerScreens.drawFor;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.sylalor.dev.alquranperkata.R;

import app.dialogs.ConfirmDialog;
import app.quran.tafsir.TafsirBookmarks;
import app.quran.tafsir.TafsirReadDates;
import app.quran.ui3.Bookmark;
import common.FontEvent;

@RunWith(RobolectricTestRunner.class)
public class TafsirDrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final TafsirScreens screens = new TafsirScreens();
    private TafsirActivity activity;

    @Before
    public void setUp() throws Exception {
        // Stored before the screen starts, so the drawer lists read them when they are first
        // built.
        TafsirBookmarks.saveBookmark(context, 113, 2, "01-01-25 10:00:00", "N", 2, false);
        TafsirBookmarks.saveBookmark(context, 113, 4, "01-01-25 10:05:00", "N", 2, false);
        TafsirReadDates.setReadDate(context, 112, 1, "02-01-25 08:00:00");
        TafsirReadDates.setReadDate(context, 112, 3, "02-01-25 08:01:00");
        activity = screens.start(TafsirActivity.class, openTafsirIntent(1, 1, true)).get();
    }

    private DrawerLayout drawer() {
        // The drawer layout is found as the parent of the drawer's content view.
        return (DrawerLayout) activity.findViewById(R.id.drawer_content).getParent();
    }

    /** Opens the drawer with the menu button at the given tab and returns that tab's list. */
    private ExpandableListView openDrawerAt(int tab) throws Exception {
        activity.findViewById(R.id.btn_menu).performClick();
        // Running one second of frames lets the opening animation finish before isDrawerOpen is
        // checked.
        drawFor(activity, 1000);
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        settle();
        // Each tab's fragment is tagged "f" plus its index: 0 holds read dates and 1 holds
        // bookmarks.
        ExpandableListView list = activity.getSupportFragmentManager().findFragmentByTag("f" + tab)
                .requireView().findViewById(R.id.expandable_list);
        // Expanding group 0 turns its rows into child views at flat positions 1 and 2.
        list.expandGroup(0);
        settle();
        return list;
    }

    private static void longPress(ExpandableListView list, int flatPosition) throws Exception {
        // The row's view is passed along with its flat position, and the id is 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(flatPosition), flatPosition, 0);
        settle();
    }

    private ConfirmDialog confirm() {
        return (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("confirm");
    }

    @Test
    public void aPickedBookmarkOpensWhenTheDrawerHasClosed() throws Exception {
        ExpandableListView bookmarks = openDrawerAt(1);
        // Child view 0 is the group header, titled with the bookmarked surah.
        assertEquals("113. Al-Falaq", ((TextView) bookmarks.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        bookmarks.performItemClick(bookmarks.getChildAt(2), 2, 0);
        // The jump waits for the drawer to close, so the screen is still on surah 1 right after
        // the click.
        assertEquals(1, activity.surahNumber);
        drawFor(activity, 1000);

        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertEquals(113, activity.surahNumber);
        assertEquals(4, activity.ayatNumber);
        // Ayah 4 of Al-Falaq sits at pager position 3.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.tafsir_pager)).getCurrentItem());
        assertEquals("113. Al-Falaq", ((TextView) activity.findViewById(R.id.txt_surah_title)).getText().toString());
    }

    @Test
    public void removingABookmarkOrTheReadDatesOfASurahAsksFirst() throws Exception {
        ExpandableListView bookmarks = openDrawerAt(1);
        // Flat position 1 is the bookmark for ayah 2; cancel keeps both.
        longPress(bookmarks, 1);
        confirm().requireView().findViewById(R.id.cancel_button).performClick();
        settle();
        assertEquals(2, TafsirBookmarks.getBookmarksBySurah(context).get("113. Al-Falaq").size());

        longPress(bookmarks, 1);
        confirm().requireView().findViewById(R.id.confirm_button).performClick();
        settle();
        List<Bookmark> left = TafsirBookmarks.getBookmarksBySurah(context).get("113. Al-Falaq");
        assertEquals(1, left.size());
        assertEquals(4, left.get(0).getAyah());
        // The list then holds the header plus the one remaining row.
        assertEquals(2, bookmarks.getCount());

        ExpandableListView readDates = openDrawerAt(0);
        // Flat position 2 is the read date of ayah 3.
        assertEquals("02-01-25 08:01:00", ((TextView) readDates.getChildAt(2).findViewById(R.id.date_text)).getText().toString());
        // A long press on the header at position 0 offers to delete all of the surah's read dates
        // rather than one.
        longPress(readDates, 0);
        assertEquals("Hapus semua tanggal baca tafsir di surah Al-Ikhlas?",
                ((TextView) confirm().requireView().findViewById(R.id.message_text)).getText().toString());
        confirm().requireView().findViewById(R.id.confirm_button).performClick();
        settle();
        assertTrue(TafsirReadDates.getReadDates(context).isEmpty());
        // The row's date text is emptied once the dates are deleted.
        assertEquals("", ((TextView) readDates.getChildAt(2).findViewById(R.id.date_text)).getText().toString());
    }

    @Test
    public void aReloadAfterTheLastBookmarkWentElsewhereLeavesNoStaleRows() throws Exception {
        ExpandableListView bookmarks = openDrawerAt(1);
        // The bookmarks are deleted behind the screen's back, so only the posted event below can
        // make the list reload.
        TafsirBookmarks.deleteSurahBookmarks(context, 113);
        FontEvent changed = new FontEvent();
        changed.setAction("kS1O");
        // A FontEvent with action kS1O is what makes the open drawer list reload here.
        EventBus.getDefault().post(changed);
        settle();

        assertEquals(0, bookmarks.getCount());
        // With no rows left, the empty view, a sibling of the list, is shown again.
        assertEquals(View.VISIBLE, ((View) bookmarks.getParent()).findViewById(R.id.empty_view).getVisibility());
    }
}
