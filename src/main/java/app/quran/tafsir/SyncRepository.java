/*
 * Each getUnsynced method passes a SELECT without a WHERE clause to unsynced, which appends "
 * WHERE backup_flag = ?" bound to 'N' and returns every column as a string. The method then parses
 * the numeric columns with Integer.parseInt and builds its item type. After a backup,
 * updateSyncFlag or markSynced moves the flag, both through BookmarkActions.update. A select
 * handed to unsynced must end at the table name, since the clause is appended as it stands.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.data.BookmarkItem;
import app.data.JuzItem;
import app.data.TagItem;

import model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the backup of the user database: the rows not backed up yet (backup_flag 'N')
 * of each table, and the flag change once each is.
 */
public class SyncRepository {

    public static List<Note> getUnsyncedNotes(Context ctx) {
        List<Note> notes = new ArrayList<>();
        // backup_flag itself is the fifth column, so Note always receives "N" here.
        for (String[] row : unsynced(ctx, "SELECT nomor_surah, nomor_ayat, notes_txt, bookmark_date, backup_flag FROM catatan_ayat")) {
            // A NULL numeric column arrives as a null string. Integer.parseInt then throws
            // NumberFormatException, which is not caught here and reaches the caller.
            notes.add(new Note(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4]));
        }
        return notes;
    }

    public static List<TagItem> getUnsyncedTags(Context ctx) {
        List<TagItem> tags = new ArrayList<>();
        for (String[] row : unsynced(ctx, "SELECT kategori_name, sub_kategori, nomor_surah, nomor_ayat FROM tag_ayat")) {
            // TagItem takes category and sub-category first, then surah and ayat.
            tags.add(new TagItem(row[0], row[1], Integer.parseInt(row[2]), Integer.parseInt(row[3])));
        }
        return tags;
    }

    public static List<BookmarkItem> getUnsyncedAyatBookmarks(Context ctx) {
        // bookmark_ayat names its number columns surah_id and ayat_id, unlike the other tables,
        // but still in surah-then-ayat order.
        return bookmarkItems(unsynced(ctx, "SELECT surah_id, ayat_id, bookmark_date FROM bookmark_ayat"));
    }

    public static List<BookmarkItem> getUnsyncedTafsirBookmarks(Context ctx) {
        return bookmarkItems(unsynced(ctx, "SELECT nomor_surah, nomor_ayat, bookmark_date FROM bookmark_tafsir"));
    }

    public static List<JuzItem> getUnsyncedJuzBookmarks(Context ctx) {
        List<JuzItem> items = new ArrayList<>();
        // The column order fixes the JuzItem arguments: surah, ayat, juz, row_juz, then date.
        for (String[] row : unsynced(ctx, "SELECT nomorsurah, nomorayat, juz, row_juz, bookmark_date FROM bookmark_juz")) {
            items.add(new JuzItem(Integer.parseInt(row[0]), Integer.parseInt(row[1]), Integer.parseInt(row[2]),
                    Integer.parseInt(row[3]), row[4]));
        }
        return items;
    }

    /**
     * Sets backup_flag to newFlag on every row of the table that has oldFlag.
     */
    public static void updateSyncFlag(Context ctx, String table, String newFlag, String oldFlag) {
        // Flags are compared as text. For example, updateSyncFlag(ctx, "bookmark_ayat", "N", "Y")
        // would mark every backed-up row as not backed up again.
        ContentValues values = new ContentValues();
        values.put("backup_flag", newFlag);
        BookmarkActions.update(ctx, table, values, "backup_flag =?", new String[]{oldFlag});
    }

    /**
     * Sets backup_flag to 'Y' on the rows not backed up yet that the where clause picks, its ?s
     * taking the values in order: the rows one backup request has sent.
     */
    public static void markSynced(Context ctx, String table, String where, Object... values) {
        // args[0] binds the leading backup_flag test, so the caller's values shift by one. For
        // example, markSynced(ctx, "bookmark_ayat", "surah_id =? AND ayat_id =?", 2, 255) gives
        // args {"N", "2", "255"}.
        String[] args = new String[values.length + 1];
        args[0] = "N";
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns each value into text; a null value becomes the string "null".
            args[i + 1] = String.valueOf(values[i]);
        }
        ContentValues flag = new ContentValues();
        flag.put("backup_flag", "Y");
        // The where clause follows AND without parentheses. A clause that uses OR must bring its
        // own parentheses to stay within the 'N' rows.
        BookmarkActions.update(ctx, table, flag, "backup_flag =? AND " + where, args);
    }

    /**
     * Shared by ayat and tafsir bookmarks: columns 0 and 1 are parsed as the two numbers and
     * column 2 is the date.
     */
    private static List<BookmarkItem> bookmarkItems(List<String[]> rows) {
        List<BookmarkItem> items = new ArrayList<>();
        for (String[] row : rows) {
            items.add(new BookmarkItem(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2]));
        }
        return items;
    }

    /**
     * The rows of the query with backup_flag 'N', each column as text.
     */
    private static List<String[]> unsynced(Context ctx, String select) {
        List<String[]> rows = new ArrayList<>();

        // Opens a BookmarkDatabase per call. Each cell is read with getString, so integer columns
        // come back as decimal text and NULL as null.
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery(select + " WHERE backup_flag = ?", new String[]{"N"});
                while (baris.moveToNext()) {
                    String[] row = new String[baris.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = baris.getString(i);
                    }
                    rows.add(row);
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                // After the toast, the rows read so far are returned, and callers parse that
                // shorter list.
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return rows;
    }
}
