/*
 * Finds the label of a Hijri date by comparing the month and day a CalendarWrapper reports against
 * a fixed table.
 */
package dates;

import java.util.Calendar;

import hijri.CalendarWrapper;

/**
 * The well-known Islamic days of the Hijri year.
 */
public class EventHelper {

    /**
     * {Hijri month (0 is Muharram), day of month, label}.
     */
    private static final Object[][] EVENTS = {
            {0, 1, "Tahun Baru Islam"},
            {0, 10, "Hari Asyura"},
            {2, 12, "Maulid Nabi Muhammad SAW"},
            {6, 27, "Isra Mi'raj Nabi Muhammad SAW"},
            {7, 15, "Nisfu Sya'ban"},
            {8, 1, "Awal Ramadhan"},
            {8, 17, "Nuzulul Qur'an"},
            {9, 1, "Hari Raya Idul Fitri"},
            {11, 9, "Hari Arafah"},
            {11, 10, "Hari Raya Idul Adha"},
            {11, 11, "Hari Tasyrik"},
            {11, 12, "Hari Tasyrik"},
            {11, 13, "Hari Tasyrik"}
    };

    /**
     * The label of the Hijri day the calendar holds, or "" when it is no such day.
     */
    public static String getEvent(CalendarWrapper date) {
        // The wrapper's fields hold the Hijri date. For example, month 9 with day 1 matches the
        // Idul Fitri row.
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        // The first matching row is returned. No two rows share a month and day, so the order of
        // the rows does not change the result.
        for (Object[] event : EVENTS) {
            if ((int) event[0] == month && (int) event[1] == day) {
                return (String) event[2];
            }
        }
        // The empty string is the only answer for a day with no entry, so callers compare against
        // it rather than null.
        return "";
    }
}
