/*
 * Six tables of colour resource ids, one entry per theme, which together define twenty themes:
 * index i in every table belongs to theme i. Each entry is an R.color id, not a colour value, so
 * readers resolve it through a Context, as ColorHelper does with ContextCompat.getColor.
 * ColorHelper.offsetFactors and DrawableFactory.shadowElevations are read with the same index. All
 * of these arrays must stay 20 long and in the same order, so adding a theme means extending all
 * eight at the same position.
 */
package app.quran.ui4;

/**
 * ThemeApplier reads primaryColors in its dark branch and the other five tables in its light
 * branch. ColorHelper lightens the backgroundColors entry by offsetFactors to get the primary
 * colour. It also returns the textColors entry for text, except for themes 3 and 13, which it
 * overrides. For theme 3 the primary colour is solar_grey lightened by 0.05, and ColorHelper gives
 * sky_blue_800 text, while ThemeApplier's text slots still receive cyan_100.
 */
public class ThemeColors {

    // Primary colors array (20 colors)
    public static final int[] primaryColors = new int[] {
            R.color.md_indigo_900,
            R.color.md_grey_900,
            R.color.md_teal_900,
            R.color.md_blue_900,
            R.color.md_orange_900,
            R.color.md_purple_900,
            R.color.md_brown_900,
            R.color.md_green_900,
            R.color.md_deep_orange_900,
            R.color.md_grey_400,
            R.color.md_yellow_800,
            R.color.md_orange_600,
            R.color.md_brown_800,
            R.color.md_grey_600,
            R.color.md_teal_500,
            R.color.md_pink_400,
            R.color.md_lime_700,
            R.color.md_deep_orange_800,
            R.color.md_grey_500,
            R.color.md_teal_400
    };

    // Text colors array (20 colors)
    public static final int[] textColors = new int[] {
            R.color.pale_green_100,
            R.color.light_green_100,
            R.color.denim_100,
            R.color.cyan_100,
            R.color.amber_100,
            R.color.light_blue_100,
            R.color.yellow_100,
            R.color.teal_100,
            R.color.pink_100,
            R.color.purple_100,
            R.color.orange_100,
            R.color.cream_100,
            R.color.off_white_100,
            R.color.khaki_100,
            R.color.platinum_100,
            R.color.powder_green_100,
            R.color.powder_bondi_green_100,
            R.color.powder_teal_100,
            R.color.powder_platinum_100,
            R.color.green_100
    };

    // Icon colors array (20 colors)
    public static final int[] iconColors = new int[] {
            R.color.dodger_blue,
            R.color.indigo,
            R.color.green,
            R.color.forest_green_600,
            R.color.sky_blue,
            R.color.brown,
            R.color.slate_blue,
            R.color.light_blue,
            R.color.yellow,
            R.color.yellow_400,
            R.color.red,
            R.color.orange_500,
            R.color.green_800,
            R.color.pink_600,
            R.color.brown_500,
            R.color.light_green_500,
            R.color.teal_500,
            R.color.warm_grey,
            R.color.orange_600,
            R.color.green_500
    };

    // Surface colors array (20 colors)
    public static final int[] surfaceColors = new int[] {
            R.color.slate_grey,
            R.color.edge_grey,
            R.color.cool_grey,
            R.color.vintage_grey,
            R.color.warm_gray,
            R.color.metal_gray,
            R.color.inked_blue,
            R.color.twilight_blue,
            R.color.cool_blue,
            R.color.pale_gray_700,
            R.color.midnight_gray,
            R.color.pigment_yellow,
            R.color.brick_red,
            R.color.forest_green_700,
            R.color.tag_orange,
            R.color.resin_blue,
            R.color.selection_default,
            R.color.graphite_grey,
            R.color.palette_surface_18,
            R.color.steel_grey
    };

    // Border colors array (20 colors)
    public static final int[] borderColors = new int[] {
            R.color.dark_slate_border,
            R.color.jet_grey_border,
            R.color.charcoal_grey_border,
            R.color.coal_grey_border,
            R.color.dark_green_border,
            R.color.ash_grey_border,
            R.color.pale_sky_border,
            R.color.mist_grey_border,
            R.color.light_green_border,
            R.color.soft_green_border,
            R.color.mint_grey_border,
            R.color.neon_lime_border,
            R.color.deep_teal_border,
            R.color.green_700_border,
            R.color.purple_200_border,
            R.color.orange_border,
            R.color.blue_500_border,
            R.color.steel_grey_border,
            R.color.teal_200_border,
            R.color.deep_green_border_700
    };

    // Background colors array (20 colors)
    public static final int[] backgroundColors = new int[] {
            R.color.medium_grey2,
            R.color.heather_grey,
            R.color.dark_charcoal,
            R.color.solar_grey,
            R.color.petrol_grey,
            R.color.jungle_green,
            R.color.black_green,
            R.color.graphite_grey2,
            R.color.rusted_steel,
            R.color.holographic_platinum,
            R.color.storm_cloud_grey,
            R.color.pitch_black_green,
            R.color.dark_crested_green,
            R.color.dark_turquoise_blue,
            R.color.carbon_fiber_grey,
            R.color.prismatic_grey,
            R.color.iridescent_gradient,
            R.color.polychromatic_shift,
            R.color.thermal_heat_map,
            R.color.amber_dust
    };
}
