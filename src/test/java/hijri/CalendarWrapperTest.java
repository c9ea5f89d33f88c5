/*
 * Checks that CalendarWrapper turns a Gregorian day into the expected Hijri day, month and year.
 */
package hijri;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarWrapperTest {

    /**
     * {day, month (0 is Muharram), year} of the Hijri date at noon of a Gregorian date.
     */
    private static int[] hijriOf(int year, int month, int day) {
        CalendarWrapper hijri = new CalendarWrapper();
        // Noon keeps the instant far from midnight, so a time-zone difference of a few hours
        // cannot move it to a neighbouring day.
        hijri.setTime(new GregorianCalendar(year, month, day, 12, 0).getTime());
        return new int[]{hijri.get(Calendar.DAY_OF_MONTH), hijri.get(Calendar.MONTH),
                hijri.get(Calendar.YEAR)};
    }

    @Test
    public void gregorianDatesGiveTheirUmmAlQuraDates() {
        // 1 Ramadhan 1445 and 1 Syawal 1445.
        assertArrayEquals(new int[]{1, 8, 1445}, hijriOf(2024, Calendar.MARCH, 11));
        assertArrayEquals(new int[]{1, 9, 1445}, hijriOf(2024, Calendar.APRIL, 10));
    }
}
