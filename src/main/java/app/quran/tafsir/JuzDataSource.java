/*
 * Builds the page list of one juz from two databases: the Quran text database opened by
 * DatabaseRepository gives each page of the juz with its first ayah, then the user database gives
 * the read dates for those pages. getEntries runs the first query, and only when it found pages
 * does it call loadReadDates, bounded by the first and last page of the ordered list. A failure in
 * either query is only logged, so the caller may get an empty or partial list, or pages without
 * dates.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.quran.reader.ReadingRecord;
import app.quran.ui4.SurahNames;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The mushaf pages of a juz for the page list: each page with the ayah it starts with and the date
 * it was last read (progress_page of the user database, "" when never read).
 */
public class JuzDataSource {

    /**
     * The subquery keeps, for each page, only the row with the smallest id, taken as the page's
     * first ayah. The juz filter applies to that row, so a page whose first row belongs to an
     * earlier juz is not listed for this one.
     */
    public static ArrayList<ReadingRecord> getEntries(Context context, int juz) {
        ArrayList<ReadingRecord> records = new ArrayList<>();
        try (Cursor c = DatabaseRepository.open(context).rawQuery("SELECT a.page_num, a.nomorsurah, a.nomorayat FROM alquran a"
                        + " WHERE a.juz = ? AND a.id = (SELECT MIN(b.id) FROM alquran b WHERE b.page_num = a.page_num)"
                        + " ORDER BY a.page_num",
                new String[]{Integer.toString(juz)})) {
            while (c.moveToNext()) {
                ReadingRecord record = new ReadingRecord();
                record.setPageNumber(c.getInt(0));
                record.setJuz(juz);
                // SurahNames.names is 0-based, hence the -1. A surah number outside its range
                // throws; the catch below then ends the list at the rows already added.
                record.setNote("Halaman " + c.getInt(0) + ", " + SurahNames.names[c.getInt(1) - 1] + " ayat " + c.getInt(2));
                records.add(record);
            }
        } catch (Exception e) {
            Log.i("JuzDataSource", "Gagal memuat data", e);
        }
        // Skipped for an empty list, where records.get(0) would throw.
        if (!records.isEmpty()) {
            // ORDER BY page_num makes the first and last records the lowest and highest page, so
            // one BETWEEN query covers the whole juz, e.g. pages 22 to 41.
            HashMap<Integer, String> readDates = loadReadDates(context, records.get(0).getPageNumber(),
                    records.get(records.size() - 1).getPageNumber());
            for (ReadingRecord record : records) {
                String date = readDates.get(record.getPageNumber());
                // Pages with no progress_page row, a NULL date or a failed lookup all get ""
                // rather than null.
                record.setReadDate(date == null ? "" : date);
            }
        }
        return records;
    }

    /**
     * Returns a map from page to read_date for the closed range firstPage..lastPage, or an empty
     * map on failure. If a page has two rows, the later row read wins.
     */
    private static HashMap<Integer, String> loadReadDates(Context context, int firstPage, int lastPage) {
        HashMap<Integer, String> readDates = new HashMap<>();
        try (BookmarkDatabase userData = new BookmarkDatabase(context);
             Cursor c = userData.getReadableDatabase().rawQuery(
                     "SELECT page, read_date FROM progress_page WHERE page BETWEEN ? AND ?",
                     new String[]{Integer.toString(firstPage), Integer.toString(lastPage)})) {
            while (c.moveToNext()) {
                readDates.put(c.getInt(0), c.getString(1));
            }
        } catch (Exception e) {
            Log.i("JuzDataSource", "Gagal memuat tanggal baca", e);
        }
        return readDates;
    }
}
