/*
 * Drives SplashScreenConfig and NewUser through Robolectric to check which screen opens next and
 * what setup leaves behind. When setup is required, the splash works on another thread. nextScreen
 * therefore alternates idling the main looper with real sleeps until a started activity appears.
 * Without setup, a fade runs on the looper and then opens the home screen. APP_COUNTER decides
 * between NewUser and home, and NewUser sets it to 2 when the user starts.
 */
package com.sylalor.dev.alquranperkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.homescreen.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.quran.tafsir.BookmarkDatabase;
import app.quran.tafsir.DatabaseRepository;
import app.quran.tafsir.UserPrefsDbHelper;
import app.quran.ui4.SurahNames;
import app.quran.ui4.ThemeColors;
import common.Preferences;
import theme.ThemeBuilder;
import theme.ThemeKeys;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the main looper and waits for the setup thread until the splash starts a screen. */
    private static Intent nextScreen(SplashScreenConfig splash) throws InterruptedException {
        // The wait is bounded at 200 rounds, each 100 ms of looper time plus 50 ms of real sleep.
        // That gives about 10 seconds of real waiting before the method returns null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen only once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstRunPreparesTheDatabasesAndOpensNewUser() throws Exception {
        // An empty file under the first legacy name makes the splash treat this as an install that
        // needs migrating.
        File legacy = context.getDatabasePath(SurahNames.LEGACY_DATABASES[0]);
        legacy.getParentFile().mkdirs();
        assertTrue(legacy.createNewFile());
        try (UserPrefsDbHelper old = new UserPrefsDbHelper(context)) {
            // The bookmark (surah 2, ayah 255) is written in the old table layout so the test can
            // find it after migration.
            old.getWritableDatabase().execSQL(
                    "INSERT INTO bookmarks (surah, ayah, created_at) VALUES (2, 255, '01-02-25 10:00:00')");
        }

        SplashScreenConfig splash = Robolectric.buildActivity(SplashScreenConfig.class).setup().get();
        Intent next = nextScreen(splash);

        assertEquals(NewUser.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Migration deletes the legacy files, including the old preferences database checked on
        // the next line.
        assertFalse(legacy.exists());
        assertFalse(context.getDatabasePath("user_pref.db").exists());
        try (BookmarkDatabase user = new BookmarkDatabase(context)) {
            // The migrated row must appear exactly once in the new table, under surah_id and
            // ayat_id.
            assertEquals(1, DatabaseUtils.queryNumEntries(user.getReadableDatabase(), "bookmark_ayat",
                    "surah_id = 2 AND ayat_id = 255"));
        }
        // The repository reads the copied Quran database.
        assertEquals(6236, DatabaseUtils.queryNumEntries(DatabaseRepository.open(context), "alquran"));
        // After a successful first run, the setup flag is cleared so later starts skip it.
        assertFalse(new Preferences(context).isSetupRequired());
    }

    @Test
    public void aLaterSetupOpensTheHomeScreen() throws Exception {
        // A counter of 2 marks a later run, so the splash goes to the home screen instead of
        // NewUser.
        new Preferences(context).putInt("APP_COUNTER", 2);

        SplashScreenConfig splash = Robolectric.buildActivity(SplashScreenConfig.class).setup().get();

        assertEquals(ActivityHome.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void withoutSetupTheFadeEndsOnTheHomeScreen() {
        // Clearing the setup flag skips the setup thread, leaving only the fade.
        new Preferences(context).setSetupRequired(false);

        // Robolectric's looper runs the animation frames to the end, moving the clock with them.
        SplashScreenConfig splash = Robolectric.buildActivity(SplashScreenConfig.class).create().start().resume().get();
        // Before the looper runs, no screen has been started, so the switch depends on the fade
        // finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        long started = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idle();

        // At least 800 ms of looper time must pass before the home screen starts.
        assertTrue(SystemClock.uptimeMillis() - started >= 800);
        assertEquals(ActivityHome.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void thePendingThemeIsAppliedOnce() {
        Preferences prefs = new Preferences(context);
        prefs.setSetupRequired(false);
        ThemeBuilder theme = new ThemeBuilder(context);
        // Fresh preferences report a pending theme change, which the first start must consume.
        assertTrue(theme.isThemeChanged());

        Robolectric.buildActivity(SplashScreenConfig.class).setup();

        assertFalse(theme.isThemeChanged());
        // Applying the pending theme writes the colour of backgroundColors[16] under the first
        // theme key.
        int stored = ContextCompat.getColor(context, ThemeColors.backgroundColors[16]);
        assertEquals(stored, theme.getInt(ThemeKeys.keys[0], 0));
        // Once applied, a later start keeps the colours stored since.
        theme.putInt(ThemeKeys.keys[0], 0x12345678);
        Robolectric.buildActivity(SplashScreenConfig.class).setup();
        // The second start leaves the stored value alone because no theme change is pending any
        // more.
        assertEquals(0x12345678, theme.getInt(ThemeKeys.keys[0], 0));
    }

    @Test
    public void backOnlyShowsAToast() {
        new Preferences(context).setSetupRequired(false);
        SplashScreenConfig splash = Robolectric.buildActivity(SplashScreenConfig.class).create().start().resume().get();

        // Back is sent through the dispatcher, which routes it to the splash's registered
        // callback.
        splash.getOnBackPressedDispatcher().onBackPressed();

        assertEquals("Mohon tunggu...", ShadowToast.getTextOfLatestToast());
        // The callback only shows the toast, so the activity keeps running.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void newUserGoesOnToTheHomeScreen() {
        NewUser newUser = Robolectric.buildActivity(NewUser.class).setup().get();

        // The start button is the only path from NewUser to the home screen.
        newUser.findViewById(R.id.start_button).performClick();

        Intent next = shadowOf(newUser).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertTrue(newUser.isFinishing());
        // getInt defaults to 1 when the key is absent, so reading 2 proves the button stored the
        // counter.
        assertEquals(2, new Preferences(context).getInt("APP_COUNTER", 1));
    }
}
