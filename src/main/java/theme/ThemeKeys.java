package theme;

/**
 * The twelve colour keys ThemeApplier fills, in its slot order: 0 background, 1 surface,
 * 2 border, 3 accent, 4 text, 5 icon, 6 second background, 7 second border, 8 elevated surface,
 * 9 second icon, 10 primary, 11 text on primary. The screens read these keys directly, e.g.
 * "fA5Q" for the background and "gG8M" for the accent.
 */
public class ThemeKeys {
    public static final String[] keys = {
            "fA5Q", "mC2I", "theme_border", "gG8M", "gZ0M", "fS3L",
            "iD6M", "zM3E", "mW4M", "theme_icon_alt", "aF6P", "oW1F"
    };
}
