/*
 * Supplies only the database name, the default cursor factory (null) and version 1.
 * SQLiteOpenHelper opens the file on the first getReadableDatabase or getWritableDatabase call.
 */
package app.quran.tafsir;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens alquran_database.db, the Quran database that SplashScreenConfig copies from the assets.
 * The shipped file has user_version 1, the same as this helper's version, so onCreate and
 * onUpgrade never run on it and stay empty.
 */
public class AlquranDbHelper extends SQLiteOpenHelper {

    public AlquranDbHelper(Context context) {
        super(context, "alquran_database.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // do nothing
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }
}
