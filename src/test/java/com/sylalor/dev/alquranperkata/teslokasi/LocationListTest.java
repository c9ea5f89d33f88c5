/*
 * Drives the location pickers end to end under Robolectric. A dialog option on the prayer-times
 * screen opens the province list. A picked province opens the city list, and a picked city saves a
 * place that the prayer times, home and qibla screens then show. The helpers work on any list
 * screen: search types into the search box and reads back the laid-out rows, pickFirst taps the
 * top row and returns the intent it started, and pull drags a finger down the list. The schedule
 * cache is static, so each test clears it when it ends.
 */
package com.sylalor.dev.alquranperkata.teslokasi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.homescreen.ActivityHome;
import com.sylalor.dev.alquranperkata.jadwalshalat.JadwalShalat;
import com.sylalor.dev.alquranperkata.qiblat.QiblatActivity;

import common.Preferences;
import prayertime.AlertDialogBuilder;
import prayertime.Schedule;
import testing.Screens;
import testing.ShippedData;

@RunWith(RobolectricTestRunner.class)
public class LocationListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Cleared so that the next test computes its own times and does not reuse the ones
        // computed for this test's place.
        Schedule.clearCache();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity screen) {
        // The list is laid out first, so that every adapter row has a bound view holder for the
        // callers to read.
        return Screens.laidOut(screen.findViewById(R.id.recycler_view));
    }

    /** The names listed after a search for the given text. */
    private static String search(Activity screen, String query) {
        ((EditText) screen.findViewById(R.id.edit_search)).setText(query);
        // The list is laid out after the text changes, so it reflects the filtered adapter. Every
        // name is followed by ';', so two matches give "Jawa Barat;Jawa Timur;" and no match gives
        // an empty string.
        RecyclerView list = list(screen);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that has no view, and that
            // would fail here. The layout above gives each filtered row a view.
            names.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.text_name)).getText()).append(';');
        }
        return names.toString();
    }

    /** A finger drawn down the list from near its top, so that it pulls past the first row. */
    private static void pull(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All events share one timestamp and x = 200. The y value runs 100, 300, 500, and the
            // up event stays at 500 because Math.min caps i at 2, so the finger travels 400 pixels
            // down.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], 200, 100 + Math.min(i, 2) * 200, 0);
            list.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once the list has handled it.
            event.recycle();
        }
    }

    private static Intent pickFirst(Activity screen) {
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row ends the list screen, and the intent of the next screen is then read from
        // the shadow.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aProvinceThenACityPickedBecomeThePlaceOfThePrayerTimesHomeAndTheQibla() throws Exception {
        ShippedData.install(app);
        // The starting place is Jakarta, saved both as coordinates and as a display name, so the
        // text checks later show that the pick replaced both.
        new AlertDialogBuilder(app).setLocation(-6.2088f, 106.8456f);
        new Preferences(app).setLocationName("Kota Jakarta, DKI Jakarta");
        ActivityController<JadwalShalat> times = Robolectric.buildActivity(JadwalShalat.class).setup();
        Screens.idle();
        times.get().findViewById(R.id.loc_icon).performClick();
        // The click shows a dialog fragment, which is only added once queued main-thread work
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) times.get().getSupportFragmentManager().findFragmentByTag("stRv3j3"))
                .getDialog().findViewById(R.id.off_option).performClick();
        // The dialog option starts the province list. Its intent is passed to ProvinceListActivity
        // below so that the list gets the same extras.
        Intent chooseProvince = shadowOf(times.get()).getNextStartedActivity();
        // Paused and stopped as it would be while the picker covers it. The start and resume
        // further down make it read the saved place again.
        times.pause().stop();

        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class, chooseProvince).setup().get();
        assertEquals("Pilih Provinsi", text(provinces, R.id.text_title));
        assertEquals("Jawa Barat;Jawa Timur;", search(provinces, "jawa"));
        // Jawa Barat is the first of the two matches, so its id 3 and its name go to the city
        // list.
        Intent chooseCity = pickFirst(provinces);
        assertEquals(3, chooseCity.getIntExtra("IdProvince", 0));
        assertEquals("Jawa Barat", chooseCity.getStringExtra("textProvince"));

        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, chooseCity).setup().get();
        assertEquals("Kota Bandung;", search(cities, "band"));
        // Picking the city writes its coordinates, which are read back through a new
        // AlertDialogBuilder.
        pickFirst(cities);
        AlertDialogBuilder place = new AlertDialogBuilder(app);
        assertEquals(-6.9175f, place.getCoordinates()[0], 0.0001f);
        assertEquals(107.6191f, place.getCoordinates()[1], 0.0001f);

        // Resuming the kept prayer-times screen shows the new city and province.
        times.start().resume();
        assertEquals("Kota Bandung, Jawa Barat", text(times.get(), R.id.location_text));
        // The region line is compared with whatever the saved place reports, not with fixed text.
        assertEquals(place.getRegionName(), text(times.get(), R.id.region_text));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals("Jawa Barat", text(home, R.id.textViewTitle));
        assertEquals("Kota Bandung", text(home, R.id.textViewSubTitle));
        QiblatActivity qibla = Robolectric.buildActivity(QiblatActivity.class).setup().get();
        assertEquals("Kota Bandung", text(qibla, R.id.location_text));
        // The great circle from Bandung to the Kaaba is 8031 km long.
        assertTrue(text(qibla, R.id.distance_text).contains("8031"));
    }

    @Test
    public void theDivisionMenuListsAnotherKindOfRegionAndASearchWithoutMatchListsNone() {
        // Built without an intent, the list starts on provinces.
        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class).setup().get();
        Screens.idle();
        provinces.findViewById(R.id.button_menu).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup holds four entries. The second one switches the list to another kind of
        // division, and both the list title and the city screen title change with it.
        assertEquals(4, menu.getChildCount());
        menu.getChildAt(1).performClick();

        assertEquals("Pilih Negara Bagian", text(provinces, R.id.text_title));
        // No entry of this division matches "aceh", so the list is empty. An empty query then
        // lists every entry again.
        assertEquals("", search(provinces, "aceh"));
        assertEquals("Selangor;Wilayah Persekutuan Kuala Lumpur;", search(provinces, ""));
        // The intent from pickFirst carries the division to the city list, which names its own
        // kind of region.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pickFirst(provinces)).setup().get();
        assertEquals("Pilih Distrik", text(cities, R.id.text_title));
    }

    @Test
    public void aPullAfterASearchHasShortenedTheListBouncesTheRemainingRows() {
        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class).setup().get();
        Screens.idle();
        // The first pull works on the full list. The second pull comes after the search has left
        // two rows.
        pull(list(provinces));
        assertEquals("Jawa Barat;Jawa Timur;", search(provinces, "jawa"));
        pull(list(provinces));
        Screens.idle();
        // getChildCount counts attached row views, so after the animations settle it shows whether
        // both remaining rows are still on screen.
        assertEquals(2, list(provinces).getChildCount());
    }
}
