/*
 * Checks three things about Preferences. Its typed getters read the same keys that the settings
 * screens write through putInt and putString. ThemeBuilder writes to the same store that
 * Preferences reads. Its default values match the texts and catalog entries that other screens
 * compare them against.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.quran.ui4.Catalog;
import theme.ThemeBuilder;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gettersReadTheKeysTheScreensWrite() {
        Preferences prefs = new Preferences(context);
        // The settings screens write these keys directly; the reader and tafsir read the getters.
        prefs.putInt("nR3riXQ7NdZ", 40);
        prefs.putInt("lM8RdH", 4);
        prefs.putString("iW2B", "Tafsir Jalalayn");
        prefs.putInt("U9paSkHTO", 3);

        // The one int written under nR3riXQ7NdZ shows up both in getArabicPx and at index 6 of the
        // page settings, and the value of lM8RdH appears at index 9.
        assertEquals(40, prefs.getArabicPx());
        assertEquals(40, prefs.getPageSettings(2, 5, 0, 0, 0, 0)[6]);
        assertEquals(4, prefs.getPageSettings(2, 5, 0, 0, 0, 0)[9]);
        assertEquals("Tafsir Jalalayn", prefs.getTafsirSource());
        assertEquals(3, prefs.getReciterIndex());
    }

    @Test
    public void themeColoursWrittenThroughThemeBuilderAreReadThroughPreferences() {
        // CalendarActivity reads the prayer-board colour "oW1F" through prefs.
        new ThemeBuilder(context).putInt("oW1F", 0xFF123456);
        // A colour written through ThemeBuilder is read back by Preferences under the same key, so
        // the two classes share their stored values.
        assertEquals(0xFF123456, new Preferences(context).getInt("oW1F", 0));
    }

    @Test
    public void defaultsAgreeWithTheScreensThatCompareThem() {
        Preferences prefs = new Preferences(context);
        // QiblatActivity treats this text as "no location".
        assertEquals("Atur Lokasi", prefs.getLocationName());
        // The translation code and its index point at the same Catalog entry.
        assertEquals(Catalog.translationCodes[prefs.getTranslationIndex()], prefs.getTranslation());
        // Index 1 of the font settings carries the same translation code.
        assertEquals(prefs.getTranslation(), prefs.getFontSettings()[1]);
        // The tafsir adapter checks one of its radios only for a known source.
        assertEquals(true, Catalog.tafsirSources.containsKey(prefs.getTafsirSource()));
        // Indices 0 and 3 of the font settings hold the two default font names.
        assertEquals(Arrays.asList("indopak", "Lateef"),
                Arrays.asList(prefs.getFontSettings()[0], prefs.getFontSettings()[3]));
    }
}
