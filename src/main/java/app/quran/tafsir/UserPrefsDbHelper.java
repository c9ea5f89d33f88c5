/*
 * An SQLiteOpenHelper for user_pref.db at version 1 that declares the five tables UserDataMigrator
 * reads. The column lists match the SELECTs there, so a change to one needs the same change to the
 * other.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user database of earlier versions, user_pref.db. It is only read: SplashScreenConfig opens it
 * when the file exists, UserDataMigrator moves its rows into data_user.db and the file is then
 * deleted. The tables are created only if missing.
 */
public class UserPrefsDbHelper extends SQLiteOpenHelper {

    public UserPrefsDbHelper(Context context) {
        // Version 1 with no cursor factory. While the version stays 1, onUpgrade is never called.
        super(context, "user_pref.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (surah INTEGER, ayah INTEGER, created_at TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS last_read (surah INTEGER, ayah INTEGER, read_at TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS notes (surah INTEGER, ayah INTEGER, note TEXT, created_at TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS highlights (surah INTEGER, ayah INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS history (page INTEGER, read_at TEXT)");
    }

    /**
     * Empty, so raising the version would leave the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }
}
