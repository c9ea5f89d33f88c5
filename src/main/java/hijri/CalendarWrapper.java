/*
 * Adapts android.icu's IslamicCalendar, set to Umm al-Qura, to java.util.Calendar, and lets the
 * ICU calendar do all the date math. computeFields copies the ICU fields out for the current time,
 * and computeTime feeds the set fields back in to get the time. add and roll pass through
 * milliseconds. Both calendars must share the time zone, which the constructor sets once.
 */
package hijri;

import android.icu.util.IslamicCalendar;

import java.util.Calendar;

/**
 * A Calendar whose fields hold the Hijri date (Umm al-Qura) of its time: YEAR, MONTH (0 is
 * Muharram) and DAY_OF_MONTH are Hijri, the time of day is the same as in the default time zone.
 */
public class CalendarWrapper extends Calendar {

    /**
     * The fields computeTime hands on: the date as year, month and day, and the time of day.
     */
    private static final int[] DATE_TIME_FIELDS = {
            ERA, YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND
    };

    private final IslamicCalendar hijri = new IslamicCalendar();

    public CalendarWrapper() {
        hijri.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        // Copies this Calendar's default zone to the ICU calendar by id, so both agree on where a
        // day begins. Later setTimeZone calls on this object are not passed on.
        hijri.setTimeZone(android.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
        setTimeInMillis(System.currentTimeMillis());
    }

    @Override
    protected void computeTime() {
        // Clearing first means any field not set here takes the ICU default rather than a value
        // left from an earlier time.
        hijri.clear();
        for (int field : DATE_TIME_FIELDS) {
            if (isSet(field)) {
                // internalGet reads the stored value without triggering a recompute, which keeps
                // computeTime from calling itself.
                hijri.set(field, internalGet(field));
            }
        }
        time = hijri.getTimeInMillis();
    }

    @Override
    protected void computeFields() {
        hijri.setTimeInMillis(time);
        // Copies every field by index. This relies on java.util.Calendar and the ICU Calendar
        // using the same numbers for fields 0 through FIELD_COUNT - 1.
        for (int field = 0; field < FIELD_COUNT; field++) {
            fields[field] = hijri.get(field);
            isSet[field] = true;
        }
    }

    @Override
    public void add(int field, int amount) {
        // getTimeInMillis first resolves any pending set fields. The ICU calendar then applies the
        // Hijri rules, so adding 1 to MONTH moves to the next Hijri month with its own length.
        hijri.setTimeInMillis(getTimeInMillis());
        hijri.add(field, amount);
        setTimeInMillis(hijri.getTimeInMillis());
    }

    @Override
    public void roll(int field, boolean up) {
        // Same round trip as add: roll changes one field without carrying into larger fields,
        // following the Hijri month and year lengths.
        hijri.setTimeInMillis(getTimeInMillis());
        hijri.roll(field, up);
        setTimeInMillis(hijri.getTimeInMillis());
    }

    @Override
    public int getMinimum(int field) {
        // The field limits come from the ICU calendar, so range checks use Hijri months and days
        // rather than Gregorian ones.
        return hijri.getMinimum(field);
    }

    @Override
    public int getMaximum(int field) {
        return hijri.getMaximum(field);
    }

    @Override
    public int getGreatestMinimum(int field) {
        return hijri.getGreatestMinimum(field);
    }

    @Override
    public int getLeastMaximum(int field) {
        return hijri.getLeastMaximum(field);
    }
}
