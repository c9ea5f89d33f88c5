/*
 * Copies both bundled database assets over their database paths, creating the folder when needed,
 * then builds the repository on them.
 */
package testing;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;

/** Puts the shipped databases in place as SplashScreenConfig's first-start setup does. */
public final class ShippedData {

    private ShippedData() {
    }

    public static void install(Context ctx) throws Exception {
        for (String name : new String[]{"alquran_database.db", "data_user.db"}) {
            File target = ctx.getDatabasePath(name);
            target.getParentFile().mkdirs();
            try (InputStream asset = ctx.getAssets().open(name)) {
                // REPLACE_EXISTING overwrites what an earlier run left behind.
                Files.copy(asset, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Runs after both copies, so the repository opens the fresh files.
        DatabaseRepository.initialize(ctx, DatabaseFactory.create(ctx));
    }
}
