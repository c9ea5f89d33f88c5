/*
 * Computes one day's prayer times through Schedule for a fixed place and date. The tests check the
 * order of the times, where dzuhur falls against solar noon, how the calculation method moves
 * subuh, and that the subuh offset moves subuh alone. Settings are written through
 * AlertDialogBuilder and Preferences before each computation, and the Schedule cache is cleared
 * every time so that the new settings take effect. The default time zone is set for the place and
 * restored afterwards.
 */
package prayertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import common.Preferences;

/**
 * Prayer times for Jakarta on 11 March 2024, as the city list saves Jakarta (correction 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private static final float LATITUDE = -6.2088f;
    private static final float LONGITUDE = 106.8456f;

    /**
     * Captured when the test object is made, before setUp changes the zone, so that tearDown can
     * put it back.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Context context;
    private AlertDialogBuilder settings;

    @Before
    public void setUp() {
        // The minute-of-day checks below assume UTC+7, the same offset that solarNoonMinutes adds.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        context = RuntimeEnvironment.getApplication();
        settings = new AlertDialogBuilder(context);
        settings.setLocation(LATITUDE, LONGITUDE);
        settings.setCityCorrection(2);
        Schedule.clearCache();
    }

    @After
    public void tearDown() {
        Schedule.clearCache();
        TimeZone.setDefault(savedZone);
    }

    private GregorianCalendar[] times() {
        // The cache is cleared on every call, so settings changed between two calls give fresh
        // times.
        Schedule.clearCache();
        return Schedule.forDate(context, new GregorianCalendar(2024, Calendar.MARCH, 11)).getTimes();
    }

    /**
     * Solar noon in minutes after local midnight (UTC+7), from the equation of time.
     */
    private static double solarNoonMinutes() {
        // 71 is the day of the year of the date that times() asks for, and gamma is that day's
        // fraction of the year in radians.
        double gamma = 2 * Math.PI / 365 * (71 - 1);
        double equationOfTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma)
                - 0.032077 * Math.sin(gamma) - 0.014615 * Math.cos(2 * gamma)
                - 0.040849 * Math.sin(2 * gamma));
        // This allows four minutes per degree of longitude. 720 − 4 × 106.8456 gives 292.6 minutes
        // UTC. Removing an equation of time of about −10.5 minutes and adding 420 for UTC+7 gives
        // about 723.1, close to 12:03 local time.
        return 720 - 4 * LONGITUDE - equationOfTime + 7 * 60;
    }

    private static double minutesOfDay(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
                + time.get(Calendar.SECOND) / 60.0;
    }

    @Test
    public void sevenTimesInOrderEndingWithTheNextDaysSubuh() {
        GregorianCalendar[] times = times();
        // Index 0 is subuh and index 6 is the next day's subuh, which is why index 6 falls on the
        // following day of the month.
        assertEquals(7, times.length);
        for (int i = 1; i < times.length; i++) {
            assertTrue("time " + i, times[i].after(times[i - 1]));
        }
        assertEquals(11, times[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(12, times[6].get(Calendar.DAY_OF_MONTH));
        double afterNoon = minutesOfDay(times[2]) - solarNoonMinutes();
        // Dzuhur, at index 2, must lie 1 to 3 minutes after solar noon, which is roughly 12:04 to
        // 12:06 here.
        assertTrue("dzuhur " + afterNoon + " min after solar noon", afterNoon >= 1 && afterNoon <= 3);
    }

    @Test
    public void kemenagSubuhWithTwentyDegreesComesBeforeMuslimWorldLeague() {
        // Only the subuh instants are compared, and the test requires method 1's subuh to come
        // before method 2's.
        settings.setCalculationMethod(1);
        long kemenag = times()[0].getTimeInMillis();
        settings.setCalculationMethod(2);
        long mwl = times()[0].getTimeInMillis();
        assertTrue(kemenag < mwl);
    }

    @Test
    public void subuhOffsetMovesOnlySubuh() {
        GregorianCalendar[] before = times();
        // Writing 5 under this key moves subuh by exactly 5 × 60,000 ms, while dzuhur keeps its
        // instant.
        new Preferences(context).putInt("ReB5F8mK", 5);
        GregorianCalendar[] after = times();
        assertEquals(5 * 60_000L, after[0].getTimeInMillis() - before[0].getTimeInMillis());
        assertEquals(before[2].getTimeInMillis(), after[2].getTimeInMillis());
    }
}
