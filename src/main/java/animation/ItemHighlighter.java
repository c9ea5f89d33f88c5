/*
 * Both calls share animate, which tints the icon at once and then rotates it over 200 ms to an
 * absolute angle. Because the angle is absolute, calling highlight twice still leaves the icon at
 * 180 degrees, and a rotation set elsewhere is continued from where it stands.
 */
package animation;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Marks the arrow icon of an expandable row: highlight turns it to point up in the given colour,
 * unhighlight turns it back down.
 */
public class ItemHighlighter {

    private static final long DURATION = 200L;

    public static void highlight(View icon, int color) {
        animate(icon, 180F, color);
    }

    public static void unhighlight(View icon, int color) {
        animate(icon, 0F, color);
    }

    private static void animate(View icon, float rotation, int color) {
        // Only ImageViews are tinted; other views still rotate but keep their colour.
        if (icon instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) icon, ColorStateList.valueOf(color));
        }
        icon.animate().rotation(rotation).setDuration(DURATION).start();
    }
}
