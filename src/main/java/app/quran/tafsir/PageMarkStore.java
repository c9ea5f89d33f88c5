package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.quran.reader.Verse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers for the mushaf pages in progress_page: their read dates and their bookmarks. The
 * rows stay; a cleared date is empty and a removed bookmark has bookmark_flag '0'.
 */
public class PageMarkStore {

    /**
     * The pages with a read date, grouped under keys like "Juz 3", pages ascending.
     */
    public static LinkedHashMap<String, List<Verse>> getReadDateGroups(Context ctx) {
        // The "" argument drops cleared dates. A NULL read_date is dropped too, because NULL <> ''
        // is not true in SQL.
        return loadGroups(ctx, "SELECT juz, page, read_date FROM progress_page WHERE read_date <> ? ORDER BY page", "");
    }

    /**
     * The bookmarked pages, each with its bookmark date, grouped under keys like "Juz 3", pages
     * ascending.
     */
    public static LinkedHashMap<String, List<Verse>> getBookmarkGroups(Context ctx) {
        // Every flag other than '0' passes, so a page is listed whether or not its bookmark was
        // backed up.
        return loadGroups(ctx, "SELECT juz, page, bookmark_date FROM progress_page WHERE bookmark_flag <> ? ORDER BY page", "0");
    }

    /**
     * An empty date clears the page's read date.
     */
    public static void setReadDate(Context ctx, int page, String date) {
        ContentValues values = new ContentValues();
        values.put("read_date", date);
        // Only the read_date column is set, so the page's bookmark columns keep their values.
        update(ctx, values, "page =?", Integer.toString(page));
    }

    public static void clearJuzReadDates(Context ctx, int juz) {
        ContentValues values = new ContentValues();
        values.put("read_date", "");
        // Clears every page of the juz in one update, matched on the juz column stored on each
        // row.
        update(ctx, values, "juz =?", Integer.toString(juz));
    }

    public static void removeBookmark(Context ctx, int page) {
        // Clears the bookmark date and flag together, so the row drops out of getBookmarkGroups
        // and of ProgressRepository's flag counts.
        update(ctx, noBookmark(), "page =?", Integer.toString(page));
    }

    public static void removeJuzBookmarks(Context ctx, int juz) {
        update(ctx, noBookmark(), "juz =?", Integer.toString(juz));
    }

    private static ContentValues noBookmark() {
        ContentValues values = new ContentValues();
        values.put("bookmark_date", "");
        // Stored as the text '0', the same string getBookmarkGroups compares against.
        values.put("bookmark_flag", "0");
        return values;
    }

    /**
     * Groups rows by column 0 (juz) under keys like "Juz n"; column 1 is the page and column 2 the
     * date given to Verse. Rows come ordered by page and the LinkedHashMap keeps insertion order,
     * so groups follow their first page and each list is ascending. For example, page 21 in juz 1
     * followed by page 22 in juz 2 gives "Juz 1" then "Juz 2".
     */
    private static LinkedHashMap<String, List<Verse>> loadGroups(Context ctx, String select, String arg) {
        LinkedHashMap<String, List<Verse>> juzMap = new LinkedHashMap<>();

        try (ProgressDatabase progress = new ProgressDatabase(ctx)) {

            try {
                SQLiteDatabase db = progress.getReadableDatabase();
                Cursor baris = db.rawQuery(select, new String[]{arg});
                while (baris.moveToNext()) {
                    String key = "Juz " + baris.getInt(0);
                    List<Verse> pages = juzMap.get(key);
                    if (pages == null) {
                        pages = new ArrayList<>();
                        juzMap.put(key, pages);
                    }
                    pages.add(new Verse(baris.getInt(1), baris.getString(2)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                // After the toast, the groups read before the failure are still returned.
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return juzMap;
    }

    private static void update(Context ctx, ContentValues values, String where, String arg) {
        BookmarkActions.update(ctx, "progress_page", values, where, new String[]{arg});
    }
}
