/*
 * Static helpers that store, list and delete tafsir bookmarks in the bookmark_tafsir table of
 * BookmarkDatabase, and read tafsir text from the tafsir_quran table through AlquranDbHelper. Each
 * method opens its own helper in try-with-resources, takes a database, queries it and closes it.
 * No state is kept between calls, so the methods can be called in any order. Errors are caught
 * inside: the bookmark methods report them with a toast, and the text methods return a fixed error
 * message or a placeholder.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.sylalor.dev.alquranperkata.R;
import app.quran.ui3.Bookmark;
import app.quran.ui3.TafsirRow;
import app.quran.ui4.SurahNames;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TafsirBookmarks {

    /**
     * The bookmark argument is stored as bookmark_date, and conflictAlgorithm goes straight to
     * insertWithOnConflict. With an abort-style algorithm, a row the table's constraints reject
     * raises SQLiteConstraintException, which shows the already-exists toast. With CONFLICT_IGNORE
     * nothing is thrown and the success toast still appears. showToast only silences the success
     * message; failure toasts always show.
     */
    public static void saveBookmark(Context ctx, int surah, int ayat, String bookmark, String backup_flag, int conflictAlgorithm, boolean showToast) {

        ContentValues bookmarkTafsir = new ContentValues();
        bookmarkTafsir.put("nomor_surah", surah);
        bookmarkTafsir.put("nomor_ayat", ayat);
        bookmarkTafsir.put("bookmark_date", bookmark);
        bookmarkTafsir.put("backup_flag", backup_flag);

        try (BookmarkDatabase resultData = new BookmarkDatabase(ctx)) {

            try {

                SQLiteDatabase db = resultData.getWritableDatabase();
                db.insertWithOnConflict("bookmark_tafsir", null, bookmarkTafsir, conflictAlgorithm);
                db.close();

                if (showToast) {
                    Toast.makeText(ctx, "Penanda tersimpan", Toast.LENGTH_SHORT).show();
                }

            } catch (SQLiteConstraintException ex) {
                Toast.makeText(ctx, "Penanda sudah ada!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static LinkedHashMap<String, List<Bookmark>> getBookmarksBySurah(Context ctx) {
        // LinkedHashMap keeps keys in insertion order, and rows arrive sorted by surah then ayat,
        // so groups come out in ascending surah order with ascending ayat inside each.
        LinkedHashMap<String, List<Bookmark>> surahMap = new LinkedHashMap<>();

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {

                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris =
                        db.rawQuery("SELECT nomor_surah, nomor_ayat, bookmark_date FROM bookmark_tafsir " +
                                "ORDER BY nomor_surah ASC, nomor_ayat ASC", null);
                if (baris.moveToFirst()) {
                    do {
                        int nomorSurah = baris.getInt(baris.getColumnIndexOrThrow("nomor_surah"));
                        int nomorAyat = baris.getInt(baris.getColumnIndexOrThrow("nomor_ayat"));
                        // Surah numbers are 1-based, so surah 2 reads names[1]. A number outside
                        // the array throws, the catch shows a toast, and the map built so far is
                        // returned.
                        String namaSurah = SurahNames.names[nomorSurah - 1];
                        String tanggalBookmark = baris.getString(baris.getColumnIndexOrThrow("bookmark_date"));
                        // Group key: rows (2,5), (2,7) and (3,1) give the key "2. " plus names[1]
                        // holding two bookmarks, then the surah 3 key holding one.
                        String namaSurahLengkap = nomorSurah + ". " + namaSurah;

                        List<Bookmark> daftarBookmark;
                        if (surahMap.containsKey(namaSurahLengkap)) {
                            daftarBookmark = surahMap.get(namaSurahLengkap);
                        } else {
                            daftarBookmark = new ArrayList<>();
                            surahMap.put(namaSurahLengkap, daftarBookmark);
                        }
                        if (daftarBookmark != null) {
                            daftarBookmark.add(new Bookmark(nomorSurah, namaSurah, nomorAyat, tanggalBookmark));
                        }

                    } while (baris.moveToNext());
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
     * table is a column of tafsir_quran used as the projection, not a table name. A missing row or
     * any exception yields the fixed error message.
     */
    public static String getTafsirText(Context ctx, String table, int surah, int ayat) {

        String tafsirString = "Terjadi kesalahan sewaktu menampilkan data.";

        try (AlquranDbHelper resultData = new AlquranDbHelper(ctx)) {

            try {
                SQLiteDatabase db = resultData.getReadableDatabase();
                String[] projection = {table};
                Cursor baris =
                        db.query("tafsir_quran", projection, "surah_id =? AND ayat_id =?",
                                new String[]{Integer.toString(surah), Integer.toString(ayat)}, null, null, null);

                String result;
                if (baris.moveToFirst()) {
                    result = baris.getString(baris.getColumnIndexOrThrow(table));
                } else {
                    result = "Terjadi kesalahan sewaktu menampilkan data.";
                }
                baris.close();

                db.close();
                // Only taken once the database was closed without error
                tafsirString = result;

            } catch (Exception e) {
                // do nothing
            }
            // The return value is taken before try-with-resources closes the helper.
            return tafsirString;
        }
    }

    /**
     * The values are ints concatenated into the WHERE clause, so no quoting is needed. Deleting a
     * pair that has no bookmark changes nothing and shows no message.
     */
    public static void deleteBookmark(Context ctx, int surah, int ayat) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {

                SQLiteDatabase db = userData.getReadableDatabase();
                db.execSQL("DELETE " +
                        "FROM " +
                        "bookmark_tafsir " +
                        "WHERE nomor_surah =" + surah + " " +
                        "AND nomor_ayat=" + ayat);

                db.close();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes every bookmark of one surah, whatever its ayat.
     */
    public static void deleteSurahBookmarks(Context ctx, int surah) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {

                SQLiteDatabase db = userData.getReadableDatabase();
                db.execSQL("DELETE " +
                        "FROM " +
                        "bookmark_tafsir " +
                        "WHERE nomor_surah =" + surah);

                db.close();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Result slots map 0 to tafsir_2, 1 to tafsir_3 and 2 to tafsir_4. A missing row and an
     * exception both fill all three slots with the same error message.
     */
    public static String[] getTafsirTexts(Context ctx, int surah, int ayat) {

        String[] tafsir = new String[3];

        try (AlquranDbHelper resultData = new AlquranDbHelper(ctx)) {

            try {
                SQLiteDatabase db = resultData.getReadableDatabase();
                String[] projection = {"tafsir_2", "tafsir_3", "tafsir_4"};
                Cursor baris =
                        db.query("tafsir_quran", projection, "surah_id =? AND ayat_id =?",
                                new String[]{Integer.toString(surah), Integer.toString(ayat)}, null, null, null);

                if (baris.moveToFirst()) {
                    tafsir[0] = baris.getString(baris.getColumnIndexOrThrow("tafsir_2"));
                    tafsir[1] = baris.getString(baris.getColumnIndexOrThrow("tafsir_3"));
                    tafsir[2] = baris.getString(baris.getColumnIndexOrThrow("tafsir_4"));
                } else {
                    String ErrorString = "Terjadi kesalahan sewaktu menampilkan data.";
                    tafsir[0] = ErrorString;
                    tafsir[1] = ErrorString;
                    tafsir[2] = ErrorString;
                }
                baris.close();

                db.close();

            } catch (Exception e) {
                // Overwrites all three slots, so a failure midway does not leave a mix of text and
                // nulls.
                String ErrorString = "Terjadi kesalahan sewaktu menampilkan data.";
                tafsir[0] = ErrorString;
                tafsir[1] = ErrorString;
                tafsir[2] = ErrorString;
            }
            return tafsir;
        }
    }

    /**
     * The list holds at most one row: it is empty when no row matches, holds the filled row on
     * success, and holds one placeholder on an exception.
     */
    public static ArrayList<TafsirRow> loadTafsirRows(Context ctx, String table, int surah, int ayat) {

        ArrayList<TafsirRow> data = new ArrayList<>();
        TafsirRow mRows = new TafsirRow();

        try (AlquranDbHelper resultData = new AlquranDbHelper(ctx)) {

            try {
                SQLiteDatabase db = resultData.getReadableDatabase();

                // SQL template from string resources, formatted with the tafsir column, surah and ayat
                String sql = ctx.getResources().getString(R.string.sql_tafsir_row, table, surah, ayat);

                Cursor baris = db.rawQuery(sql, null);

                if (baris.moveToFirst()) {

                    mRows.setSurahNumber(baris.getInt(baris.getColumnIndexOrThrow("nomorsurah")));
                    mRows.setAyatNumber(baris.getInt(baris.getColumnIndexOrThrow("nomorayat")));
                    mRows.setIndopak(baris.getString(baris.getColumnIndexOrThrow("indopak")));
                    // The resource SQL must select the tafsir column under its own name, plus
                    // nomorsurah, nomorayat, indopak and id_kamus. Otherwise getColumnIndexOrThrow
                    // throws and the placeholder is returned.
                    mRows.setTafsir(baris.getString(baris.getColumnIndexOrThrow(table)));
                    mRows.setKamusId(baris.getString(baris.getColumnIndexOrThrow("id_kamus")));
                    data.add(mRows);
                }
                baris.close();

                db.close();

            } catch (Exception e) {

                // The placeholder points at surah 1, ayat 1 with empty strings, so callers still
                // get one row.
                mRows.setSurahNumber(1);
                mRows.setAyatNumber(1);
                mRows.setIndopak("");
                mRows.setTafsir("");
                mRows.setKamusId("");
                data.add(mRows);
            }
            return data;
        }
    }
}
