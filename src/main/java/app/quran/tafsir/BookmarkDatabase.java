/*
 * Counts rows in the user database file data_user.db, both for a sync status and for summary
 * totals. The helper creates and migrates no tables, so both methods work only on tables the file
 * already holds. Any failure, including a missing table, becomes a zero count instead of an
 * exception.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkDatabase extends SQLiteOpenHelper {

    public BookmarkDatabase(Context context) {
        super(context, "data_user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // do nothing
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }

    /**
     * Counts rows whose backup_flag is 'N'. table_name is pasted into the SQL, so it must name an
     * existing table with that column, and any error yields 0.
     */
    public int countUnsynced(String table_name) {

        int count = 0;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT backup_flag FROM " + table_name + " WHERE backup_flag = 'N'", null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
            db.close();

        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    public long[] getTotals() {

        // Slot order is fixed for callers: 0 catatan_ayat, 1 bookmark_ayat, 2 bookmark_juz, 3
        // bookmark_tafsir, 4 tag_ayat.
        long[] table_size = new long[5];

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            table_size[0] = DatabaseUtils.queryNumEntries(db, "catatan_ayat");
            table_size[1] = DatabaseUtils.queryNumEntries(db, "bookmark_ayat");
            table_size[2] = DatabaseUtils.queryNumEntries(db, "bookmark_juz");
            table_size[3] = DatabaseUtils.queryNumEntries(db, "bookmark_tafsir");
            table_size[4] = DatabaseUtils.queryNumEntries(db, "tag_ayat");

            db.close();

        } catch (Exception e) {
            // One failing table zeroes all five slots, including those already counted, so callers
            // see either every total or none.
            table_size[0] = 0;
            table_size[1] = 0;
            table_size[2] = 0;
            table_size[3] = 0;
            table_size[4] = 0;
        }
        return table_size;
    }
}
