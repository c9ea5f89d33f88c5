/*
 * Turns a theme index into concrete colours. getPrimaryColor and getTextColor resolve entries of
 * the ThemeColors tables through the Context, and the primary colour is lightened by a per-theme
 * step. In dark mode both skip the tables and return fixed colours. The other helpers change a
 * given colour's alpha or build a checked/unchecked tint list.
 */
package app.quran.ui4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class ColorHelper {

    /**
     * Lightness steps added by getPrimaryColor, one for each theme index 0..19, on HSL's 0..1
     * scale.
     */
    private static final float[] offsetFactors = new float[] {
            0.1f, 0.1f, 0.1f, 0.05f, 0.1f,         // 0-4
            0.05f, 0.05f, 0.05f, 0.05f, 0.1f,      // 5-9
            0.1f, 0.1f, 0.05f, 0.05f, 0.02f,       // 10-14
            0.02f, 0.02f, 0.02f, 0.07f, 0.1f       // 15-19
    };

    public static int getPrimaryColor(Context context, int index, boolean isDarkMode) {
        if (isDarkMode) {
            return ContextCompat.getColor(context, R.color.forest_green_900);
        }
        int baseColor = ContextCompat.getColor(context, ThemeColors.backgroundColors[index]);
        return adjustLightness(baseColor, offsetFactors[index]);
    }

    public static int getTextColor(Context context, int index, boolean isDarkMode) {
        if (isDarkMode) {
            return ContextCompat.getColor(context, R.color.dark_green_50);
        }
        // Themes 3 and 13 take a fixed text colour in place of their textColors entry.
        if (index == 3) {
            return ContextCompat.getColor(context, R.color.sky_blue_800);
        }
        if (index == 13) {
            return ContextCompat.getColor(context, R.color.tan_900);
        }

        return ContextCompat.getColor(context, ThemeColors.textColors[index]);
    }


    /**
     * The color with its alpha replaced, 0 transparent to 255 opaque.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Black or white, whichever reads better on the given colour.
     */
    public static int textOn(int color) {
        return ColorUtils.calculateLuminance(color) > 0.179 ? Color.BLACK : Color.WHITE;
    }

    private static int adjustLightness(int color, float offset) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // Lightness is a fraction, so an offset of 0.1 raises it by ten percentage points, e.g.
        // 0.40 becomes 0.50.
        hsl[2] += offset;
        return ColorUtils.HSLToColor(hsl);
    }

    public static ColorStateList createCheckedColorStateList(int primaryColor) {
        // The empty set matches any state, and ColorStateList takes the first match, so it must
        // stay after the checked entry.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },  // checked state
                new int[] {}                               // default state
        };

        // Semi-transparent white for the unchecked state
        int transparentWhite = ColorUtils.setAlphaComponent(Color.WHITE, 153);

        // The unchecked colour is white at alpha 153 of 255, about 60 % opaque.
        int[] colors = new int[] {
                primaryColor,        // color when checked
                transparentWhite     // color when unchecked
        };

        return new ColorStateList(states, colors);
    }

}
