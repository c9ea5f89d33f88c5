/*
 * Makes sure a ready-made SQLite file sits at the app's database path before the framework opens
 * it. Constructing the helper copies the bundled asset there when no file exists yet, and the
 * empty callbacks leave the copied tables untouched.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens kota.db, the city and province list. The first helper made copies the file from the
 * assets into the databases folder; the shipped file has user_version 1, this helper's version, so
 * onCreate and onUpgrade never run on it.
 */
public class CityDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "kota.db";

    public CityDatabaseHelper(Context context) {
        // The base constructor only records the name and version; the file is opened later by
        // getReadableDatabase or getWritableDatabase, so the copy below still happens before any
        // open.
        super(context, DB_NAME, null, 1);
        File dbFile = context.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, so later helpers never overwrite it.
        if (!dbFile.exists()) {
            copyAsset(context, dbFile);
        }
    }

    /**
     * A failed copy is only logged and its partial file removed, so the next helper tries again;
     * until then the queries fail and their callers show their error toast.
     */
    private static void copyAsset(Context context, File dbFile) {
        File folder = dbFile.getParentFile();
        // A failure here is only logged; the FileOutputStream below then throws and lands in the
        // catch.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            Log.i("CityDatabase", "Gagal membuat folder database");
        }
        // Both streams are closed before the catch body runs, so the delete below acts on a closed
        // file.
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (Exception e) {
            Log.i("CityDatabase", "Gagal memuat data", e);
            if (dbFile.exists() && !dbFile.delete()) {
                Log.i("CityDatabase", "Gagal menghapus salinan");
            }
        }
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
