/*
 * Each public migrate method hands move one source table, its SELECT and a RowWriter lambda that
 * writes one cursor row into the target. move runs the whole table inside a single target
 * transaction and deletes the source rows only after every row was written. Callers pass both
 * databases already open, and this class closes neither. migrateNotes and migrateHighlights both
 * feed highlight_ayat through mark, which uses CONFLICT_REPLACE so a conflicting mark replaces the
 * row instead of aborting the table.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Moves the rows of the old user_pref.db (source) into data_user.db (target): bookmarks into
 * bookmark_ayat, notes into catatan_ayat, highlights (the marks of ayat with a note) into
 * highlight_ayat, last read ayat into the read dates of progress_data and the page history into
 * those of progress_page. Moved rows are marked not backed up ('N'). A kind whose rows were all
 * written is emptied in the source; on any failure its rows stay there and the target keeps none
 * of them. Runs off the main thread, so failures are only logged.
 */
public class UserDataMigrator {

    public static void migrateBookmarks(SQLiteDatabase source, SQLiteDatabase target) {
        move(source, target, "bookmarks", "SELECT surah, ayah, created_at FROM bookmarks", row -> {
            ContentValues bookmark = new ContentValues();
            bookmark.put("surah_id", row.getInt(0));
            bookmark.put("ayat_id", row.getInt(1));
            bookmark.put("bookmark_date", row.getString(2));
            bookmark.put("backup_flag", "N");
            // CONFLICT_IGNORE skips a bookmark that collides with a row already in bookmark_ayat
            // instead of throwing, so the rest of the table still moves.
            target.insertWithOnConflict("bookmark_ayat", null, bookmark, SQLiteDatabase.CONFLICT_IGNORE);
        });
    }

    public static void migrateLastRead(SQLiteDatabase source, SQLiteDatabase target) {
        // This is an UPDATE, not an insert: only ayat already present in progress_data take the
        // date. A last_read row for any other ayat changes nothing, yet is still deleted from the
        // source.
        move(source, target, "last_read", "SELECT surah, ayah, read_at FROM last_read", row ->
                target.execSQL("UPDATE progress_data SET read_date = ? WHERE surah = ? AND ayat = ?",
                        new Object[]{row.getString(2), row.getInt(0), row.getInt(1)}));
    }

    public static void migrateNotes(SQLiteDatabase source, SQLiteDatabase target) {
        move(source, target, "notes", "SELECT surah, ayah, note, created_at FROM notes", row -> {
            ContentValues note = new ContentValues();
            note.put("nomor_surah", row.getInt(0));
            note.put("nomor_ayat", row.getInt(1));
            note.put("notes_txt", row.getString(2));
            note.put("bookmark_date", row.getString(3));
            note.put("backup_flag", "N");
            target.insertWithOnConflict("catatan_ayat", null, note, SQLiteDatabase.CONFLICT_IGNORE);
            // Each migrated note also marks its ayat in highlight_ayat, inside the same
            // transaction.
            mark(target, row.getInt(0), row.getInt(1));
        });
    }

    public static void migrateHighlights(SQLiteDatabase source, SQLiteDatabase target) {
        move(source, target, "highlights", "SELECT surah, ayah FROM highlights", row ->
                mark(target, row.getInt(0), row.getInt(1)));
    }

    public static void migrateHistory(SQLiteDatabase source, SQLiteDatabase target) {
        // Same rule as last_read: only pages already present in progress_page take the date.
        move(source, target, "history", "SELECT page, read_at FROM history", row ->
                target.execSQL("UPDATE progress_page SET read_date = ? WHERE page = ?",
                        new Object[]{row.getString(1), row.getInt(0)}));
    }

    private static void mark(SQLiteDatabase target, int surah, int ayat) {
        ContentValues mark = new ContentValues();
        mark.put("nomor_surah", surah);
        mark.put("nomor_ayat", ayat);
        mark.put("flag", "H");
        target.insertWithOnConflict("highlight_ayat", null, mark, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes the current cursor row. It must not move the cursor, because move advances it.
     */
    private interface RowWriter {
        void write(Cursor row);
    }

    private static void move(SQLiteDatabase source, SQLiteDatabase target, String table, String select, RowWriter writer) {
        // The transaction covers the target only; source.delete is not part of it.
        target.beginTransaction();
        try (Cursor row = source.rawQuery(select, null)) {
            while (row.moveToNext()) {
                writer.write(row);
            }
            // The delete runs after the loop, so a write that throws skips it and the source rows
            // stay. It also runs before setTransactionSuccessful, so a failing delete rolls the
            // target back too.
            source.delete(table, null, null);
            target.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged with the table name and swallowed, so the caller's next
            // migrate call still runs.
            Log.i("Migrasi", table + ": " + e);
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise every row written
            // for this table is rolled back.
            target.endTransaction();
        }
    }
}
