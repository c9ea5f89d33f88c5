/*
 * Checks that the offset buttons on the settings screen change the saved offsets, and that the
 * prayer list shows the shifted times on return. Jakarta's zone and coordinates are fixed so the
 * times are repeatable. Times are read back from the list rows as minutes of the day, parsed with
 * the 12- or 24-hour pattern the device setting picks. Navigation follows the intents each screen
 * starts, and each screen finishes as it opens the other.
 */
package com.sylalor.dev.alquranperkata.jadwalshalat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sylalor.dev.alquranperkata.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import common.Preferences;
import prayertime.AlertDialogBuilder;
import prayertime.Schedule;

@RunWith(RobolectricTestRunner.class)
public class JadwalShalatSettingsTest {

    /**
     * Restored in tearDown, since the test switches to Asia/Jakarta.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Schedule.clearCache();
        TimeZone.setDefault(savedZone);
    }

    /** Minute of the day of the given row of the prayer times. */
    private int minuteOfRow(JadwalShalat screen, int index) throws Exception {
        // The row's TextSwitcher holds two TextViews; the current one is the one visible.
        TextSwitcher time = ((LinearLayout) screen.findViewById(R.id.prayer_list)).getChildAt(index)
                .findViewById(R.id.prayer_time);
        Calendar at = Calendar.getInstance();
        // Parsing yields a date on the epoch day, and only its hour and minute are used. For
        // example, "04:35" gives 4 * 60 + 35 = 275.
        at.setTime(new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(app)
                ? "HH:mm " : "hh:mm a", Locale.getDefault())
                .parse(((TextView) time.getCurrentView()).getText().toString()));
        return at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void offsetsSetEarlierOrLaterMoveTheTimesShownOnReturn() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        new AlertDialogBuilder(app).setLocation(-6.2088f, 106.8456f);
        new Preferences(app).setLocationName("Kota Jakarta, DKI Jakarta");
        // Cleared after the location is saved so the screen computes times for Jakarta.
        Schedule.clearCache();
        JadwalShalat before = Robolectric.buildActivity(JadwalShalat.class).setup().get();
        // Rows 0, 2 and 5 are the rows the checks later treat as Subuh, Dzuhur and Isya.
        int[] minutes = {minuteOfRow(before, 0), minuteOfRow(before, 2), minuteOfRow(before, 5)};
        before.findViewById(R.id.btnSetting).performClick();
        // This intent is what builds the settings screen next.
        Intent open = shadowOf(before).getNextStartedActivity();
        assertTrue(before.isFinishing());

        JadwalShalatSettings settings = Robolectric.buildActivity(JadwalShalatSettings.class, open).setup().get();
        // Three steps later make +3 minutes for Subuh.
        for (int i = 0; i < 3; i++) {
            settings.findViewById(R.id.subuh_later_button).performClick();
        }
        settings.findViewById(R.id.isya_earlier_button).performClick();
        settings.findViewById(R.id.isya_earlier_button).performClick();
        // One step later and one step earlier leave Dzuhur at no change.
        settings.findViewById(R.id.dzuhur_later_button).performClick();
        settings.findViewById(R.id.dzuhur_earlier_button).performClick();
        assertEquals("3 menit lebih lambat", text(settings, R.id.subuh_offset_text));
        assertEquals("2 menit lebih awal", text(settings, R.id.isya_offset_text));
        // A step the other way from a later offset goes back to none first.
        assertEquals("0 menit lebih awal", text(settings, R.id.dzuhur_offset_text));

        // Going back starts the prayer list again and finishes the settings screen.
        settings.getOnBackPressedDispatcher().onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertTrue(settings.isFinishing());
        JadwalShalat after = Robolectric.buildActivity(JadwalShalat.class, back).setup().get();
        // Subuh moves 3 minutes later, Dzuhur is unchanged, and Isya moves 2 minutes earlier.
        assertEquals(minutes[0] + 3, minuteOfRow(after, 0));
        assertEquals(minutes[1], minuteOfRow(after, 2));
        assertEquals(minutes[2] - 2, minuteOfRow(after, 5));
        // A fresh settings screen built without the intent still shows Isya's offset, so the
        // offsets are saved and not only passed along.
        JadwalShalatSettings again = Robolectric.buildActivity(JadwalShalatSettings.class).setup().get();
        assertEquals("2 menit lebih awal", text(again, R.id.isya_offset_text));
    }
}
