package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.quran.tafsir.BookmarkDatabase;
import app.quran.ui3.Bookmark;
import app.quran.ui4.SurahNames;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers that read and delete the ayat bookmarks (bookmark_ayat) of the user database.
 * BookmarkActions.saveAyatBookmark writes them.
 */
public class SurahBookmarkActions {

    /**
     * Groups the bookmarks under keys like "2. " + SurahNames.names[1] for surah 2, surahs
     * ascending and ayat ascending inside each list.
     */
    public static LinkedHashMap<String, List<Bookmark>> getSurahBookmarks(Context ctx) {
        LinkedHashMap<String, List<Bookmark>> surahMap = new LinkedHashMap<>();

        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getReadableDatabase();
                Cursor baris = db.rawQuery("SELECT surah_id, ayat_id, bookmark_date FROM bookmark_ayat " +
                        "ORDER BY surah_id ASC, ayat_id ASC", null);
                while (baris.moveToNext()) {
                    int nomorSurah = baris.getInt(0);
                    String namaSurah = SurahNames.names[nomorSurah - 1];
                    String key = nomorSurah + ". " + namaSurah;
                    List<Bookmark> bookmarks = surahMap.get(key);
                    if (bookmarks == null) {
                        bookmarks = new ArrayList<>();
                        surahMap.put(key, bookmarks);
                    }
                    bookmarks.add(new Bookmark(nomorSurah, namaSurah, baris.getInt(1), baris.getString(2)));
                }
                baris.close();
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal memuat data", Toast.LENGTH_SHORT).show();
            }
        }
        return surahMap;
    }

    public static void removeSurahBookmarks(Context ctx, int surah) {
        delete(ctx, "surah_id =?", new String[]{Integer.toString(surah)});
    }

    public static void removeAyahBookmark(Context ctx, int surah, int ayat) {
        delete(ctx, "surah_id =? AND ayat_id =?", new String[]{Integer.toString(surah), Integer.toString(ayat)});
    }

    private static void delete(Context ctx, String where, String[] args) {
        try (BookmarkDatabase userData = new BookmarkDatabase(ctx)) {

            try {
                SQLiteDatabase db = userData.getWritableDatabase();
                db.delete("bookmark_ayat", where, args);
                db.close();

            } catch (Exception e) {
                Toast.makeText(ctx, "Gagal menghapus data", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
