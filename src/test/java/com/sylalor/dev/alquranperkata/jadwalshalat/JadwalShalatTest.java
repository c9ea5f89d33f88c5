/*
 * Exercises the prayer-times screen with Jakarta's zone set in setUp. It checks the seven times of
 * a saved place against Schedule.forDate and steps through days. It also checks picking a
 * calculation method from a dialog, naming the device's location through a local city lookup
 * server, and the notification-permission path of an alarm button. Dialogs are found by fragment
 * tag, with the main looper idled before and after each click. Schedule's cache is cleared on both
 * sides of every test so times for one place or method do not carry over.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.sylalor.dev.alquranperkata.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import common.Preferences;
import prayertime.AlertDialogBuilder;
import prayertime.Schedule;
import server.LocalServer;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class JadwalShalatTest {

    private final TimeZone savedZone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The zone is set before the cache is cleared so that every time computed afterwards uses
        // Jakarta.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        Schedule.clearCache();
    }

    @After
    public void tearDown() {
        Schedule.clearCache();
        TimeZone.setDefault(savedZone);
    }

    /** Jakarta saved as the city list saves a place. */
    private void saveJakarta() {
        // Coordinates and place name live in two stores, so both are written.
        new AlertDialogBuilder(app).setLocation(-6.2088f, 106.8456f);
        new Preferences(app).setLocationName("Kota Jakarta, DKI Jakarta");
    }

    private static JadwalShalat start() {
        JadwalShalat screen = Robolectric.buildActivity(JadwalShalat.class).setup().get();
        // The pickers ignore taps in the first second of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    private static String text(JadwalShalat screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(JadwalShalat screen, int index) {
        // Rows keep the order of getTimes, so index i shows entry i.
        return ((LinearLayout) screen.findViewById(R.id.prayer_list)).getChildAt(index);
    }

    private static String timeOf(JadwalShalat screen, int index) {
        TextSwitcher time = row(screen, index).findViewById(R.id.prayer_time);
        return ((TextView) time.getCurrentView()).getText().toString();
    }

    private String format(Calendar time) {
        // Must produce exactly the screen's text, trailing space of the 24-hour pattern included,
        // because results are compared as strings.
        return new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(app)
                ? "HH:mm " : "hh:mm a", Locale.getDefault()).format(time.getTime());
    }

    private static GregorianCalendar in(int days) {
        // Keeps the current time of day and shifts only the date. Negative days go back.
        GregorianCalendar date = new GregorianCalendar();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    private String dateIn(int days) {
        // The same flags must give the screen's date text for the string comparison to hold.
        return DateUtils.formatDateTime(app, in(days).getTimeInMillis(), 22);
    }

    private static void choose(JadwalShalat screen, String dialog, int option) {
        // The first idle commits the dialog fragment so getDialog returns its dialog. The second
        // lets the effects of the click run.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(dialog))
                .getDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSevenTimesOfTheSavedPlaceAndStepsThroughTheDays() {
        saveJakarta();
        JadwalShalat screen = start();

        assertEquals("Kota Jakarta, DKI Jakarta", text(screen, R.id.location_text));
        assertEquals(dateIn(0), text(screen, R.id.date_text));
        // Expected values come from Schedule for today at the saved place and method.
        GregorianCalendar[] today = Schedule.forDate(app, in(0)).getTimes();
        for (int i = 0; i < 7; i++) {
            assertEquals(format(today[i]), timeOf(screen, i));
        }
        // Jakarta's dzuhur comes a few minutes before noon all year.
        int dzuhur = today[2].get(Calendar.HOUR_OF_DAY) * 60 + today[2].get(Calendar.MINUTE);
        // Bounds are 695 and 730 minutes, both exclusive.
        assertTrue("dzuhur at minute " + dzuhur, dzuhur > 11 * 60 + 35 && dzuhur < 12 * 60 + 10);

        // Next moves to tomorrow. The two prev clicks that follow land on yesterday.
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(dateIn(1), text(screen, R.id.date_text));
        assertEquals(format(Schedule.forDate(app, in(1)).getTimes()[0]), timeOf(screen, 0));
        screen.findViewById(R.id.btn_prev).performClick();
        screen.findViewById(R.id.btn_prev).performClick();
        assertEquals(dateIn(-1), text(screen, R.id.date_text));
    }

    @Test
    public void aMethodPickedMovesTheTimesAndTheDaysCountFromTodayAgain() {
        saveJakarta();
        JadwalShalat screen = start();
        // Subuh under the method in force before the change, kept for comparison.
        String kemenagSubuh = timeOf(screen, 0);
        // Two steps ahead, so the test can show that picking a method returns to today.
        screen.findViewById(R.id.btn_next).performClick();
        screen.findViewById(R.id.btn_next).performClick();

        screen.findViewById(R.id.Method_icon).performClick();
        // The fourth option of the dialog tagged "eD9i4Kl" is the one whose label is
        // method_makkah.
        choose(screen, "eD9i4Kl", R.id.fourth_option);

        assertEquals(screen.getString(R.string.method_makkah), text(screen, R.id.Method_text));
        assertEquals(dateIn(0), text(screen, R.id.date_text));
        GregorianCalendar[] ummAlQura = Schedule.forDate(app, in(0)).getTimes();
        // Umm al-Qura puts isya 90 minutes after maghrib, and its subuh angle is smaller.
        assertEquals(90 * 60_000L, ummAlQura[5].getTimeInMillis() - ummAlQura[4].getTimeInMillis());
        assertEquals(format(ummAlQura[5]), timeOf(screen, 5));
        // Subuh must change from the time shown before the method was picked.
        assertNotEquals(kemenagSubuh, timeOf(screen, 0));
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(dateIn(1), text(screen, R.id.date_text));
    }

    /** Asks for the device's place through the picker and the consent sheet, as the user goes. */
    private static void useTheDevicesPlace(JadwalShalat screen) {
        // The place picker is tagged "stRv3j3" and the consent sheet "uXy7t4G". The 3-second idle
        // gives the location request time to finish or give up.
        screen.findViewById(R.id.loc_icon).performClick();
        choose(screen, "stRv3j3", R.id.on_option);
        choose(screen, "uXy7t4G", R.id.confirm_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void theDevicesPlaceIsNamedByTheCityLookupServerAndNoFixEndsTheWait() throws Exception {
        // Location is allowed and enabled, but no fix exists yet. That makes the first attempt end
        // without a place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location bandung = new Location(LocationManager.GPS_PROVIDER);
        bandung.setLatitude(-6.9175);
        bandung.setLongitude(107.6191);
        bandung.setTime(System.currentTimeMillis());
        // The lookup server runs locally and is stopped in finally, even when an assertion fails.
        LocalServer server = AppServer.start();
        try {
            JadwalShalat screen = start();
            // "-:-" is shown while no place is saved.
            assertEquals("-:-", timeOf(screen, 0));
            useTheDevicesPlace(screen);
            // With no fix, the wait ends: the popup closes and the screen reports that no place
            // was found.
            assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
            assertEquals("Lokasi tidak ditemukan", text(screen, R.id.location_text));

            // Bandung's fix is given before the second attempt.
            shadowOf(manager).simulateLocation(bandung);
            useTheDevicesPlace(screen);
            // Polls for up to 200 rounds of 50 ms, about 10 seconds, idling the looper each round.
            // It stops once the name contains a comma, which the "city, province" form has.
            for (int i = 0; i < 200 && !text(screen, R.id.location_text).contains(","); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("Kota Bandung, Jawa Barat", text(screen, R.id.location_text));
            // The latitude is saved as coordinates[0], to within 0.0001.
            assertEquals(-6.9175f, new AlertDialogBuilder(app).getCoordinates()[0], 0.0001f);
            // Dzuhur is recomputed for the new place.
            assertEquals(format(Schedule.forDate(app, in(0)).getTimes()[2]), timeOf(screen, 2));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAlarmWaitsForTheNotificationPermissionAndADenialEndsTheRequest() {
        saveJakarta();
        JadwalShalat screen = start();
        View subuh = row(screen, 0).findViewById(R.id.alarm_button);

        subuh.performClick();
        // The first tap asks only for POST_NOTIFICATIONS, with request code 45.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(45, asked.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(45, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial no further request is made, so the last request is the same object, and
        // the mode stays 1.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        assertEquals(1, new AlertDialogBuilder(app).getAlarmMode(0));

        // Tapped again, then granted. The result is replayed with the earlier permission array,
        // and the alarm turns to mode 3.
        subuh.performClick();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        screen.onRequestPermissionsResult(45, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3, new AlertDialogBuilder(app).getAlarmMode(0));
        // A tap once permission is held turns the alarm back to mode 1.
        subuh.performClick();
        assertEquals(1, new AlertDialogBuilder(app).getAlarmMode(0));
    }
}
