/*
 * Sets the clock to 12:30 local time through the default zone and puts the place on that zone's
 * meridian. Zone and cache are restored after the test.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import prayertime.AlertDialogBuilder;
import prayertime.Schedule;

@RunWith(RobolectricTestRunner.class)
public class CountdownCalculatorTest {

    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        Schedule.clearCache();
        TimeZone.setDefault(savedZone);
    }

    /**
     * The clock is fixed at 12:30 by choosing the time zone, and the place on the meridian of that
     * zone, so that the sun there stands about as the clock says: dzuhur has passed, ashar is next.
     */
    @Test
    public void atHalfPastTwelveTheCountdownRunsToAshar() {
        long now = System.currentTimeMillis();
        int utcMinutes = (int) (now / 60_000L % (24 * 60));
        // At 09:10 UTC, utcMinutes is 550: 750 - 550 + 720 = 920, floorMod leaves 920, and minus
        // 720 gives +200 minutes, so local time is 12:30. The shift keeps the offset between -720
        // and +719 minutes.
        int offsetMinutes = Math.floorMod(12 * 60 + 30 - utcMinutes + 720, 24 * 60) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offsetMinutes * 60_000, "Clock"));
        Context context = RuntimeEnvironment.getApplication();
        // The sun moves one degree every four minutes, so an offset of +200 minutes gives a
        // longitude of 50°.
        new AlertDialogBuilder(context).setLocation(-6.2f, offsetMinutes / 4f);
        Schedule.clearCache();

        CountdownCalculator countdown = new CountdownCalculator();
        Schedule schedule = Schedule.getInstance(context);
        countdown.update(schedule);

        assertEquals(3, countdown.getDayIndex());
        assertEquals(schedule.getTimes()[3].getTimeInMillis() - now, countdown.getMillisUntil(), 2000);
    }
}
