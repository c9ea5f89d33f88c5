/*
 * Reads and writes per-ayat notes and their marks in the user database. Each method opens a
 * short-lived BookmarkDatabase helper in a try-with-resources block and closes it before
 * returning. A note is a catatan_ayat row keyed by surah and ayat number, and its mark is a
 * separate highlight_ayat row, so saving or deleting a note and setting its mark are separate
 * calls. Write failures show as short toasts, while reads fall back to placeholder values. Listing
 * and searching share one query builder that groups notes by surah.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.quran.ui4.SurahNames;

import model.Note;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers for the ayat notes in the user database (table catatan_ayat) and for the mark an
 * ayat carries while it has a note (table highlight_ayat). Each call opens its own helper and
 * closes it before returning.
 */
public class DatabaseFactory {

    /**
     * The user database helper that the Quran repository is initialised with.
     */
    public static BookmarkDatabase create(Context ctx) {
        return new BookmarkDatabase(ctx);
    }

    /**
     * With existing true the stored note of that ayat is rewritten; otherwise a new row is inserted
     * with the given conflict algorithm, so CONFLICT_ABORT refuses a second note on one ayat (the
     * "already exists" toast) and CONFLICT_REPLACE, used by the restore, overwrites it.
     */
    public static void saveNote(Context ctx, String text, int surah, int ayat, String backup_flag, String date, boolean existing, int conflictAlgorithm) {

        // The key columns are put even for an update, which rewrites them with the same values the
        // WHERE clause matched on.
        ContentValues note = new ContentValues();
        note.put("nomor_surah", surah);
        note.put("nomor_ayat", ayat);
        note.put("notes_txt", text);
        note.put("bookmark_date", date);
        note.put("backup_flag", backup_flag);

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                if (existing) {
                    db.update("catatan_ayat", note, "nomor_surah =? AND nomor_ayat =?",
                            new String[]{Integer.toString(surah), Integer.toString(ayat)});
                } else {
                    // Unlike insert, insertWithOnConflict lets a constraint failure under
                    // CONFLICT_ABORT escape as SQLiteConstraintException, which the first catch
                    // turns into the "already exists" toast.
                    db.insertWithOnConflict("catatan_ayat", null, note, conflictAlgorithm);
                }
                db.close();

            } catch (SQLiteConstraintException ex) {
                // The constraint catch must stay ahead of the general Exception catch, because it
                // is a subclass; placed after it, the compiler rejects it as unreachable.
                Toast.makeText(ctx, "Catatan sudah ada!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Index 0 is the note text, 1 its bookmark_date and 2 its backup_flag. Without a note, or when
     * reading fails, all three are "-".
     */
    public static String[] getNote(Context ctx, int surah, int ayat) {

        // The slots follow the column order of the SELECT, so index i is read from cursor column
        // i.
        String[] note = {"-", "-", "-"};

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery("SELECT notes_txt, bookmark_date, backup_flag FROM catatan_ayat " +
                                "WHERE nomor_surah =? AND nomor_ayat =?",
                        new String[]{Integer.toString(surah), Integer.toString(ayat)});
                if (baris.moveToFirst()) {
                    note[0] = baris.getString(0);
                    note[1] = baris.getString(1);
                    note[2] = baris.getString(2);
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                // do nothing
            }
        }
        return note;
    }

    /**
     * True while the ayat carries the mark "H". Runs off the main thread too, so a failure only
     * reads as false.
     */
    public static boolean hasNote(Context ctx, int surah, int ayat) {

        boolean marked = false;

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery("SELECT flag FROM highlight_ayat WHERE nomor_surah =? AND nomor_ayat =?",
                        new String[]{Integer.toString(surah), Integer.toString(ayat)});
                // moveToFirst is checked before getString, so an ayat with no highlight_ayat row
                // reads as false without touching an empty cursor, and any flag other than "H",
                // such as "-", is false too.
                marked = baris.moveToFirst() && "H".equals(baris.getString(0));
                baris.close();
                db.close();

            } catch (Exception e) {
                // There is no toast here, unlike the writers: Toast.makeText needs a Looper thread
                // and would itself throw on a plain worker thread.
                marked = false;
            }
        }
        return marked;
    }

    /**
     * Stores the ayat's mark: "H" while it has a note, "-" once the note is gone.
     */
    public static void setNoteFlag(Context ctx, int surah, int ayat, String flag) {

        ContentValues mark = new ContentValues();
        mark.put("nomor_surah", surah);
        mark.put("nomor_ayat", ayat);
        mark.put("flag", flag);

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                // CONFLICT_REPLACE deletes a row that clashes on a unique constraint before
                // inserting, so setting the mark again does not raise.
                db.insertWithOnConflict("highlight_ayat", null, mark, SQLiteDatabase.CONFLICT_REPLACE);
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void deleteNote(Context ctx, int surah, int ayat) {
        // Only the note row is removed and the ayat's highlight_ayat mark stays, so clearing it is
        // a separate setNoteFlag call with "-"; deleteSurahNotes instead deletes the mark rows
        // outright.
        BookmarkActions.delete(ctx, "catatan_ayat", "nomor_surah =? AND nomor_ayat =?",
                new String[]{Integer.toString(surah), Integer.toString(ayat)});
    }

    /**
     * Removes every note of the surah together with the marks of its ayat.
     */
    public static void deleteSurahNotes(Context ctx, int surah) {
        // One argument array serves both deletes, since each WHERE clause has a single
        // placeholder.
        String[] args = {Integer.toString(surah)};
        BookmarkActions.delete(ctx, "catatan_ayat", "nomor_surah =?", args);
        BookmarkActions.delete(ctx, "highlight_ayat", "nomor_surah =?", args);
    }

    /**
     * Notes whose text contains the query, grouped as getAllNotes groups them.
     */
    public static LinkedHashMap<String, List<Note>> searchNotes(Context ctx, String query) {
        // The % on both sides matches the query anywhere in the text, and a % or _ typed by the
        // user also acts as a wildcard. The clause ends in a space because loadNotes appends ORDER
        // BY right after it.
        return loadNotes(ctx, "WHERE notes_txt LIKE ? ", new String[]{"%" + query + "%"});
    }

    /**
     * Groups notes under keys like "2. " + SurahNames.names[1] for surah 2, surahs ascending and
     * ayat ascending inside each list. An empty table gives an empty map.
     */
    public static LinkedHashMap<String, List<Note>> getAllNotes(Context ctx) {
        return loadNotes(ctx, "", null);
    }

    /**
     * The WHERE fragment must be empty or end in a space, and args is null when it has no
     * placeholders. Rows arrive sorted by surah then ayat, and the LinkedHashMap keeps
     * first-insertion order, so groups come out in surah order without a later sort.
     */
    private static LinkedHashMap<String, List<Note>> loadNotes(Context ctx, String where, String[] args) {
        LinkedHashMap<String, List<Note>> surahMap = new LinkedHashMap<>();

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery("SELECT nomor_surah, nomor_ayat, notes_txt, bookmark_date, backup_flag " +
                        "FROM catatan_ayat " + where + "ORDER BY nomor_surah ASC, nomor_ayat ASC", args);
                while (baris.moveToNext()) {
                    int nomorSurah = baris.getInt(0);
                    // A surah number outside the names array throws; the catch below turns that
                    // into the toast and returns the groups read so far.
                    String key = nomorSurah + ". " + SurahNames.names[nomorSurah - 1];
                    List<Note> notes = surahMap.get(key);
                    if (notes == null) {
                        notes = new ArrayList<>();
                        surahMap.put(key, notes);
                    }
                    notes.add(new Note(nomorSurah, baris.getInt(1), baris.getString(2), baris.getString(3), baris.getString(4)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return surahMap;
    }
}
