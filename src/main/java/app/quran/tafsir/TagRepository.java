/*
 * Writes tag_ayat rows keyed by category, sub-category, surah and ayat, with the columns built in
 * one place by values. insertTag and updateTag each open a BookmarkDatabase per call and report
 * the outcome only by toast. Nothing is returned, so a caller cannot tell success from failure.
 */
package app.quran.tafsir;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

/**
 * Static helpers that write the category tags (tag_ayat) of the user database. BookmarkActions
 * reads and deletes them.
 */
public class TagRepository {

    /**
     * A tag already on that ayat under CONFLICT_ABORT shows the "already exists" toast, even when
     * showToast is false; CONFLICT_REPLACE, used by the restore, overwrites it.
     */
    public static void insertTag(Context ctx, String category, String subCategory, int surah, int ayat, String backup_flag, int conflictAlgorithm, boolean showToast) {
        // try-with-resources closes the helper even after an inner catch has shown its toast.
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                // backup_flag is written as the caller passes it, and the conflict handling also
                // comes from the caller.
                db.insertWithOnConflict("tag_ayat", null, values(category, subCategory, surah, ayat, backup_flag), conflictAlgorithm);
                db.close();

                // Reached only when neither the insert nor the close threw.
                if (showToast) {
                    Toast.makeText(ctx, "Kategori tersimpan", Toast.LENGTH_SHORT).show();
                }

            } catch (SQLiteConstraintException ex) {
                Toast.makeText(ctx, "Kategori sudah ada!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rewrites the tag found under the old values. An edit that would match another tag is refused
     * with the "already exists" toast.
     */
    public static void updateTag(Context ctx, String oldCategory, String category, String oldSubCategory, String subCategory,
                                 int oldSurah, int surah, int oldAyat, int ayat, String backup_flag) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                // The four old values locate the row, and all five columns are rewritten,
                // including backup_flag. If no row matches the old values, nothing changes and no
                // toast shows.
                db.update("tag_ayat", values(category, subCategory, surah, ayat, backup_flag),
                        "kategori_name =? AND sub_kategori =? AND nomor_surah =? AND nomor_ayat =?",
                        new String[]{oldCategory, oldSubCategory, Integer.toString(oldSurah), Integer.toString(oldAyat)});
                db.close();

            } catch (SQLiteConstraintException ex) {
                Toast.makeText(ctx, "Kategori sudah ada!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menyimpan data", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * nomor_surah and nomor_ayat are stored as integers; the two names and the flag as text.
     */
    private static ContentValues values(String category, String subCategory, int surah, int ayat, String backup_flag) {
        ContentValues tag = new ContentValues();
        tag.put("kategori_name", category);
        tag.put("sub_kategori", subCategory);
        tag.put("nomor_surah", surah);
        tag.put("nomor_ayat", ayat);
        tag.put("backup_flag", backup_flag);
        return tag;
    }
}
