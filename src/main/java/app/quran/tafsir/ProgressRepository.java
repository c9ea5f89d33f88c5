/*
 * Reads progress_page for the page-bookmark backup. getCounts gives the two numbers and
 * getUnsyncedPages the rows with flag '1'. Both open a ProgressDatabase per call, close it with
 * try-with-resources, and compare the flag as text.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.data.BookmarkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the backup of the page bookmarks in progress_page. bookmark_flag is '0'
 * without a bookmark, '1' for one not backed up yet and '2' for one that is.
 */
public class ProgressRepository {

    /**
     * Index 0 counts the bookmarks not backed up yet, index 1 all bookmarks. Runs off the main
     * thread, so a failure only reads as 0.
     */
    public static int[] getCounts(Context ctx) {
        // Both entries start at 0 and are reset to 0 on any failure. If only the second count
        // fails, the first is cleared as well, so a partial pair never comes back.
        int[] counts = new int[2];

        try (ProgressDatabase progress = new ProgressDatabase(ctx)) {

            try {
                SQLiteDatabase db = progress.getReadableDatabase();
                counts[0] = (int) DatabaseUtils.queryNumEntries(db, "progress_page", "bookmark_flag =?", new String[]{"1"});
                // Every flag but '0' counts here, including '1'. When both queries succeed,
                // counts[1] is therefore never below counts[0].
                counts[1] = (int) DatabaseUtils.queryNumEntries(db, "progress_page", "bookmark_flag <>?", new String[]{"0"});
                db.close();

            } catch (Exception e) {
                counts[0] = 0;
                counts[1] = 0;
            }
        }
        return counts;
    }

    /**
     * The page bookmarks not backed up yet, each with its juz as group and its page as item.
     */
    public static List<BookmarkItem> getUnsyncedPages(Context ctx) {
        List<BookmarkItem> pages = new ArrayList<>();

        try (ProgressDatabase progress = new ProgressDatabase(ctx)) {

            try {
                SQLiteDatabase db = progress.getReadableDatabase();
                // Ordered by page, so items come in mushaf order. Each BookmarkItem takes juz,
                // page and bookmark_date in that order.
                Cursor baris = db.rawQuery("SELECT juz, page, bookmark_date FROM progress_page WHERE bookmark_flag = ? " +
                        "ORDER BY page", new String[]{"1"});
                while (baris.moveToNext()) {
                    pages.add(new BookmarkItem(baris.getInt(0), baris.getInt(1), baris.getString(2)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                // On failure the list holds the pages read so far.
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return pages;
    }
}
