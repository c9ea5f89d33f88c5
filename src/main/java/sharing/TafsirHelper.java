package sharing;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.Catalog;

/**
 * Builds the text shared for a selected hadith.
 */
public class TafsirHelper {

    /**
     * The hadith's title, Arabic text and translation, then its book and number, e.g.
     * "Niat\n\n...\n\nSetiap amal bergantung pada niatnya.\n\n(Riyadus Salihin, no. 1)". book
     * indexes Catalog.hadithBooks and hadisNumber is 1-based within the book. A hadith missing
     * from the database gives the source line alone.
     */
    public static String buildShareText(Context context, int book, int hadisNumber) {
        StringBuilder text = new StringBuilder();
        try (Cursor c = DatabaseRepository.open(context).rawQuery(
                "SELECT judul, arab, isi FROM hadis WHERE kitab = ? AND nomor = ?",
                new String[]{Integer.toString(book), Integer.toString(hadisNumber)})) {
            if (c.moveToFirst()) {
                text.append(c.getString(0)).append("\n\n")
                        .append(c.getString(1)).append("\n\n")
                        .append(c.getString(2)).append("\n\n");
            }
        } catch (Exception e) {
            Log.i("TafsirHelper", "buildShareText", e);
        }
        return text.append('(').append(Catalog.hadithBooks[book]).append(", no. ").append(hadisNumber).append(')').toString();
    }
}
