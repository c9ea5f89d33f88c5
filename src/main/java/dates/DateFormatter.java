/*
 * Formats a Calendar's month, with or without the year, as Indonesian text using one
 * SimpleDateFormat per instance.
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Indonesian month name of a calendar date, with the year ("Maret 2024") for a month title, or
 * alone ("Maret") to follow a day number.
 */
public class DateFormatter {

    private final SimpleDateFormat format;

    public DateFormatter(boolean withYear) {
        format = new SimpleDateFormat(withYear ? "MMMM yyyy" : "MMMM", new Locale("id", "ID"));
    }

    public String format(Calendar date) {
        // The formatter takes the calendar's own zone before formatting, so the month shown is the
        // one in that zone, not in the device zone.
        format.setTimeZone(date.getTimeZone());
        return format.format(date.getTime());
    }
}
