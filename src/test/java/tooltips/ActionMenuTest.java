/*
 * Shows an ActionMenu with two items on a bare activity, taps the second row of the popup
 * Robolectric recorded last, and checks the id that reached the listener and that the popup
 * closed.
 */
package tooltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import popup.ActionMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ActionMenuTest {

    @Test
    public void tappedItemReachesTheListenerWithItsIdAndClosesTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The anchor becomes the content view so that it is attached to a window, which showing a
        // popup at it requires.
        View anchor = new View(activity);
        activity.setContentView(anchor);

        List<Integer> ids = new ArrayList<>();
        ActionMenu menu = new ActionMenu(activity, 1);
        menu.addItems(new ActionMenuItem(1, "Hapus catatan"), new ActionMenuItem(3, "Lihat ayat"));
        menu.setOnItemClickListener(item -> ids.add(item.getId()));
        menu.show(anchor);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();

        // Row 1 holds the item with id 3, so the listener gets the item's id, not its position.
        assertEquals(List.of(3), ids);
        assertFalse(popup.isShowing());
    }
}
