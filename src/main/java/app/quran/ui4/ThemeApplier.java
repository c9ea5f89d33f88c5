/*
 * Builds twelve theme values from a theme index and a dark-mode flag, and passes them to
 * ThemeBuilder.apply in the order of ThemeKeys.keys.
 */
package app.quran.ui4;

import android.content.Context;

import theme.ThemeBuilder;
import theme.ThemeKeys;

public class ThemeApplier {
    private final Context context;

    public ThemeApplier(Context context) {
        this.context = context;
    }

    /**
     * num indexes the 20-entry ThemeColors tables, so it must be 0..19. In both branches slots 0
     * to 9 carry colour resource ids, while slots 10 and 11 carry colours already resolved by
     * ColorHelper.
     */
    public void applyTheme(int num, boolean isDarkMode) {
        ThemeBuilder themeBuilder = new ThemeBuilder(this.context);
        if (isDarkMode) {
            int darkBg = R.color.dark_1;
            int darkSurface = R.color.dark_4;
            int darkBorder = R.color.dark_4;
            // In dark mode only the accent comes from the theme; the other resource slots hold
            // fixed dark colours.
            int accentPrimary = ThemeColors.primaryColors[num];
            int darkText = R.color.dark_4;
            int darkIcon = R.color.dark_4;
            int darkBg2 = R.color.dark_1;
            int darkTextElevated = R.color.dark_4;
            int darkBgElevated = R.color.dark_elevated;
            int darkBorderElevated = R.color.dark_elevated;
            int accentPrimaryElevated = ColorHelper.getPrimaryColor(this.context, num, true);
            int darkTextPrimaryElevated = ColorHelper.getTextColor(this.context, num, true);
            themeBuilder.apply(ThemeKeys.keys, new int[]{
                    darkBg, darkSurface, darkBorder, accentPrimary, darkText, darkIcon,
                    darkBg2, darkTextElevated, darkBgElevated, darkBorderElevated,
                    accentPrimaryElevated, darkTextPrimaryElevated
            });
            return;
        }
        // Light mode reuses tables across slots: background fills 0 and 6, surface 1 and 8, border
        // 2 and 7, text 3 and 4, and icon 5 and 9.
        int[] colorValues = new int[12];
        int bgColor = ThemeColors.backgroundColors[num];
        int bgSurfaceColor = ThemeColors.surfaceColors[num];
        int bgBorderColor = ThemeColors.borderColors[num];
        int bgTextColor = ThemeColors.textColors[num];
        int bgIconColor = ThemeColors.iconColors[num];
        int bgTextPrimaryColor = ColorHelper.getPrimaryColor(this.context, num, false);
        int bgTextPrimaryElevatedColor = ColorHelper.getTextColor(this.context, num, false);
        colorValues[0] = bgColor;
        colorValues[1] = bgSurfaceColor;
        colorValues[2] = bgBorderColor;
        colorValues[3] = bgTextColor;
        colorValues[4] = bgTextColor;
        colorValues[5] = bgIconColor;
        colorValues[6] = bgColor;
        colorValues[7] = bgBorderColor;
        colorValues[8] = bgSurfaceColor;
        colorValues[9] = bgIconColor;
        colorValues[10] = bgTextPrimaryColor;
        colorValues[11] = bgTextPrimaryElevatedColor;
        themeBuilder.apply(ThemeKeys.keys, colorValues);
    }
}
