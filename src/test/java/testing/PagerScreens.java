/*
 * Two helpers: one advances the main looper in 16 ms steps while drawing the whole window into an
 * off-screen bitmap, and the other gets the fragment view of the page the pager is on.
 */
package testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** Steps for the screens built on a pager and a drawer. */
public final class PagerScreens {

    private PagerScreens() {
    }

    /** Lets a drawer slide to its end: the slide only moves while the screen is drawn. */
    public static void drawFor(Activity activity, int millis) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Each step idles and then draws, so drawFor(a, 100) runs seven steps, at t = 0, 16, 32,
        // 48, 64, 80 and 96.
        for (int t = 0; t < millis; t += 16) {
            Screens.idle(16);
            root.draw(canvas);
        }
    }

    /** The view of the page the pager shows. */
    public static View currentPage(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).requireView();
    }
}
