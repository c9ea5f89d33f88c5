/*
 * Reads and writes the read_date column of progress_data. getReadDates builds the surah-keyed map
 * that ReadDatesAdapter takes. setReadDate and deleteSurahReadDates both go through update into
 * BookmarkActions.update. Clearing writes "" instead of deleting, so the query's read_date <> ''
 * filter is what hides cleared ayat.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.quran.ui3.Bookmark;
import app.quran.ui4.SurahNames;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers for the dates on which the tafsir of each ayat was read (progress_data). The rows
 * stay; a cleared date is empty.
 */
public class TafsirReadDates {

    /**
     * The ayat with a read date, grouped under keys like "2. " + SurahNames.names[1] for surah 2,
     * surahs ascending and ayat ascending inside each list.
     */
    public static LinkedHashMap<String, List<Bookmark>> getReadDates(Context ctx) {
        LinkedHashMap<String, List<Bookmark>> surahMap = new LinkedHashMap<>();

        try (ProgressDatabase progress = new ProgressDatabase(ctx)) {

            try {
                SQLiteDatabase db = progress.getReadableDatabase();
                // Ordering by surah, then ayat, keeps each surah's rows together. The
                // LinkedHashMap therefore gets surah keys in ascending order, and each list is
                // ayat ascending.
                Cursor baris = db.rawQuery("SELECT surah, ayat, read_date FROM progress_data WHERE read_date <> ? " +
                        "ORDER BY surah ASC, ayat ASC", new String[]{""});
                while (baris.moveToNext()) {
                    int nomorSurah = baris.getInt(0);
                    // The names array is 0-based, so surah 1 reads names[0]. A surah number
                    // outside its range throws, and the catch below then shows the toast and keeps
                    // the groups read so far.
                    String namaSurah = SurahNames.names[nomorSurah - 1];
                    String key = nomorSurah + ". " + namaSurah;
                    List<Bookmark> readDates = surahMap.get(key);
                    if (readDates == null) {
                        readDates = new ArrayList<>();
                        surahMap.put(key, readDates);
                    }
                    // The constructor order is surah, name, ayat, date; the ayat is cursor column
                    // 1 and the date column 2.
                    readDates.add(new Bookmark(nomorSurah, namaSurah, baris.getInt(1), baris.getString(2)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return surahMap;
    }

    /**
     * An empty date clears the ayat's read date.
     */
    public static void setReadDate(Context ctx, int surah, int ayat, String date) {
        // Both surah and ayat must match, and only read_date changes.
        update(ctx, date, "surah =? AND ayat =?", new String[]{Integer.toString(surah), Integer.toString(ayat)});
    }

    public static void deleteSurahReadDates(Context ctx, int surah) {
        // Clears every ayat of the surah in one update. The rows stay and drop out of
        // getReadDates.
        update(ctx, "", "surah =?", new String[]{Integer.toString(surah)});
    }

    /**
     * Every write here sets read_date only. args must hold one value per ? in where, in order.
     */
    private static void update(Context ctx, String date, String where, String[] args) {
        ContentValues values = new ContentValues();
        values.put("read_date", date);
        BookmarkActions.update(ctx, "progress_data", values, where, args);
    }
}
