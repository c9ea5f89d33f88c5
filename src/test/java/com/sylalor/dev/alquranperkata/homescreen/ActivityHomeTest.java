/*
 * Drives the home screen under Robolectric: location consent, the permission and the city lookup
 * against a local server, the menu, search and qibla entries, the theme and dark-mode sheet, the
 * update dialog, billing and back navigation. setUp installs content providers and shipped data
 * and starts a fresh server for each test. tearDown stops that server and resets the process-wide
 * night mode. Helpers replay the user's steps. startHome builds the activity and waits out the
 * double-tap guard. askLocation goes from the button through the consent sheet to the permission
 * request, and grantLocation answers that request with code 34.
 */
package com.sylalor.dev.alquranperkata.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.SplashScreenConfig;
import com.sylalor.dev.alquranperkata.daftarsurah.DaftarSurahActivity;
import com.sylalor.dev.alquranperkata.hadispilihan.HadisPilihanActivity;
import com.sylalor.dev.alquranperkata.indextematik.IndexTematikActivity;
import com.sylalor.dev.alquranperkata.jadwalshalat.JadwalShalat;
import com.sylalor.dev.alquranperkata.kamus.KamusActivity;
import com.sylalor.dev.alquranperkata.pencarian.SearchActivity;
import com.sylalor.dev.alquranperkata.qiblat.QiblatActivity;
import com.sylalor.dev.alquranperkata.tafsir.TafsirActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.quran.ui4.ThemeColors;
import common.Preferences;
import prayertime.PrayerNames;
import server.LocalServer;
import settings.ThemeConfig;
import testing.AppServer;
import testing.ContentProviders;
import testing.ShippedData;
import theme.ThemeBuilder;
import theme.ThemeKeys;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * Fine location is the only permission asked for; the array form matches both the request and
     * onRequestPermissionsResult.
     */
    private static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set to null by a test that takes the server away on purpose, so tearDown then has nothing to
     * stop.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ContentProviders.install(app);
        ShippedData.install(app);
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // The default night mode is static, so without this reset the dark-mode test would leave
        // every later test in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /** Runs the main looper, and lets other threads work, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms of looper time plus 25 ms of real sleep, about 5 s of wall
        // time. The sleep lets other threads, such as the server's reply, make progress between
        // looper runs.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a condition that never held fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the screen's one-second guard against double taps pass. */
    private static void pause() {
        // 1100 ms leaves a 100 ms margin over the one-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static ActivityHome startHome() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        pause();
        return home;
    }

    private static String text(ActivityHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String nextScreen(ActivityHome home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Null when nothing was started, which lets a test assert that a tap opened no screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void placeDevice(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Turns location on overall and for the GPS provider, then plants a last known GPS
        // location stamped with the current time, so the screen gets a position without any
        // location updates.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The location button, the consent sheet and the permission request, as the user goes. */
    private static void askLocation(ActivityHome home) {
        home.findViewById(R.id.location_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent sheet is looked up by its fragment tag; null here means the button showed no
        // sheet.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("uXy7t4G");
        assertNotNull(sheet);
        sheet.getDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming must request fine location with code 34, the same code that grantLocation and
        // the denial test pass back.
        assertEquals(FINE[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(34, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    private void grantLocation(ActivityHome home) {
        // The shadow's granted state is set as well as the callback being called, so later
        // permission checks also find the permission held.
        shadowOf(app).grantPermissions(FINE);
        home.onRequestPermissionsResult(34, FINE, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static RecyclerView laidOut(ActivityHome home, int id) {
        RecyclerView list = home.findViewById(id);
        // Measured 480 px wide and up to 4000 px tall, then laid out at the measured height, so
        // that rows within that height get view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    private static BottomSheetBehavior<View> sheet(ActivityHome home) {
        // The behavior sits on the grandparent of the expand button, so any change to that nesting
        // breaks this lookup.
        return BottomSheetBehavior.from((View) home.findViewById(R.id.expand_button).getParent().getParent());
    }

    private static void openSheet(ActivityHome home) {
        home.findViewById(R.id.expand_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(home).getState());
    }

    @Test
    public void theLocationButtonShowsThePrayerTimesOfTheCityTheServerNames() throws Exception {
        // The location is planted before the screen starts, so it is ready once the permission is
        // granted.
        placeDevice(-6.2, 106.8);
        ActivityHome home = startHome();
        // With no stored place, the prayer panel starts hidden.
        assertEquals(View.GONE, home.findViewById(R.id.prayer_panel).getVisibility());

        askLocation(home);
        grantLocation(home);
        Preferences prefs = new Preferences(app);
        // The stored name holds a comma only after a city reply has been saved, so this waits for
        // the lookup to finish.
        waitFor(() -> prefs.getLocationName().contains(","));

        String[] place = prefs.getLocationName().split(",");
        assertFalse(prefs.getLocationName().contains("null"));
        // The part after the comma becomes the title and the part before it the subtitle, so a
        // stored "A, B" shows B over A.
        assertEquals(place[1].trim(), text(home, R.id.textViewTitle));
        assertEquals(place[0].trim(), text(home, R.id.textViewSubTitle));
        assertEquals(View.VISIBLE, home.findViewById(R.id.prayer_panel).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.countdown_panel).getVisibility());
        assertTrue(Arrays.asList(PrayerNames.names).contains(text(home, R.id.next_prayer_name)));
        assertTrue(text(home, R.id.tx_nextday).endsWith(" H"));
        // One second of looper time lets the countdown tick at least once so its text is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(home, R.id.countdown_text).length() > 0);
        // A known place must also leave exactly one enqueued unique work under Adzan_5W.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Adzan_5W").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void anEmptyCityReplyStoresNoPlace() throws Exception {
        server.stop();
        // Restarted with null so the city lookup gets an empty reply. The name must then stay
        // "Atur Lokasi" and the panel hidden.
        server = AppServer.start(null);
        placeDevice(-6.2, 106.8);
        ActivityHome home = startHome();

        askLocation(home);
        grantLocation(home);
        waitFor(() -> text(home, R.id.textViewTitle).equals(home.getString(R.string.not_found)));

        assertEquals("Atur Lokasi", new Preferences(app).getLocationName());
        assertEquals(View.GONE, home.findViewById(R.id.prayer_panel).getVisibility());
    }

    @Test
    public void aFailedCityLookupEndsTheWait() throws Exception {
        server.stop();
        // Nulling the field leaves nothing to answer the lookup and makes tearDown skip the stop.
        server = null;
        placeDevice(-6.2, 106.8);
        ActivityHome home = startHome();

        askLocation(home);
        grantLocation(home);
        // The wait ends once the latest popup window exists and is no longer showing.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && !shadowOf(app).getLatestPopupWindow().isShowing());

        assertEquals(home.getString(R.string.not_found), text(home, R.id.textViewTitle));
        assertEquals("Atur Lokasi", new Preferences(app).getLocationName());
    }

    @Test
    public void aDeniedPermissionLeadsToTheAppSettings() {
        ActivityHome home = startHome();
        askLocation(home);

        // The denial is delivered directly, with the same request code 34.
        home.onRequestPermissionsResult(34, FINE, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // After a denial, a second sheet tagged confirm offers the way to the app settings.
        DialogFragment denied = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("confirm");
        denied.getDialog().findViewById(R.id.confirm_button).performClick();

        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this package's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    }

    @Test
    public void eachMenuItemOpensItsScreenStraightAway() {
        // A later start: the interstitial is asked for, and the ad stand-in never fills it.
        new Preferences(app).putInt("login_count", 22);
        ActivityHome home = startHome();
        // The test expects rC2R while nothing is bought, so the loop starts from the unpaid state.
        assertEquals("rC2R", new ThemeConfig(app).getToken());
        RecyclerView menu = laidOut(home, R.id.menu_list);
        // Indexed by menu position, so this order must match the menu adapter's positions 0 to 7.
        Class<?>[] screens = {DaftarSurahActivity.class, TafsirActivity.class, KamusActivity.class,
                HadisPilihanActivity.class, IndexTematikActivity.class, JadwalShalat.class,
                CalendarActivity.class, ActivityTools.class};

        for (int i = 0; i < screens.length; i++) {
            // The click goes to item_container inside each row, not to the row view itself.
            menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_container).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the first three entries carry extras: 0 and 0 for DaftarSurahActivity, two 1s
            // for TafsirActivity, and "home" under fK0I for KamusActivity.
            if (i == 0) {
                assertEquals(0, next.getIntExtra("bottomPosX", -1));
                assertEquals(0, next.getIntExtra("tabPosX", -1));
            } else if (i == 1) {
                assertEquals(1, next.getIntExtra("tU6Y", 0));
                assertEquals(1, next.getIntExtra("yX8Q", 0));
            } else if (i == 2) {
                assertEquals("home", next.getStringExtra("fK0I"));
            }
            // The ad loading view stays hidden after every tap, because the next screen opens
            // without waiting for the interstitial.
            assertEquals(View.GONE, home.findViewById(R.id.ad_loading).getVisibility());
            // Each later tap must wait out the double-tap guard, or it would be ignored and
            // getNextStartedActivity would return null.
            pause();
        }
    }

    @Test
    public void theSearchBarAndTheQiblaButtonOpenTheirScreens() {
        ActivityHome home = startHome();

        home.findViewById(R.id.search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), nextScreen(home));
        // Without this wait the qibla tap would fall inside the guard and start nothing.
        pause();
        home.findViewById(R.id.qibla_button).performClick();
        assertEquals(QiblatActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void aPickedThemeRestylesTheScreenAndIsKept() {
        ActivityHome home = startHome();
        openSheet(home);

        // Tapping the colour view at position 3 picks theme 3.
        laidOut(home, R.id.theme_list).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.color_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ThemeBuilder theme = new ThemeBuilder(app);
        // The index stored under xV3W becomes 3 (16 is only the default when nothing is stored),
        // and the first theme key holds backgroundColors[3] resolved to a colour int.
        assertEquals(3, theme.getInt("xV3W", 16));
        int background = ContextCompat.getColor(app, ThemeColors.backgroundColors[3]);
        assertEquals(background, theme.getInt(ThemeKeys.keys[0], 0));
        GradientDrawable restyled = (GradientDrawable) home.findViewById(R.id.content_layout).getBackground();
        // The content layout's gradient must start with that same colour, so the theme is applied
        // on the running screen.
        assertEquals(background, restyled.getColors()[0]);
        // A picked theme collapses the sheet without starting another screen or finishing this
        // one.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(home).getState());
        assertNull(nextScreen(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void theDarkSwitchRestartsThroughTheSplashInDarkMode() {
        // Clearing setup-required lets the splash go straight on to the home screen when it is
        // replayed below.
        new Preferences(app).setSetupRequired(false);
        ActivityHome home = startHome();
        openSheet(home);

        home.findViewById(R.id.dark_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dark switch stores 2 under vT3I and dark_1 as the background colour before the
        // restart.
        assertEquals(2, new ThemeBuilder(app).getInt("vT3I", 1));
        assertEquals(ContextCompat.getColor(app, R.color.dark_1), new ThemeBuilder(app).getInt(ThemeKeys.keys[0], 0));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashScreenConfig.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Replays the restart: the splash's next intent builds a new home screen, which must be in
        // night mode with the background image at half opacity.
        SplashScreenConfig splash = Robolectric.buildActivity(SplashScreenConfig.class, restart).setup().get();
        Intent again = shadowOf(splash).getNextStartedActivity();
        ActivityHome dark = Robolectric.buildActivity(ActivityHome.class, again).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0.5f, dark.findViewById(R.id.background_image).getAlpha(), 0f);
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenAnUpdateIsReported() throws Exception {
        // Runs the no-update case and then the update case, each with its own controller and fake
        // manager.
        for (boolean available : new boolean[]{false, true}) {
            // Only create() runs at first, so the fake manager can be put in place before start
            // and resume.
            ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).create();
            FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
            if (available) {
                updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
            }
            // getDeclaredField throws NoSuchFieldException if ActivityHome has no field named
            // appUpdateManager.
            Field manager = ActivityHome.class.getDeclaredField("appUpdateManager");
            manager.setAccessible(true);
            manager.set(controller.get(), updates);
            // The reset keeps a dialog from the earlier round from passing for this one.
            ShadowDialog.reset();

            controller.start().resume().visible();
            // 1100 ms of looper time lets the fake manager's answer arrive and any dialog appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(available, dialog != null && dialog.isShowing());
            if (available) {
                // Tapping later_button must dismiss the dialog.
                dialog.findViewById(R.id.later_button).performClick();
                assertFalse(dialog.isShowing());
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void billingAnswersUnpaidAndAnEmptyProductListIsNoFault() {
        ActivityHome home = startHome();

        assertEquals("rC2R", new ThemeConfig(app).getToken());
        // An OK result with an empty product list must leave the token unchanged and throw
        // nothing.
        home.onProductDetailsResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                new ArrayList<>());
        assertEquals("rC2R", new ThemeConfig(app).getToken());
    }

    @Test
    public void backClosesAnOpenSheetFirstThenTheScreen() {
        ActivityHome home = startHome();
        openSheet(home);

        // Each back press first waits out the guard. The first press collapses the open sheet and
        // the second finishes the screen.
        pause();
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(home).getState());
        assertFalse(home.isFinishing());

        pause();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }
}
