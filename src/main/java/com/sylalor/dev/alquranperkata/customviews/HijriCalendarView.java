/*
 * Draws a month as a 7-column grid under a row of weekday names. The shown month is kept in month,
 * pinned to day 1, and the selection is kept as a day number in selectedDay. onDraw walks days 1
 * to getDayAmount, places each one by firstColumn, and asks a CalendarWrapper for that day's Hijri
 * day number. Touches map back to a cell and a day. Month moves and selections reach the listeners
 * as cloned Calendars, so callers cannot change the view's state through them.
 */
package com.sylalor.dev.alquranperkata.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import app.quran.ui4.ColorHelper;
import hijri.CalendarWrapper;

/**
 * Month grid of the Gregorian calendar in which every day also shows its Hijri day. While
 * hijriToJulian is true the Hijri day is the large number and the Gregorian day the small one;
 * false swaps them. Today gets a circle and its own text colour, the selected day a circle of its
 * own. Setting a listener reports the shown month, or today as the selected date, right away.
 */
public class HijriCalendarView extends View {

    public interface OnMonthChangedListener {
        void onMonthChanged(Calendar month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar date);
    }

    private static final int COLUMNS = 7;
    /**
     * Six week rows cover any month: 31 days starting in column 6 fill cells 6 to 36, rows 0 to 5.
     * The height is split into ROWS + 1 bands, the first holding the weekday names.
     */
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays;
    /**
     * First day of the shown month.
     */
    private final Calendar month = Calendar.getInstance();
    private final Calendar today = Calendar.getInstance();
    private int selectedDay;
    private boolean hijriToJulian = true;
    private int textColor;
    private int selectedDayCircleColor = Color.GRAY;
    private int currentDayCircleColor = Color.LTGRAY;
    private int currentDayTextColor = Color.BLACK;
    private OnMonthChangedListener monthChangedListener;
    private OnDateSelectedListener dateSelectedListener;

    public HijriCalendarView(Context context) {
        this(context, null);
    }

    public HijriCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ordinary day numbers use the theme's textColorPrimary, with black as the fallback; the
        // TypedArray is recycled once the colour is read.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        textColor = colors.getColor(0, Color.BLACK);
        colors.recycle();
        String[] shortWeekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        weekdays = new String[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            // getShortWeekdays is indexed by the Calendar day constants, so SUNDAY + i fills the
            // array Sunday first, matching firstColumn.
            weekdays[i] = shortWeekdays[Calendar.SUNDAY + i];
        }
        // month stays on day 1 from here on, because adding months keeps the day; firstColumn
        // relies on that.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The selection starts on today's day number, which belongs to the month shown at start.
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
        // Reporting at once lets a caller show the initial month without a separate query.
        notifyMonthChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        // Reporting at once hands the new listener the current selection, which is today at start.
        notifyDateSelected();
    }

    public void setHijriToJulian(boolean hijriToJulian) {
        this.hijriToJulian = hijriToJulian;
        invalidate();
    }

    public void setSelectedDayCircleColor(int color) {
        selectedDayCircleColor = color;
        invalidate();
    }

    public void setCurrentDayCircleColor(int color) {
        currentDayCircleColor = color;
        invalidate();
    }

    public void setCurrentDayTextColor(int color) {
        currentDayTextColor = color;
        invalidate();
    }

    /**
     * Number of days in the shown month.
     */
    public int getDayAmount() {
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Selected day of the shown month.
     */
    public int getSelectedDay() {
        return selectedDay;
    }

    public void nextMonth() {
        moveMonth(1);
    }

    public void previousMonth() {
        moveMonth(-1);
    }

    /**
     * The selected day keeps its number, limited to the new month's length.
     */
    private void moveMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        // Example: day 31 selected in January becomes 28 when moving to a 28-day February.
        selectedDay = Math.min(selectedDay, getDayAmount());
        invalidate();
        notifyMonthChanged();
    }

    private void notifyMonthChanged() {
        if (monthChangedListener != null) {
            // The clone keeps the listener from moving this view's month.
            monthChangedListener.onMonthChanged((Calendar) month.clone());
        }
    }

    private void notifyDateSelected() {
        if (dateSelectedListener != null) {
            // Example: month March 1 with selectedDay 15 reports March 15.
            Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, selectedDay);
            dateSelectedListener.onDateSelected(date);
        }
    }

    /**
     * Column of day 1, 0 for Sunday.
     */
    private int firstColumn() {
        // Example: a month whose day 1 is a Wednesday gives DAY_OF_WEEK 4 minus SUNDAY 1, which is
        // column 3.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Year and month are compared too, so the same day number in another shown month is not
     * marked.
     */
    private boolean isToday(int day) {
        return today.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == day;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Cell sizes match onDraw, so a tap lands on the day drawn under it.
            float cellWidth = getWidth() / (float) COLUMNS;
            float cellHeight = getHeight() / (float) (ROWS + 1);
            int column = (int) (event.getX() / cellWidth);
            // The header band becomes row -1 and is rejected by the check below.
            int row = (int) (event.getY() / cellHeight) - 1;
            // Example: with firstColumn 3, a tap in row 0, column 5 gives 0*7 + 5 - 3 + 1 = day 3.
            // Blank cells before day 1 give 0 or less.
            int day = row * COLUMNS + column - firstColumn() + 1;
            // A tap at the very right edge can yield column 7, and cells after the month end give
            // days past getDayAmount; such taps change nothing.
            if (row >= 0 && column < COLUMNS && day >= 1 && day <= getDayAmount()) {
                selectedDay = day;
                invalidate();
                notifyDateSelected();
            }
            // performClick runs on every release, inside the grid or not, so click listeners and
            // accessibility see each tap.
            performClick();
            return true;
        }
        // Claiming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Overridden only to pair with the performClick call in onTouchEvent.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) (ROWS + 1);
        // Text scales with the cell height; for example, a 70 px cell gives 28 px for the large
        // number and 15.4 px for the small one.
        float largeSize = cellHeight * 0.4F;
        float smallSize = cellHeight * 0.22F;

        textPaint.setColor(textColor);
        textPaint.setTextSize(smallSize);
        for (int i = 0; i < COLUMNS; i++) {
            // Each weekday name is centred in its column, with its baseline at 0.6 of the header
            // height.
            canvas.drawText(weekdays[i], cellWidth * (i + 0.5F), cellHeight * 0.6F, textPaint);
        }

        // Working on a clone lets DAY_OF_MONTH be set per cell while month stays on day 1.
        Calendar gregorian = (Calendar) month.clone();
        CalendarWrapper hijri = new CalendarWrapper();
        int offset = firstColumn();
        for (int day = 1; day <= getDayAmount(); day++) {
            // Example: with firstColumn 3, day 1 goes to cell 3 (row 0, column 3) and day 5 to
            // cell 7 (row 1, column 0); top adds one band for the header.
            int cell = offset + day - 1;
            float cx = cellWidth * (cell % COLUMNS + 0.5F);
            float top = cellHeight * (cell / COLUMNS + 1);
            float cy = top + cellHeight / 2F;

            // The selected circle takes precedence, so when today is selected only the selected
            // colour shows.
            if (day == selectedDay) {
                circlePaint.setColor(selectedDayCircleColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.45F, circlePaint);
            } else if (isToday(day)) {
                circlePaint.setColor(currentDayCircleColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.45F, circlePaint);
            }

            gregorian.set(Calendar.DAY_OF_MONTH, day);
            // Each Gregorian day's Date goes to the CalendarWrapper, whose DAY_OF_MONTH is then
            // used as that day's Hijri number.
            hijri.setTime(gregorian.getTime());
            int hijriDay = hijri.get(Calendar.DAY_OF_MONTH);
            int large = hijriToJulian ? hijriDay : day;
            int small = hijriToJulian ? day : hijriDay;

            // A selected day's numbers take black or white, whichever reads on its circle.
            textPaint.setColor(day == selectedDay ? ColorHelper.textOn(selectedDayCircleColor)
                    : isToday(day) ? currentDayTextColor : textColor);
            textPaint.setTextSize(largeSize);
            // The large number's baseline sits slightly below the cell centre.
            canvas.drawText(String.valueOf(large), cx, cy + largeSize * 0.2F, textPaint);
            textPaint.setTextSize(smallSize);
            // The small number's baseline sits 1.1 small text sizes below the large number's
            // baseline.
            canvas.drawText(String.valueOf(small), cx, cy + largeSize * 0.2F + smallSize * 1.1F, textPaint);
        }
    }
}
