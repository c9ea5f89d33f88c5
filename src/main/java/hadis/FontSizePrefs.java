/*
 * Wraps the default SharedPreferences for two values: the Latin text size, which defaults to 16,
 * and the last hadith position, which defaults to 1. getLastBook maps the stored position to a
 * book by walking BOOK_OFFSETS. getLastHadisNumber subtracts that book's offset to get the number
 * within the book.
 */
package hadis;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The Latin text size of the hadith, asbabun, dictionary and introduction screens, and the last
 * hadith read. The hadith position is one numbering across the four books, which start after
 * 0, 31, 88 and 99 hadiths, as ItemHadisActivity counts them.
 */
public class FontSizePrefs {
    private static final int[] BOOK_OFFSETS = {0, 31, 88, 99};

    private final SharedPreferences preferences;

    public FontSizePrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getFontSize() {
        return preferences.getInt("latin_font_size", 16);
    }

    public void setFontSize(int size) {
        preferences.edit().putInt("latin_font_size", size).apply();
    }

    public void saveLastPosition(int position) {
        preferences.edit().putInt("hadis_position", position).apply();
    }

    /**
     * The book, 0..3, that holds the last hadith read.
     */
    public int getLastBook() {
        int position = preferences.getInt("hadis_position", 1);
        int book = 0;
        // Moves to the next book while the position lies past that book's starting offset.
        // Position 40 passes 31 but not 88, so it is in book 1. Position 31 stays in book 0,
        // because the test is strictly greater.
        while (book < BOOK_OFFSETS.length - 1 && position > BOOK_OFFSETS[book + 1]) {
            book++;
        }
        return book;
    }

    /**
     * The number, from 1, of the last hadith read within its book.
     */
    public int getLastHadisNumber() {
        // For position 40, the book is 1 and the result is 40 - 31 = 9. Any position above 99
        // falls in book 3.
        return preferences.getInt("hadis_position", 1) - BOOK_OFFSETS[getLastBook()];
    }
}
