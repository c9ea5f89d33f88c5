/*
 * Opens the same database as BookmarkDatabase through its constructor and adds one bookmark write
 * on progress_page.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

/**
 * The reading-progress tables of data_user.db: progress_page (a row per mushaf page with its read
 * date and bookmark) and progress_data (a row per ayat with its read date).
 */
public class ProgressDatabase extends BookmarkDatabase {

    /**
     * Used only for the failure toast in savePage.
     */
    private final Context context;

    public ProgressDatabase(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Bookmarks the page with that date. flag 1 marks a bookmark not backed up yet and 2 one that
     * is.
     */
    public void savePage(int page, String date, int flag) {
        ContentValues bookmark = new ContentValues();
        bookmark.put("bookmark_date", date);
        bookmark.put("bookmark_flag", String.valueOf(flag));

        try {
            SQLiteDatabase db = getWritableDatabase();
            // This is an update only: a page without a progress_page row gains no bookmark and
            // raises no error. The flag is stored as text, e.g. 1 becomes "1", matching the string
            // comparisons used by the readers.
            db.update("progress_page", bookmark, "page =?", new String[]{Integer.toString(page)});
        } catch (Exception e) {
            Toast.makeText(context, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
        }
    }
}
