/*
 * Tests of the user-data tables. They cover conflict handling on saved bookmarks, the N/Y backup
 * flag on notes, note search, and moving every kind of row from the UserPrefsDbHelper tables into
 * BookmarkDatabase.
 */
package app.quran.tafsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import model.Note;
import testing.Screens;

public class UserDataTest extends Screens {

    @Test
    public void duplicateBookmarkIsRefusedButRestoreReplacesIt() {
        // The second save uses CONFLICT_ABORT and hits the same ayah, so it is refused and the
        // first date stays.
        BookmarkActions.saveAyatBookmark(ctx, 2, 255, "01-02-25 10:00:00", "N", "Penanda berhasil dibuat", SQLiteDatabase.CONFLICT_ABORT);
        BookmarkActions.saveAyatBookmark(ctx, 2, 255, "05-02-25 10:00:00", "N", "Penanda berhasil dibuat", SQLiteDatabase.CONFLICT_ABORT);
        assertEquals("01-02-25 10:00:00", ayatBookmarkColumn("bookmark_date"));

        // CONFLICT_REPLACE overwrites the existing row instead of adding one, which is why one row
        // remains.
        BookmarkActions.saveAyatBookmark(ctx, 2, 255, "09-02-25 10:00:00", "Y", "-", SQLiteDatabase.CONFLICT_REPLACE);
        assertEquals("09-02-25 10:00:00", ayatBookmarkColumn("bookmark_date"));
        assertEquals("Y", ayatBookmarkColumn("backup_flag"));
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "bookmark_ayat"));
        }
    }

    @Test
    public void backupFlagMovesFromNToYAndBack() {
        DatabaseFactory.saveNote(ctx, "catatan satu", 1, 1, "N", "01-02-25 10:00:00", false, SQLiteDatabase.CONFLICT_ABORT);
        DatabaseFactory.saveNote(ctx, "catatan dua", 1, 2, "N", "01-02-25 10:00:00", false, SQLiteDatabase.CONFLICT_ABORT);
        assertEquals(2, SyncRepository.getUnsyncedNotes(ctx).size());

        // The arguments are the new flag and then the old one: every "N" becomes "Y", so no note
        // is left unsynced.
        SyncRepository.updateSyncFlag(ctx, "catatan_ayat", "Y", "N");
        assertEquals(0, SyncRepository.getUnsyncedNotes(ctx).size());
        // Index 2 of getNote is the note's backup flag.
        assertEquals("Y", DatabaseFactory.getNote(ctx, 1, 2)[2]);

        SyncRepository.updateSyncFlag(ctx, "catatan_ayat", "N", "Y");
        assertEquals(2, new BookmarkDatabase(ctx).countUnsynced("catatan_ayat"));
    }

    @Test
    public void noteSearchMatchesTwoCharacters() {
        DatabaseFactory.saveNote(ctx, "tentang sabar", 2, 153, "N", "01-02-25 10:00:00", false, SQLiteDatabase.CONFLICT_ABORT);
        DatabaseFactory.saveNote(ctx, "tentang puasa", 2, 183, "N", "01-02-25 10:00:00", false, SQLiteDatabase.CONFLICT_ABORT);

        // "ab" occurs only in "sabar". The result is grouped into a map with one list, holding
        // just the 2:153 note.
        Map<String, List<Note>> found = DatabaseFactory.searchNotes(ctx, "ab");
        assertEquals(1, found.size());
        List<Note> notes = found.values().iterator().next();
        assertEquals(1, notes.size());
        assertEquals(153, notes.get(0).getAyahNumber());
    }

    @Test
    public void migrationMovesEachKindOfRowAndLeavesNoneBehind() {
        // Rows go in by column order with VALUES, so each insert must match the source table's
        // layout.
        SQLiteDatabase source = new UserPrefsDbHelper(ctx).getWritableDatabase();
        source.execSQL("INSERT INTO bookmarks VALUES (2, 5, '01-02-25 10:00:00')");
        source.execSQL("INSERT INTO last_read VALUES (1, 7, '02-02-25 10:00:00')");
        source.execSQL("INSERT INTO notes VALUES (3, 4, 'catatan lama', '03-02-25 10:00:00')");
        source.execSQL("INSERT INTO highlights VALUES (4, 1)");
        source.execSQL("INSERT INTO history VALUES (22, '04-02-25 10:00:00')");
        SQLiteDatabase target = new BookmarkDatabase(ctx).getWritableDatabase();

        UserDataMigrator.migrateBookmarks(source, target);
        UserDataMigrator.migrateLastRead(source, target);
        UserDataMigrator.migrateNotes(source, target);
        UserDataMigrator.migrateHighlights(source, target);
        UserDataMigrator.migrateHistory(source, target);

        for (String table : new String[]{"bookmarks", "last_read", "notes", "highlights", "history"}) {
            // Each migrate call must empty its source table, or a later run would copy the same
            // rows again.
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(source, table));
        }
        // Old bookmarks arrive in bookmark_ayat marked "N", which means not yet backed up.
        assertEquals(1, DatabaseUtils.queryNumEntries(target, "bookmark_ayat", "surah_id = 2 AND ayat_id = 5 AND backup_flag = 'N'", null));
        assertEquals("02-02-25 10:00:00", DatabaseUtils.stringForQuery(target, "SELECT read_date FROM progress_data WHERE surah = 1 AND ayat = 7", null));
        assertEquals("catatan lama", DatabaseFactory.getNote(ctx, 3, 4)[0]);
        assertTrue(DatabaseFactory.hasNote(ctx, 3, 4));
        // A migrated highlight (4:1) is reported by hasNote, just as a migrated note is.
        assertTrue(DatabaseFactory.hasNote(ctx, 4, 1));
        // History rows become page progress, keyed by page number.
        assertEquals("04-02-25 10:00:00", DatabaseUtils.stringForQuery(target, "SELECT read_date FROM progress_page WHERE page = 22", null));
        source.close();
        target.close();
    }

    /**
     * The column name is joined into the SQL, and the row is always the 2:255 bookmark.
     */
    private String ayatBookmarkColumn(String column) {
        try (BookmarkDatabase db = new BookmarkDatabase(ctx)) {
            return DatabaseUtils.stringForQuery(db.getReadableDatabase(),
                    "SELECT " + column + " FROM bookmark_ayat WHERE surah_id = 2 AND ayat_id = 255", null);
        }
    }
}
