/*
 * Tests the adzan work chain. Each test sets the clock to a chosen hour by changing the default
 * time zone and the saved location, so the prayer in progress is known. It then either runs the
 * unique work "Adzan_5W" at once or calls scheduleNextAdzan. The checks cover the notification,
 * its channel sound and its content intent, and confirm that a new request is enqueued whose saved
 * delay ends at the next prayer time. Startup singletons are cleared by reflection around each
 * test, and the time zone and Schedule cache are restored afterwards.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylalor.dev.alquranperkata.homescreen.ActivityHome;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;

import prayertime.AlertDialogBuilder;
import prayertime.Schedule;
import testing.ContentProviders;

@RunWith(RobolectricTestRunner.class)
public class AdzanSchedulerTest {

    /**
     * Captured when the test instance is built, so tearDown can restore the zone changed by
     * placeClockAt.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used to save the location and alarm modes and to read back the delay the scheduler saved.
     */
    private final AlertDialogBuilder settings = new AlertDialogBuilder(app);
    private NotificationManager notifications;

    /**
     * A new process for each test: the startup provider of the manifest then starts WorkManager
     * again, for this test's application.
     */
    private static void forgetStartup() throws Exception {
        // All three fields are static, so null is passed as the target and null as the new value.
        for (Field single : new Field[]{AppInitializer.class.getDeclaredField("sInstance"),
                WorkManagerImpl.class.getDeclaredField("sDelegatedInstance"),
                WorkManagerImpl.class.getDeclaredField("sDefaultInstance")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        forgetStartup();
        ContentProviders.install(app);
        // The permission is granted up front so the worker is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        forgetStartup();
        // Cleared so times cached for this test's zone and location do not carry into the next
        // test.
        Schedule.clearCache();
        TimeZone.setDefault(savedZone);
    }

    /**
     * Makes the clock read the given hour at a place on the equator whose time zone follows its
     * longitude, so that the prayer in progress is known.
     */
    private void placeClockAt(int hour) {
        // UTC minute of the day, from 0 to 1439.
        int utcMinute = (int) (System.currentTimeMillis() / 60_000L % 1440);
        // Picks the offset in minutes that makes local time read the given hour exactly,
        // normalised into -720..719. For example, at 05:30 UTC (330) with hour 13: 780 - 330 + 720
        // = 1170, 1170 mod 1440 = 1170, and 1170 - 720 = 450, which is GMT+07:30, so the local
        // clock reads 13:00.
        int offset = Math.floorMod(hour * 60 - utcMinute + 720, 1440) - 720;
        // Builds an id such as "GMT+07:30" or "GMT-03:15" from the sign, hours and minutes.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // The sun moves one degree of longitude every 4 minutes, so offset / 4 puts the place
        // where its zone matches solar time. An offset of 450 gives longitude 112.5.
        settings.setLocation(0f, offset / 4f);
        // Cleared after the move so times are recomputed for the new zone and place.
        Schedule.clearCache();
    }

    private WorkInfo adzanWork() throws Exception {
        // Blocks on the future and returns the first info of the unique chain.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("Adzan_5W").get().get(0);
    }

    /** Runs the adzan work now, as WorkManager does when its delay is over. */
    private OneTimeWorkRequest runAdzanWork() throws Exception {
        OneTimeWorkRequest due = new OneTimeWorkRequest.Builder(OpenAppNotifyWorker.class).build();
        // REPLACE swaps out whatever the chain holds with this request, which then runs without a
        // delay.
        WorkManager.getInstance(app).beginUniqueWork("Adzan_5W", ExistingWorkPolicy.REPLACE, due).enqueue();
        // Polls for up to 200 rounds of 25 ms, about 5 seconds, running main-looper tasks each
        // round. It stops once the chain's id changes, which shows the worker has enqueued its
        // successor.
        for (int i = 0; i < 200 && adzanWork().getId().equals(due.getId()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return due;
    }

    /** Whether the saved delay runs from a moment between started and now to the given time. */
    private boolean delayEndsAt(Calendar time, long started) {
        long delay = settings.getDelaySeconds();
        // The delay is bounded above by the seconds from started to the time and below by the
        // seconds from now to the time, with one second of slack on each side. For example, with
        // the time at 12:00:00, started at 11:00:00 and the check at 11:00:02, the delay must lie
        // between 3597 and 3601.
        return delay <= (time.getTimeInMillis() - started) / 1000 + 1
                && delay >= (time.getTimeInMillis() - System.currentTimeMillis()) / 1000 - 1;
    }

    @Test
    public void theWorkPostsTheAdzanOfThePrayerBegunAndQueuesTheNext() throws Exception {
        placeClockAt(13);
        // Gives prayer index 2 mode 3. At 13:00 index 2 is the prayer that has begun, which the
        // assertions below name Dzuhur.
        settings.setAlarmMode(2, 3);
        long started = System.currentTimeMillis();

        OneTimeWorkRequest ran = runAdzanWork();

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification adzan = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Dzuhur", adzan.getChannelId());
        assertEquals("Waktu Dzuhur telah tiba", adzan.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel is named after the prayer. The last segment of its sound URI must name a raw
        // resource of the app.
        String sound = notifications.getNotificationChannel("Dzuhur").getSound().getLastPathSegment();
        assertEquals("adhan", sound);
        assertNotEquals(0, app.getResources().getIdentifier(sound, "raw", app.getPackageName()));
        Intent open = shadowOf(adzan.contentIntent).getSavedIntent();
        assertEquals(ActivityHome.class.getName(), open.getComponent().getClassName());
        // The flags must be exactly these two, with no others added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, open.getFlags());

        // A different id in the chain shows that the worker enqueued a new request after running.
        assertNotEquals(ran.getId(), adzanWork().getId());
        assertEquals(WorkInfo.State.ENQUEUED, adzanWork().getState());
        // getTimes()[3] is the next time after 13:00, so the new delay must end there.
        assertTrue(delayEndsAt(Schedule.getInstance(app).getTimes()[3], started));
    }

    @Test
    public void aPrayerWhoseAlarmIsOffPostsNothingButTheChainGoesOn() throws Exception {
        placeClockAt(13);
        // Only index 3 is given mode 3, so the prayer that has begun (index 2) keeps its default
        // mode.
        settings.setAlarmMode(3, 3);

        OneTimeWorkRequest ran = runAdzanWork();

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNotEquals(ran.getId(), adzanWork().getId());
        assertEquals(WorkInfo.State.ENQUEUED, adzanWork().getState());
    }

    @Test
    public void afterIsyaTheNextRunIsTheNextDaysSubuhToTheSecond() throws Exception {
        placeClockAt(22);
        long started = System.currentTimeMillis();

        // Calls the scheduler directly without running a worker; the delay it saves is checked
        // afterwards.
        AdzanScheduler.scheduleNextAdzan(app);

        // At 22:00 the test expects entry 6 of getTimes, which its name calls the next day's
        // Subuh.
        assertTrue(delayEndsAt(Schedule.getInstance(app).getTimes()[6], started));
    }

    @Test
    public void beforeSubuhTheNextRunIsTodaysSubuh() throws Exception {
        placeClockAt(2);
        long started = System.currentTimeMillis();

        AdzanScheduler.scheduleNextAdzan(app);

        // At 02:00 the next run is entry 0, the same day's Subuh.
        assertTrue(delayEndsAt(Schedule.getInstance(app).getTimes()[0], started));
    }
}
