/*
 * Wraps the default SharedPreferences in typed getters and setters. The plain get and put methods
 * serve any key; each named accessor fixes one key and its default. getReaderFlags,
 * getPageSettings and getFontSettings assemble those values into arrays for the reader in a fixed
 * order. Every write uses apply, related pairs such as script and font or surah and ayah go
 * through a single edit, and sign-in details are read live from FirebaseAuth rather than stored.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The app's settings, kept in the default SharedPreferences file. ThemeBuilder, ThemeConfig and
 * FontSizePrefs use the same file, so a key read through one wrapper sees what another wrote.
 * Several getters read a key that the screens also write directly with putInt/putString; each
 * such key and its default are given here once, so every screen sees the same value.
 */
public class Preferences {
    /** Read by AppPrefs.isLoggedIn: "Firebase" while a user is signed in, "Anonim" otherwise. */
    static final String AUTH_PROVIDER = "auth_provider";

    /**
     * Resolved once in the constructor; every instance over the same context reads and writes the
     * same default file.
     */
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Writes values[i] under keys[i] in one edit; both arrays must have the same length.
     */
    public void saveValues(String[] keys, int[] values) {
        SharedPreferences.Editor editor = preferences.edit();
        // Loops over keys, so values must be at least as long; a shorter values array throws.
        for (int i = 0; i < keys.length; i++) {
            editor.putInt(keys[i], values[i]);
        }
        // A single apply commits all pairs together, so no reader sees only some of them.
        editor.apply();
    }

    /**
     * "city, province". QiblatActivity treats the default "Atur Lokasi" as no location set.
     */
    public String getLocationName() {
        return preferences.getString("location_name", "Atur Lokasi");
    }

    public void setLocationName(String name) {
        putString("location_name", name);
    }

    /**
     * True until the splash screen has prepared the databases once.
     */
    public boolean isSetupRequired() {
        return preferences.getBoolean("setup_required", true);
    }

    public void setSetupRequired(boolean required) {
        putBoolean("setup_required", required);
    }

    /**
     * Set while the home screen is active. The splash screen clears it; a home screen restored
     * from saved state while it is still set goes back through the splash screen.
     */
    public boolean shouldRestart() {
        // Defaults to false, so a fresh install never takes the detour through the splash screen.
        return preferences.getBoolean("restart_pending", false);
    }

    public void setActive(boolean active) {
        putBoolean("restart_pending", active);
    }

    public void setAuthProvider(String provider) {
        putString(AUTH_PROVIDER, provider);
    }

    public void setAccountName(String name) {
        putString("account_name", name);
    }

    /**
     * The signed-in user's id, or "NA" when nobody is signed in.
     */
    public String getUserUid() {
        // Not stored: FirebaseAuth is asked on each call, so the value follows a sign-out
        // immediately.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() : "NA";
    }

    /**
     * The signed-in user's e-mail address, or "NA" when nobody is signed in.
     */
    public String getUserEmail() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-in user whose e-mail is null also gives "NA".
        return user != null && user.getEmail() != null ? user.getEmail() : "NA";
    }

    /**
     * The Arabic font, "Lateef" or "KFGQPC Uthmanic".
     */
    public String getFontName() {
        return preferences.getString("font_name", "Lateef");
    }

    /**
     * The Arabic script, "indopak" or "madinah"; it goes with the font.
     */
    public String getScriptMode() {
        return preferences.getString("script_mode", "indopak");
    }

    public void setArabicFont(String scriptMode, String fontName) {
        // Both keys go in one edit, so script and font always change together.
        preferences.edit().putString("script_mode", scriptMode).putString("font_name", fontName).apply();
    }

    /**
     * The settings screens write this size with putInt("nR3riXQ7NdZ", px).
     */
    public int getArabicPx() {
        // Default 32 until a settings screen writes a size.
        return preferences.getInt("nR3riXQ7NdZ", 32);
    }

    /**
     * The settings screens write this size with putInt("s2b4JDeOr", px).
     */
    public int getTranslationPx() {
        // Default 16, the same as the transliteration size.
        return preferences.getInt("s2b4JDeOr", 16);
    }

    /**
     * The reader settings write this size with putInt("q2t4BYi7g", px).
     */
    public int getTransliterationFontSize() {
        return preferences.getInt("q2t4BYi7g", 16);
    }

    /**
     * "latin_kemenag" or another spelling of the transliteration; written under "fcvUjd5q".
     */
    public String getLatinStyle() {
        return preferences.getString("fcvUjd5q", "latin_kemenag");
    }

    /**
     * A View text alignment, 2 (text start) or 4 (center); written under "lM8RdH".
     */
    public int getTextAlignment() {
        return preferences.getInt("lM8RdH", 2);
    }

    /**
     * The translation code, one of Catalog.translationCodes.
     */
    public String getTranslation() {
        // Default "indonesia_old", paired with the default index 1 of getTranslationIndex.
        return preferences.getString("translation", "indonesia_old");
    }

    /**
     * The index of getTranslation() in Catalog.translationCodes.
     */
    public int getTranslationIndex() {
        return preferences.getInt("translation_index", 1);
    }

    public void setTranslation(int index, String code) {
        // Index and code are written in one edit so they stay paired.
        preferences.edit().putInt("translation_index", index).putString("translation", code).apply();
    }

    /**
     * The tafsir name, a key of Catalog.tafsirSources; written under "iW2B".
     */
    public String getTafsirSource() {
        return preferences.getString("iW2B", "Tafsir Ringkas Kemenag RI");
    }

    /**
     * The index into Catalog.reciterNames; the reciter lists write it under "U9paSkHTO".
     */
    public int getReciterIndex() {
        // 0, the first reciter, until a list writes another index.
        return preferences.getInt("U9paSkHTO", 0);
    }

    /**
     * The reader's flags: [0] indopak script, [1] translation shown and [2] transliteration shown
     * (the first and third switches of the reader settings), [3] tajwid colours (the second
     * switch), [4] surah mode (else juz mode).
     */
    public boolean[] getReaderFlags(boolean surahMode) {
        // Built fresh on each call from current values; only [4] comes from the argument. With
        // nothing stored, [0], [1] and [2] are true and [3] is false.
        return new boolean[]{
                getScriptMode().equals("indopak"),
                preferences.getBoolean("fV9DeRq", true),
                preferences.getBoolean("Jv4RqPh", true),
                preferences.getBoolean("aTmB8e", false),
                surahMode
        };
    }

    /**
     * The reader's numbers: the six arguments in order at [0]..[5] (surah or juz, ayah, the three
     * header heights, text colour), then [6] Arabic size, [7] translation size,
     * [8] transliteration size and [9] text alignment.
     */
    public int[] getPageSettings(int number, int ayah, int customHeight, int yesHeight,
                                 int noHeight, int textColor) {
        // Example: getPageSettings(2, 5, h1, h2, h3, c) with nothing stored gives {2, 5, h1, h2,
        // h3, c, 32, 16, 16, 2}.
        return new int[]{
                number, ayah, customHeight, yesHeight, noHeight, textColor,
                getArabicPx(), getTranslationPx(), getTransliterationFontSize(), getTextAlignment()
        };
    }

    /**
     * The reader's texts: script, translation, transliteration style and Arabic font.
     */
    public String[] getFontSettings() {
        // Order is fixed as script, translation, style, font; with nothing stored it gives
        // {"indopak", "indonesia_old", "latin_kemenag", "Lateef"}.
        return new String[]{getScriptMode(), getTranslation(), getLatinStyle(), getFontName()};
    }

    /**
     * "Playing" or "Pause".
     */
    public String getAudioState() {
        // Default "Playing" when nothing has been stored.
        return preferences.getString("audio_state", "Playing");
    }

    public void setAudioState(String state) {
        putString("audio_state", state);
    }

    /**
     * The reader reads the position back with getInt("KeS1F8wT", 0).
     */
    public void setPausePosition(int position) {
        // Goes through putInt, so the in-memory value changes at once.
        putInt("KeS1F8wT", position);
    }

    /**
     * The reader's auto-scroll speed, 1000 to 9000 in steps of 1000.
     */
    public float getPlaybackSpeed() {
        // Default 5000, the middle of the range; no bounds are enforced here, and any float is
        // stored as given.
        return preferences.getFloat("playback_speed", 5000f);
    }

    public void setPlaybackSpeed(float speed) {
        preferences.edit().putFloat("playback_speed", speed).apply();
    }

    /**
     * Whether the reader closes its open dialogs when it is paused.
     */
    public boolean isAutoClose() {
        return preferences.getBoolean("auto_close", true);
    }

    /**
     * Whether the reading screens store the last position read.
     */
    public boolean shouldSaveProgress() {
        return preferences.getBoolean("save_progress", true);
    }

    /**
     * The tafsir screen's auto-scroll speed, 1000 to 9000 in steps of 1000.
     */
    public float getZoom() {
        // Same default as getPlaybackSpeed but its own key, so the two screens keep separate
        // values.
        return preferences.getFloat("tafsir_zoom", 5000f);
    }

    public void setZoom(float zoom) {
        preferences.edit().putFloat("tafsir_zoom", zoom).apply();
    }

    /**
     * The tafsir setting "record progress", "gP7X".
     */
    public boolean isAutoSaveEnabled() {
        return preferences.getBoolean("gP7X", true);
    }

    /**
     * {surah, ayah} last read in the tafsir screen, {1, 1} at first.
     */
    public int[] getLastRead() {
        // Each half has its own key and defaults to 1 on its own.
        return new int[]{preferences.getInt("last_read_surah", 1), preferences.getInt("last_read_ayah", 1)};
    }

    public void saveLastRead(int surah, int ayah) {
        // Written through saveValues so surah and ayah change together.
        saveValues(new String[]{"last_read_surah", "last_read_ayah"}, new int[]{surah, ayah});
    }

    /**
     * {surah, ayah} of the last tafsir bookmark, {1, 1} at first.
     */
    public int[] getLastBookmark() {
        return new int[]{preferences.getInt("last_bookmark_surah", 1), preferences.getInt("last_bookmark_ayah", 1)};
    }

    public void saveLastBookmark(int surah, int ayah) {
        // Same single-edit pairing as saveLastRead.
        saveValues(new String[]{"last_bookmark_surah", "last_bookmark_ayah"}, new int[]{surah, ayah});
    }

    /**
     * "one_keyword" or "multi_keyword"; the search screen writes it under "wE9L".
     */
    public String getKeywordMode() {
        return preferences.getString("wE9L", "one_keyword");
    }

    /**
     * The number of background images the share screen offers.
     */
    public int getPageCount() {
        // Default 10 when nothing has been stored.
        return preferences.getInt("share_page_count", 10);
    }
}
