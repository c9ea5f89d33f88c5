package tafsir;

import android.content.Context;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;

/**
 * Sets up the Quran repository for this process from the home screen, since SplashScreenConfig
 * initialises it only on the launch that prepares the databases.
 */
public class TafsirLoader {

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        DatabaseRepository.initialize(appContext, DatabaseFactory.create(appContext));
    }
}
