package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import app.quran.ui4.ThemeColors;

/**
 * The theme colours and flags, in the same SharedPreferences file as common.Preferences. Colours
 * are stored as colour ints; "vT3I" holds 1 light or 2 dark and "xV3W" the theme index 0..19.
 */
public class ThemeBuilder {
    private final Context context;
    private final SharedPreferences preferences;

    public ThemeBuilder(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The accent colour (ThemeKeys slot 3). Until a theme is applied it is the text colour of the
     * saved theme index, which is what a light theme stores there.
     */
    public int getAccentColor() {
        int theme = getInt("xV3W", 16);
        return getInt(ThemeKeys.keys[3], ContextCompat.getColor(context, ThemeColors.textColors[theme]));
    }

    /**
     * Stores values[i] under keys[i]. A value may be a colour resource id (ThemeApplier passes
     * most slots that way) or an already resolved colour; ids are resolved so that every key holds
     * a colour int.
     */
    public void apply(String[] keys, int[] values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < keys.length; i++) {
            int value = values[i];
            // App resource ids have package byte 0x7f; the resolved colours here are opaque, so
            // their top byte is 0xff.
            if ((value >>> 24) == 0x7f) {
                value = ContextCompat.getColor(context, value);
            }
            editor.putInt(keys[i], value);
        }
        editor.apply();
    }

    /**
     * True until the splash screen has applied the default theme once.
     */
    public boolean isThemeChanged() {
        return preferences.getBoolean("theme_changed", true);
    }

    public void setThemeChanged(boolean changed) {
        preferences.edit().putBoolean("theme_changed", changed).apply();
    }
}
