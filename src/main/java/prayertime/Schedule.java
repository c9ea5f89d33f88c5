/*
 * Builds one day's prayer times from the stored settings and keeps the last result in a single
 * static cache. forDate builds the schedule on a cache miss. The constructor reads the place,
 * method, correction and offsets, then runs adhan's PrayerTimes for the day and the next day, and
 * rounds each time to the minute. getNextIndex compares only the clock time of now against the
 * times. A change of method, correction or offsets is not detected by forDate and needs clearCache
 * first.
 */
package prayertime;

import android.content.Context;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerAdjustments;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import common.Preferences;

/**
 * One day's prayer times for the saved place: subuh, terbit, dzuhur, ashar, maghrib, isya and the
 * next day's subuh, computed with the saved calculation method, the city's correction and the
 * minute offsets of JadwalShalatSettings. The last schedule built is kept until clearCache(), or
 * until another day is asked for or the saved place changes.
 */
public class Schedule {

    /**
     * JadwalShalatSettings' offset keys, in the order subuh, terbit, dzuhur, ashar, maghrib, isya.
     */
    private static final String[] OFFSET_KEYS = {
            "ReB5F8mK", "CjS5Q2hW", "QiP8H7rS", "XjW6Q6uW", "PmC5L2rW", "FqP6G8sD"
    };

    /**
     * The one shared schedule. It is read and replaced only inside the synchronized static
     * methods.
     */
    private static Schedule cache;

    private final int year;
    private final int dayOfYear;
    /**
     * The coordinates the schedule was built with, kept so forDate can tell when the stored place
     * has changed.
     */
    private final float[] place;
    private final GregorianCalendar[] times;

    private Schedule(Context context, GregorianCalendar date) {
        AlertDialogBuilder settings = new AlertDialogBuilder(context);
        Preferences preferences = new Preferences(context);
        place = settings.getCoordinates();
        Coordinates coordinates = new Coordinates(place[0], place[1]);

        CalculationParameters parameters = parametersFor(settings.getCalculationMethod());
        // Example: a correction of 2 with a subuh offset of 1 and a terbit offset of 0 gives subuh
        // +3 minutes and terbit −2 minutes.
        int correction = settings.getCityCorrection();
        int[] offsets = new int[OFFSET_KEYS.length];
        for (int i = 0; i < offsets.length; i++) {
            // Each offset is read from Preferences under its fixed key, and a missing key counts
            // as 0 minutes.
            offsets[i] = preferences.getInt(OFFSET_KEYS[i], 0);
        }
        // The correction moves the prayers later and the sunrise earlier.
        parameters.adjustments = new PrayerAdjustments(offsets[0] + correction,
                offsets[1] - correction, offsets[2] + correction, offsets[3] + correction,
                offsets[4] + correction, offsets[5] + correction);

        year = date.get(Calendar.YEAR);
        dayOfYear = date.get(Calendar.DAY_OF_YEAR);
        // The next day is built from the date alone, in the default time zone. add rolls over the
        // month and year, so 31 December becomes 1 January of the next year.
        GregorianCalendar nextDay = new GregorianCalendar(year, date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        // Both days use the same parameters, so tomorrow's subuh gets the same offset and
        // correction as today's.
        PrayerTimes today = new PrayerTimes(coordinates, dateOf(date), parameters);
        PrayerTimes tomorrow = new PrayerTimes(coordinates, dateOf(nextDay), parameters);
        times = new GregorianCalendar[]{
                calendarAt(today.fajr), calendarAt(today.sunrise), calendarAt(today.dhuhr),
                calendarAt(today.asr), calendarAt(today.maghrib), calendarAt(today.isha),
                calendarAt(tomorrow.fajr)
        };
    }

    /**
     * 1 Kemenag RI (fajr 20°, isha 18°), 2 Muslim World League, 3 Egyptian, 4 Umm al-Qura (isha
     * 90 minutes after maghrib).
     */
    private static CalculationParameters parametersFor(int method) {
        // Method 1 and any unknown number both fall to the default branch.
        switch (method) {
            case 2:
                return CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
            case 3:
                return CalculationMethod.EGYPTIAN.getParameters();
            case 4:
                return CalculationMethod.UMM_AL_QURA.getParameters();
            default:
                return new CalculationParameters(20.0, 18.0);
        }
    }

    private static DateComponents dateOf(Calendar date) {
        // Calendar months are 0-based, but DateComponents takes 1 to 12, so January (0) becomes 1.
        return new DateComponents(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The time rounded to the nearest minute, so the alarm goes off at the minute shown.
     */
    private static GregorianCalendar calendarAt(Date time) {
        GregorianCalendar calendar = new GregorianCalendar();
        // Adding half a minute and then truncating to whole minutes rounds the time. For example,
        // 04:31:29 becomes 04:31 and 04:31:30 becomes 04:32.
        calendar.setTimeInMillis((time.getTime() + 30_000L) / 60_000L * 60_000L);
        return calendar;
    }

    /**
     * Counts seconds since midnight and ignores the date, so a time on the next day compares as an
     * early time of today.
     */
    private static int secondOfDay(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 3600 + time.get(Calendar.MINUTE) * 60
                + time.get(Calendar.SECOND);
    }

    /**
     * Today's schedule.
     */
    public static Schedule getInstance(Context context) {
        return forDate(context, new GregorianCalendar());
    }

    /**
     * Rebuilds the schedule only when the cache is empty, the day differs, or the stored
     * coordinates differ. Otherwise every caller gets the same instance.
     */
    public static synchronized Schedule forDate(Context context, GregorianCalendar date) {
        if (cache == null || cache.year != date.get(Calendar.YEAR)
                || cache.dayOfYear != date.get(Calendar.DAY_OF_YEAR)
                || !Arrays.equals(cache.place, new AlertDialogBuilder(context).getCoordinates())) {
            cache = new Schedule(context, date);
        }
        return cache;
    }

    /**
     * Drops the kept schedule, so the next one is computed from the current settings.
     */
    public static synchronized void clearCache() {
        cache = null;
    }

    public GregorianCalendar[] getTimes() {
        return times;
    }

    /**
     * Index in getTimes() of the next time, by the time of day: the first of indices 0..5 later
     * than now, else 6 (the next day's subuh).
     */
    public short getNextIndex() {
        int now = secondOfDay(Calendar.getInstance());
        // Only today's six times are compared, and index 6 is the fallback. Example: at 13:00,
        // with dzuhur at 11:50 and ashar at 15:10, indices 0 to 2 are not later than now, so the
        // result is 3.
        for (short i = 0; i < 6; i++) {
            if (secondOfDay(times[i]) > now) {
                return i;
            }
        }
        return 6;
    }

    /**
     * 1-based number of the time now in progress, 0 before subuh: the same count as getNextIndex.
     */
    public short getCurrentPrayer() {
        // In the 13:00 example the result is 3, which as a 1-based count is the third time,
        // dzuhur, the one in progress.
        return getNextIndex();
    }
}
