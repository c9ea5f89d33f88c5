/*
 * Builds background drawables from a colour: a rounded rectangle with a stroke and a translucent
 * fill, ripples over rounded shapes, a top-to-bottom gradient and a tinted solid block. Corner
 * radii and stroke widths come from dimension resources. Dark mode swaps the derived colours for
 * fixed dark_* colours. In light mode createOutlinedDrawable indexes shadowElevations by theme, so
 * themeIndex must be 0..19 there.
 */
package app.quran.ui4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.Arrays;

public class DrawableFactory {
    /**
     * Per-theme factors read with themeIndex 0..19, in light mode only. Example: index 10 gives 5,
     * so the stroke passes 75 and the fill passes 5 to ColorUtils.setAlphaComponent. Index 3 gives 0 for both.
     */
    private static final int[] shadowElevations = new int[] {
            8, 8, 8, 0, 10,  // 0-4
            8, 8, 8, 8, 8,   // 5-9
            5, 8, 8, 8, 9,   // 10-14
            9, 9, 9, 8, 8    // 15-19
    };

    public static final int[] bgDrawableIds = new int[] {
            R.drawable.light_bg,
            R.drawable.light_bg2,
    };

    public static final int[] altBgDrawableIds = new int[] {
            R.drawable.light_bg3,
            R.drawable.light_bg4,
    };

    /**
     * In dark mode themeIndex is never read. In light mode one colour gives both stroke and fill
     * at different alphas. Factor 8 yields a stroke at 120 of 255 and a fill at 8 of 255, which is
     * nearly clear. The largest factor, 10, keeps the stroke at 150, inside the 0..255 range.
     */
    public static GradientDrawable createOutlinedDrawable(Context ctx, int color, boolean isDarkMode, int themeIndex) {
        int shadowColor;
        int elevatedBgColor;

        if (isDarkMode) {
            shadowColor = ContextCompat.getColor(ctx, R.color.dark_3);
            elevatedBgColor = ContextCompat.getColor(ctx, R.color.dark_2);
        } else {
            int strokePct = 15 * shadowElevations[themeIndex];
            shadowColor = ColorUtils.setAlphaComponent(color, strokePct);
            int alphaPct = shadowElevations[themeIndex];
            elevatedBgColor = ColorUtils.setAlphaComponent(color, alphaPct);
        }

        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        float cornerRadiusPx = ctx.getResources().getDimension(R.dimen.corner_radius);
        border.setCornerRadius(cornerRadiusPx);
        // getDimensionPixelSize rounds to whole pixels because setStroke takes an int, while the
        // radius above keeps getDimension's fractional pixels.
        int strokeWidthPx = ctx.getResources().getDimensionPixelSize(R.dimen.stroke_width);
        border.setStroke(strokeWidthPx, shadowColor);
        border.setColor(elevatedBgColor);

        return border;
    }

    public static Drawable createRippleDrawable(Context ctx, int color) {
        int rippleColor = ContextCompat.getColor(ctx, R.color.transparent_white);
        Drawable shape = createRoundedShape(ctx, color);
        // The shape serves as both content and mask, so the ripple stays inside the rounded
        // corners.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, shape);
    }

    /**
     * Dark mode replaces only the start colour; the end is grey_800 in both modes, and the corners
     * are square.
     */
    public static GradientDrawable createGradientDrawable(Context ctx, int color, boolean isDarkMode) {
        int startColor = color;
        if (isDarkMode) {
            startColor = ContextCompat.getColor(ctx, R.color.dark_1);
        }

        int endColor = ContextCompat.getColor(ctx, R.color.grey_800);

        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor}
        );
        gradient.setCornerRadius(0f);
        return gradient;
    }


    private static Drawable createOutlinedShape(Context ctx, int borderColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        float cornerRadiusPx = ctx.getResources().getDimension(R.dimen.border_radius);
        shape.setCornerRadius(cornerRadiusPx);

        int bgColor = ContextCompat.getColor(ctx, R.color.white);
        shape.setColor(bgColor);

        int borderWidthPx = ctx.getResources().getDimensionPixelSize(R.dimen.stroke_width);
        // Alpha 191 of 255 makes the border about 75 % opaque over the white fill.
        shape.setStroke(borderWidthPx, ColorUtils.setAlphaComponent(borderColor, 191));
        return shape;
    }

    public static Drawable createOutlinedRipple(Context ctx, int borderColor) {
        int rippleColor = ContextCompat.getColor(ctx, R.color.transparent_grey);
        Drawable shape = createOutlinedShape(ctx, borderColor);
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, shape);
    }

    /**
     * RoundRectShape takes eight radii, an x and y pair for each corner, so filling all eight
     * rounds every corner alike. The two nulls give a solid shape with no inner cut-out.
     */
    private static Drawable createRoundedShape(Context ctx, int color) {
        float cornerRadius = ctx.getResources().getDimension(R.dimen.border_radius);
        float[] radii = new float[8];
        Arrays.fill(radii, cornerRadius);

        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public static GradientDrawable createSolidDrawable(Context ctx, int color, boolean isDarkMode) {

        int bgColor;
        if (isDarkMode) {
            bgColor = ContextCompat.getColor(ctx, R.color.dark_1);
        } else {
            // Alpha 35 of 255 keeps about 14 % of the colour, a faint tint.
            bgColor = ColorUtils.setAlphaComponent(color, 35);
        }

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(ctx.getResources().getDimension(R.dimen.border_radius_m3));
        shape.setColor(bgColor);

        return shape;
    }

}
