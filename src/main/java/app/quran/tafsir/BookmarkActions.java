/*
 * Every public method builds a BookmarkDatabase in try-with-resources, so the helper is closed on
 * every path. Each method runs synchronously on the caller's thread. Failures are turned into
 * toasts instead of exceptions, so callers get false, an empty collection or a partial one. The
 * readers return LinkedHashMaps, which keep the SQL ORDER BY in their key order. insert, delete
 * and update carry the shared open-run-close pattern for single writes.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.data.BookmarkEntry;
import app.quran.CategoryEntry;
import app.quran.bookmark.JuzAyah;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers for the ayat bookmarks (bookmark_ayat), the juz bookmarks (bookmark_juz) and the
 * category tags (tag_ayat) of the user database. Each call opens its own helper and closes it
 * before returning.
 */
public class BookmarkActions {

    /**
     * Sorts "dd-MM-yy HH:mm:ss" dates by time.
     */
    private static final String DATE_ORDER = "substr(bookmark_date, 7, 2) || substr(bookmark_date, 4, 2) || " +
            "substr(bookmark_date, 1, 2) || substr(bookmark_date, 10)";

    /**
     * message is shown once the bookmark is saved, unless it is "-". A duplicate under
     * CONFLICT_ABORT shows the "already exists" toast; CONFLICT_REPLACE, used by the restore,
     * overwrites it.
     */
    public static void saveAyatBookmark(Context ctx, int surah, int ayat, String date, String backup_flag, String message, int conflictAlgorithm) {

        ContentValues bookmarkAyat = new ContentValues();
        bookmarkAyat.put("surah_id", surah);
        bookmarkAyat.put("ayat_id", ayat);
        bookmarkAyat.put("bookmark_date", date);
        bookmarkAyat.put("backup_flag", backup_flag);

        // The toast is considered only after insert returns true, so a failed insert shows just
        // insert's own toast.
        if (insert(ctx, "bookmark_ayat", bookmarkAyat, conflictAlgorithm) && !message.equals("-")) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * juz holds surah, ayat, juz number, the ayat's position in that juz and the conflict
     * algorithm, in that order.
     */
    public static void saveJuzBookmark(Context ctx, int[] juz, String date, String backup_flag, boolean showToast) {

        ContentValues bookmarkJuz = new ContentValues();
        // Indexes 0 to 3 fill the columns in the order given; index 4 is passed to insert as the
        // conflict algorithm.
        bookmarkJuz.put("nomorsurah", juz[0]);
        bookmarkJuz.put("nomorayat", juz[1]);
        bookmarkJuz.put("juz", juz[2]);
        bookmarkJuz.put("row_juz", juz[3]);
        bookmarkJuz.put("bookmark_date", date);
        bookmarkJuz.put("backup_flag", backup_flag);

        if (insert(ctx, "bookmark_juz", bookmarkJuz, juz[4]) && showToast) {
            Toast.makeText(ctx, "Penanda tersimpan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * sortKey is one of Catalog.sortOrders: "-ASC"/"-DESC" sort by juz and position, "DESC"/"ASC"
     * by date, newest or oldest first. Each entry's text is the ayat's first translation.
     */
    public static List<BookmarkEntry> loadBookmarks(Context ctx, String sortKey) {
        List<BookmarkEntry> entries = new ArrayList<>();
        // "-DESC" and "DESC" become descending; "-ASC", "ASC" or any other key becomes ascending.
        String direction = sortKey.endsWith("DESC") ? " DESC" : " ASC";
        // For example, "-ASC" gives "juz ASC, row_juz ASC", and "DESC" gives the date expression
        // followed by " DESC".
        String order = sortKey.startsWith("-") ? "juz" + direction + ", row_juz" + direction : DATE_ORDER + direction;

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery("SELECT juz, row_juz, nomorsurah, nomorayat, backup_flag FROM bookmark_juz " +
                        "ORDER BY " + order, null);
                while (baris.moveToNext()) {
                    int surah = baris.getInt(2);
                    int ayat = baris.getInt(3);
                    // Each row triggers its own translation 0 lookup, so loading time grows with
                    // the number of bookmarks.
                    entries.add(new BookmarkEntry(baris.getInt(0), baris.getInt(1), surah, ayat,
                            DatabaseRepository.getTranslationText(ctx, 0, surah, ayat), baris.getString(4)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return entries;
    }

    /**
     * Groups the juz bookmarks under keys like "Juz 3", juz ascending and position ascending inside
     * each list.
     */
    public static LinkedHashMap<String, List<JuzAyah>> getJuzBookmarks(Context ctx) {
        LinkedHashMap<String, List<JuzAyah>> juzMap = new LinkedHashMap<>();

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery("SELECT juz, row_juz, nomorsurah, nomorayat, bookmark_date FROM bookmark_juz " +
                        "ORDER BY juz ASC, row_juz ASC", null);
                while (baris.moveToNext()) {
                    // Because rows come sorted by juz, each key is created once, and the map's
                    // keys follow ascending juz.
                    String key = "Juz " + baris.getInt(0);
                    List<JuzAyah> bookmarks = juzMap.get(key);
                    if (bookmarks == null) {
                        bookmarks = new ArrayList<>();
                        juzMap.put(key, bookmarks);
                    }
                    // Column order differs from the constructor: juz and row_juz become juz and
                    // section, and nomorsurah and nomorayat become surah and verse.
                    JuzAyah juzAyah = new JuzAyah(baris.getInt(0), baris.getInt(1), baris.getInt(2), baris.getInt(3), 0);
                    juzAyah.setCreatedAt(baris.getString(4));
                    bookmarks.add(juzAyah);
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return juzMap;
    }

    /**
     * Removes the bookmark at that position of that juz.
     */
    public static void deleteBookmark(Context ctx, int juz, int row) {
        // Matches on both juz and position, so only that one bookmark is removed.
        delete(ctx, "bookmark_juz", "juz =? AND row_juz =?", new String[]{Integer.toString(juz), Integer.toString(row)});
    }

    public static void removeJuzBookmarks(Context ctx, int juz) {
        // Matches on juz alone, so every bookmark in that juz is removed at once.
        delete(ctx, "bookmark_juz", "juz =?", new String[]{Integer.toString(juz)});
    }

    /**
     * Groups the tags by category name, in sortOrder ("ASC" or "DESC") of the name, then by
     * subcategory, surah and ayat. Each entry's note is the note on that ayat, or "" without one.
     */
    public static LinkedHashMap<String, List<CategoryEntry>> loadCategories(Context ctx, String sortOrder) {
        LinkedHashMap<String, List<CategoryEntry>> categoryMap = new LinkedHashMap<>();
        // Any value other than "DESC" falls back to ascending.
        String direction = sortOrder.equals("DESC") ? "DESC" : "ASC";

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                // The LEFT JOIN keeps tags whose ayat has no note, and IFNULL turns their missing
                // note into "".
                Cursor baris = db.rawQuery("SELECT t.kategori_name, t.sub_kategori, IFNULL(c.notes_txt, ''), " +
                        "t.nomor_surah, t.nomor_ayat, t.backup_flag FROM tag_ayat t LEFT JOIN catatan_ayat c " +
                        "ON c.nomor_surah = t.nomor_surah AND c.nomor_ayat = t.nomor_ayat " +
                        "ORDER BY t.kategori_name " + direction + ", t.sub_kategori, t.nomor_surah, t.nomor_ayat", null);
                while (baris.moveToNext()) {
                    String category = baris.getString(0);
                    // Rows arrive sorted by category name, so each key is created once and the map
                    // follows the chosen name order.
                    List<CategoryEntry> entries = categoryMap.get(category);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        categoryMap.put(category, entries);
                    }
                    entries.add(new CategoryEntry(category, baris.getString(1), baris.getString(2),
                            baris.getInt(3), baris.getInt(4), baris.getString(5)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return categoryMap;
    }

    public static void deleteCategory(Context ctx, String category) {
        // Removes every tag filed under that category name, whatever its subcategory.
        delete(ctx, "tag_ayat", "kategori_name =?", new String[]{category});
    }

    public static void deleteCategoryItem(Context ctx, String category, String subCategory, int surah, int ayat) {
        // All four values must match, so only that one ayat tag is removed from that subcategory.
        delete(ctx, "tag_ayat", "kategori_name =? AND sub_kategori =? AND nomor_surah =? AND nomor_ayat =?",
                new String[]{category, subCategory, Integer.toString(surah), Integer.toString(ayat)});
    }

    /**
     * Returns whether the row was stored. A constraint violation shows the "already exists" toast
     * and any other failure the "failed" toast.
     */
    static boolean insert(Context ctx, String table, ContentValues values, int conflictAlgorithm) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                // Success means no exception was thrown; the returned row id is not read.
                db.insertWithOnConflict(table, null, values, conflictAlgorithm);
                db.close();
                return true;

            } catch (SQLiteConstraintException ex) {
                Toast.makeText(ctx, "Penanda sudah ada!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    static void delete(Context ctx, String table, String where, String[] args) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                // A where clause that matches no row is not an error and shows no toast.
                db.delete(table, where, args);
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menghapus data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes values to the rows matched by where and args, and shows the same failure toast as a
     * failed insert.
     */
    static void update(Context ctx, String table, ContentValues values, String where, String[] args) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                db.update(table, values, where, args);
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
