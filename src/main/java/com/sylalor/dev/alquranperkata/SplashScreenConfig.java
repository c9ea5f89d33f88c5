/*
 * Runs the first screen of the app: it themes the layout, blocks the back button and then either
 * prepares the databases or fades in and opens the home screen. Database setup runs as one task on
 * a single worker thread, and every view change it makes is posted back to the main-thread handler
 * as launchNextScreen or showSetupFailed. The setup flag in prefs ties launches together. Only
 * launchNextScreen clears it, so any launch that stops early runs setup again the next time.
 * onDestroy removes a pending launchNextScreen so that a destroyed screen opens nothing.
 */
package com.sylalor.dev.alquranperkata;

import app.quran.tafsir.AlquranDbHelper;
import app.quran.tafsir.BookmarkDatabase;
import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;
import app.quran.tafsir.UserDataMigrator;
import app.quran.tafsir.UserPrefsDbHelper;
import app.quran.ui4.SurahNames;
import app.quran.ui4.ThemeApplier;
import app.ui.binding.SplashScreenBinding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.sylalor.dev.alquranperkata.homescreen.ActivityHome;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry screen with two paths. If setup is required, it prepares the databases on a worker thread
 * and then opens NewUser or ActivityHome, or shows the failure when an asset copy fails. Otherwise
 * it fades the layout in over 800 ms and always opens ActivityHome.
 */
@SuppressLint("CustomSplashScreen")
public class SplashScreenConfig extends BaseActivity {

    private SplashScreenBinding binding;
    /**
     * Bound to the main looper, so runnables posted from the setup worker touch views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread after every setup step has finished. The activity is checked again
     * here because it can be destroyed between the worker's check and this run.
     */
    private final Runnable launchNextScreen = new Runnable() {
        @Override
        public void run() {
            if (isActivityActive(SplashScreenConfig.this)) {
                // Cleared only here, after a full setup. A failed copy or an early exit keeps it
                // set.
                prefs.setSetupRequired(false);
                binding.progressBar.setVisibility(View.GONE);
                binding.infoText.setVisibility(View.VISIBLE);
                binding.statusText.setText(getResources().getString(R.string.splash_setup_done));
                // A missing counter reads as 1, so a first launch with no stored value opens
                // NewUser. Any other stored value opens ActivityHome.
                if (prefs.getInt("APP_COUNTER", 1) == 1) {
                    startActivity(new Intent(SplashScreenConfig.this, NewUser.class));
                } else {
                    startActivity(new Intent(SplashScreenConfig.this, ActivityHome.class));
                }
                finish();
            }
        }
    };

    /**
     * Posted instead of launchNextScreen when an asset copy fails: setup stops there and the setup
     * flag stays set, so the next launch prepares the databases again.
     */
    private final Runnable showSetupFailed = () -> {
        binding.progressBar.setVisibility(View.GONE);
        binding.statusText.setText("Gagal memuat data");
    };

    /**
     * Overwrites destPath with the asset, copying 1024 bytes at a time. On any exception the
     * partial file is deleted and false is returned, so that a later setup copies it again.
     */
    private static boolean copyAssetToFile(Context context, String destPath, String assetFileName) {
        AssetManager am = context.getAssets();
        try (InputStream isi = am.open(assetFileName);
             OutputStream osi = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the stream, which ends the loop. Only the bytes
            // actually read are written.
            while ((length = isi.read(buffer)) > 0) {
                osi.write(buffer, 0, length);
            }

            // Flushed before try-with-resources closes both streams, in reverse order of opening.
            osi.flush();
            return true;
        } catch (Exception e) {
            Log.i("SDQ", "Gagal memuat data");
            new File(destPath).delete();
            return false;
        }
    }

    /**
     * Sets the waiting UI on the main thread and then hands every step to one worker thread. The
     * steps run in a fixed order: delete the legacy databases, copy the Quran database, copy the
     * user database, migrate the old preference data, initialise the repository and post
     * launchNextScreen. Each copy happens only when its file is absent, so a setup that runs again
     * keeps the databases already in place.
     */
    @SuppressLint("SetTextI18n")
    private void prepareDatabases(Context con) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.infoText.setVisibility(View.GONE);
        binding.statusText.setText("Menyiapkan database, mohon tunggu...");
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
//            Hapus database lama (jika ada)
            for (String file : SurahNames.LEGACY_DATABASES) {
                // Only existing legacy files are deleted; a missing name is skipped.
                if (new File(con.getDatabasePath(file).getAbsolutePath()).exists()) {
                    con.deleteDatabase(file);
                }
            }

//            Database Quran
            String dbName = "alquran_database.db";
            String dbPath = con.getDatabasePath(dbName).getAbsolutePath();
            if (!new File(dbPath).exists()) {
                // Opening the helper creates the database file, and with it the databases
                // directory, so FileOutputStream has a path to write to. Closing it first means no
                // connection is open on the file that is about to be overwritten.
                SQLiteOpenHelper dbHelper = new AlquranDbHelper(con);
                dbHelper.getReadableDatabase();
                dbHelper.close();
                if (!copyAssetToFile(con, dbPath, dbName)) {
                    // Returning here skips every later step, including the repository setup and
                    // the next-screen launch.
                    handler.post(showSetupFailed);
                    return;
                }
            }

//            Database User
            String dbName2 = "data_user.db";
            String destPath = con.getDatabasePath(dbName2).getAbsolutePath();
            if (!new File(destPath).exists()) {
                SQLiteOpenHelper dbHelper = new BookmarkDatabase(con);
                dbHelper.getReadableDatabase();
                dbHelper.close();
                if (!copyAssetToFile(con, destPath, dbName2)) {
                    handler.post(showSetupFailed);
                    return;
                }
            }

//            Migrasi data lama ke data user dan Hapus (jika ada)
            String userPrefsDb = "user_pref.db";
            String userPrefsPath = con.getDatabasePath(userPrefsDb).getAbsolutePath();
            // Runs only when the old preferences database is still on disk. After its five kinds
            // of data are copied into the user database it is deleted, so a later setup skips this
            // block.
            if (new File(userPrefsPath).exists()) {
                SQLiteOpenHelper dataUserDb = new BookmarkDatabase(con);
                SQLiteOpenHelper prefDb = new UserPrefsDbHelper(con);
                SQLiteDatabase sourcePrefs = prefDb.getReadableDatabase();
                SQLiteDatabase dataUser = dataUserDb.getReadableDatabase();
                UserDataMigrator.migrateBookmarks(sourcePrefs, dataUser);
                UserDataMigrator.migrateLastRead(sourcePrefs, dataUser);
                UserDataMigrator.migrateNotes(sourcePrefs, dataUser);
                UserDataMigrator.migrateHighlights(sourcePrefs, dataUser);
                UserDataMigrator.migrateHistory(sourcePrefs, dataUser);
                // The database handles are closed before their helpers, and the source is deleted
                // only after everything is closed.
                sourcePrefs.close();
                dataUser.close();
                prefDb.close();
                dataUserDb.close();
                con.deleteDatabase(userPrefsDb);
            }

            // Runs only after both database files exist and any migration has finished.
            DatabaseRepository.initialize(con, DatabaseFactory.create(con));

//            Lanjut ke ActivityHome atau NewUser setelah selesai
            if (!isFinishing() && !isDestroyed()) {
                // Skipped when the screen is finishing or destroyed. onDestroy also removes the
                // runnable if it is still queued.
                handler.post(launchNextScreen);
            }
        });

        // Lets the queued task run to the end but accepts no more tasks, so the worker thread
        // exits once setup returns.
        executor.shutdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs.setActive(false);
        themeConfig.setShowAd(false);

        // The ads SDK is initialised only for this one token value; the completion listener does
        // nothing.
        if (themeConfig.getToken().equals("rC2R")) {
            MobileAds.initialize(this, initializationStatus -> {
            });
        }

        // After a theme change, the default menu background is used and the theme is applied once.
        // Clearing the flag keeps the next launch from applying it again. The status and
        // navigation bars are coloured only up to API 34.
        if (themePrefs.isThemeChanged()) {
            int bgColor = ContextCompat.getColor(this, R.color.menu_background_default);
            binding.rootLayout.setBackgroundColor(bgColor);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getWindow().setStatusBarColor(bgColor);
                getWindow().setNavigationBarColor(bgColor);
            }
            ThemeApplier applier = new ThemeApplier(this);
            applier.applyTheme(16, isDarkMode);
            themePrefs.setThemeChanged(false);
        } else {
            binding.rootLayout.setBackgroundColor(backgroundColor);
        }

        binding.titleText.setTextColor(textColor);
        binding.subtitleText.setTextColor(textColor);
        binding.infoText.setTextColor(textColor);

        if (prefs.isSetupRequired()) {
            // The setup path shows the layout fully at once so that the progress text is visible;
            // no fade runs.
            binding.rootLayout.setAlpha(1.0f);
            prepareDatabases(this);
        } else {
            // Alpha goes from 0 to 1 over 800 ms, and onAnimationEnd then opens ActivityHome.
            ObjectAnimator o = ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 0.0f, 1.0f);
            o.setDuration(800);
            o.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // An animator of a screen already destroyed, e.g. recreated on rotation, opens
                    // nothing; the new screen's own fade does.
                    if (isActivityActive(SplashScreenConfig.this)) {
                        startActivity(new Intent(SplashScreenConfig.this, ActivityHome.class));
                        finish();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            o.start();
        }

        // Enabled from creation, so back presses during setup or the fade only show a toast and
        // never leave the screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Toast.makeText(SplashScreenConfig.this, "Mohon tunggu...", Toast.LENGTH_SHORT).show();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a launch that is still queued, so a screen destroyed mid-setup opens neither
            // NewUser nor ActivityHome.
            handler.removeCallbacks(launchNextScreen);
        }
    }
}
