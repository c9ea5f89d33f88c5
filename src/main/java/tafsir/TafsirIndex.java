package tafsir;

import android.content.Context;
import android.util.Log;

import app.quran.tafsir.DatabaseRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the Quran database on a worker thread, so the first screen that reads it from home finds
 * it open.
 */
public class TafsirIndex {

    public static void load(Context context) {
        Context appContext = context.getApplicationContext();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                DatabaseRepository.open(appContext);
            } catch (Exception e) {
                Log.i("TafsirIndex", "Gagal membuka database", e);
            }
        });
        executor.shutdown();
    }
}
