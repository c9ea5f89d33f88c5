/*
 * Drives the calendar screen under Robolectric. It checks the month title and today's Hijri date
 * on start and steps one month back. It then taps days until one shows an event, checks that day's
 * Gregorian and Hijri texts, and checks them again after the two faces flip. Expected texts are
 * built separately: SimpleDateFormat in the Indonesian locale gives the Gregorian ones, and
 * CalendarWrapper with Catalog.hijriMonths gives the Hijri ones. The local month calendar must
 * mirror every prev/next click, because tap places touches from it.
 */
package com.sylalor.dev.alquranperkata.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sylalor.dev.alquranperkata.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.quran.ui4.Catalog;
import hijri.CalendarWrapper;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(CalendarActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String format(String pattern, Calendar date) {
        // The Indonesian locale makes month names match the screen's wording, so "MMMM yyyy"
        // yields an Indonesian month name and year.
        return new SimpleDateFormat(pattern, new Locale("id", "ID")).format(date.getTime());
    }

    private static String hijri(Date date) {
        CalendarWrapper hijri = new CalendarWrapper();
        hijri.setTime(date);
        // Indexes Catalog.hijriMonths directly by the wrapper's MONTH field and ends with " H", so
        // the result reads day, month name, year, H.
        return hijri.get(Calendar.DAY_OF_MONTH) + " " + Catalog.hijriMonths[hijri.get(Calendar.MONTH)]
                + " " + hijri.get(Calendar.YEAR) + " H";
    }

    /** Taps the given day of the month shown. */
    private static void tap(View grid, Calendar month, int day) {
        // Counts cells from the Sunday column of the first row, so month must be set to day 1 for
        // DAY_OF_WEEK to give the weekday of the 1st. For example, if the 1st is a Wednesday
        // (DAY_OF_WEEK 4), day 10 gives 4 - 1 + 10 - 1 = 12: column 5, row 1.
        int cell = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Splits the width into seven columns and aims at the centre of the cell's column. For
        // cell 12 that is 5.5/7 of the width.
        float x = grid.getWidth() / 7f * (cell % 7 + 0.5f);
        // Splits the height into seven bands and adds 1.5, which skips one band above the days and
        // aims at the centre of the band. Cell 12 lands at 2.5/7 of the height.
        float y = grid.getHeight() / 7f * (cell / 7 + 1.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap on the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthsStepAndATappedDayShowsItsDatesAndItsEventThenTheFacesFlip() {
        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Day 1 keeps DAY_OF_WEEK pointing at the first weekday, which tap needs.
        Calendar month = new GregorianCalendar();
        month.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format("MMMM yyyy", month), text(screen, R.id.back_title));
        // The front detail starts on today's Hijri date, not on the first of the month.
        assertEquals(hijri(new Date()), text(screen, R.id.front_detail));
        screen.findViewById(R.id.prev_button).performClick();
        month.add(Calendar.MONTH, -1);
        assertEquals(format("MMMM yyyy", month), text(screen, R.id.back_title));

        // Within half a year of any day there is a day with an event.
        View grid = screen.findViewById(R.id.calendar_view);
        Calendar tapped = (Calendar) month.clone();
        // Stops at the first tap that fills the event label. As a bound it also stops after 200
        // taps, which is more than half a year of days.
        for (int day = 1, taps = 0; text(screen, R.id.event_label).isEmpty() && taps < 200; day++, taps++) {
            // Past the month's last day, the screen is clicked forward before the next tap so the
            // grid shows the new month. The local month follows it, and the day restarts at 1.
            if (day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                screen.findViewById(R.id.next_button).performClick();
                month.add(Calendar.MONTH, 1);
                day = 1;
            }
            tap(grid, month, day);
            // Records the day just tapped, for the checks after the loop.
            tapped = (Calendar) month.clone();
            tapped.set(Calendar.DAY_OF_MONTH, day);
        }
        // Before the flip, the back face holds the Gregorian date and the front face the Hijri
        // one.
        assertEquals(format("d MMMM yyyy", tapped), text(screen, R.id.back_detail));
        assertEquals(hijri(tapped.getTime()), text(screen, R.id.front_detail));
        assertTrue(text(screen, R.id.event_label).startsWith(format("d MMMM", tapped) + ": "));

        // The Hijri title has no separately built expected value, so it is captured here to check
        // that it moves to the back.
        String hijriTitle = text(screen, R.id.front_title);
        // A flip swaps the faces: the Gregorian texts go to the front and the Hijri texts to the
        // back.
        screen.findViewById(R.id.flip_button).performClick();
        assertEquals(format("d MMMM yyyy", tapped), text(screen, R.id.front_detail));
        assertEquals(hijri(tapped.getTime()), text(screen, R.id.back_detail));
        assertEquals(format("MMMM yyyy", month), text(screen, R.id.front_title));
        assertEquals(hijriTitle, text(screen, R.id.back_title));
        // A tap while the cards still move is ignored, texts and all.
        screen.findViewById(R.id.flip_button).performClick();
        assertEquals(format("d MMMM yyyy", tapped), text(screen, R.id.front_detail));
        assertEquals(format("MMMM yyyy", month), text(screen, R.id.front_title));
    }
}
