/*
 * Shows a month calendar with two stacked cards that carry the Hijri and Gregorian readings. The
 * calendar view's month listener stores the shown month and year and refreshes the card titles.
 * Its date listener converts the chosen day through CalendarWrapper, then fills the card details
 * and an event line. The flip button moves the cards into each other's places, swaps their texts
 * and tells the calendar view the new mode. The animating flag blocks another flip until the move
 * ends, and isPrimaryVisible decides which card gets which text.
 */
package com.sylalor.dev.alquranperkata.homescreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import java.util.Calendar;

import app.quran.ui4.Catalog;
import app.quran.ui4.DrawableFactory;

import binding.CalendarBinding;

import dates.DateFormatter;
import dates.EventHelper;

import hijri.CalendarWrapper;

import common.AppPrefs;

public class CalendarActivity extends BaseActivity {
    /**
     * primaryFormatter writes the Gregorian card title; secondaryFormatter writes the date prefix
     * of the event line.
     */
    private final DateFormatter primaryFormatter = new DateFormatter(true);
    private final DateFormatter secondaryFormatter = new DateFormatter(false);
    private CalendarBinding binding;
    /**
     * 0-based, as Calendar.MONTH gives it; March is 2 and reaches AppPrefs.formatDate as 3.
     */
    private int displayMonth;
    private int displayYear;
    /**
     * True from the start of a flip until its timer finishes.
     */
    private boolean animating;
    /**
     * True means the front card holds the Hijri texts and the back card the Gregorian ones.
     */
    private boolean isPrimaryVisible = true;


    /**
     * Adds up getX along the parent chain until the parent is the root view. Example: a view at x
     * 12 inside a parent at x 30 whose own parent is the root returns 42.
     */
    private static float getAbsoluteX(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getX();
        } else {
            return view.getX() + getAbsoluteX((View) view.getParent());
        }
    }

    private static float getAbsoluteY(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getY();
        } else {
            return view.getY() + getAbsoluteY((View) view.getParent());
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTitles() {
        // Starts from the current time, so the time of day stays as now and only the month, year
        // and day are replaced.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, displayMonth);
        cal.set(Calendar.YEAR, displayYear);
        CalendarWrapper calwrap = new CalendarWrapper();

        // The title names the Hijri months of the first and last days of the shown month, because
        // the two can differ; getDayAmount gives the last day.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        calwrap.setTime(cal.getTime());
        String firstHijriMonth = Catalog.hijriMonths[calwrap.get(Calendar.MONTH)];
        cal.set(Calendar.DAY_OF_MONTH, binding.calendarView.getDayAmount());
        calwrap.setTime(cal.getTime());
        String lastHijriMonth = Catalog.hijriMonths[calwrap.get(Calendar.MONTH)];

        if (isPrimaryVisible) {
            binding.frontTitle.setText(firstHijriMonth + " - " + lastHijriMonth);
            // cal still holds the last day of the month here.
            binding.backTitle.setText(primaryFormatter.format(cal));
        } else {
            binding.backTitle.setText(firstHijriMonth + " - " + lastHijriMonth);
            binding.frontTitle.setText(primaryFormatter.format(cal));
        }
    }

    private void animateFlip() {
        if (animating) {
            return;
        }

        animating = true;

        float frontX = getAbsoluteX(binding.frontCard);
        float frontY = getAbsoluteY(binding.frontCard);
        float backX = getAbsoluteX(binding.backCard);
        float backY = getAbsoluteY(binding.backCard);
        // This is the absolute width gap between the cards: widths of 300 and 200 give 100.
        float diffX = Math.max(binding.backCard.getWidth() - binding.frontCard.getWidth(),
                binding.frontCard.getWidth() - binding.backCard.getWidth());

        if (isPrimaryVisible) {
            // xBy and yBy move relative to the current place. Each card travels to the other's
            // measured position, with diffX added to the back card here and to the front card on
            // the way back, so the second flip undoes the first.
            binding.frontCard.animate().xBy(backX - frontX).yBy(backY - frontY);
            binding.backCard.animate().xBy(-(backX - frontX) - diffX).yBy(-(backY - frontY));
            isPrimaryVisible = false;
        } else {
            binding.frontCard.animate().xBy((backX - frontX) + diffX).yBy(backY - frontY);
            binding.backCard.animate().xBy(-(backX - frontX)).yBy(-(backY - frontY));
            isPrimaryVisible = true;
        }

        // Allow the next flip once the card animation has finished
        final long totalTime = binding.frontCard.animate().getDuration() + 10;
        new CountDownTimer(totalTime, totalTime) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                animating = false;
            }

        }.start();

        // Passes the already toggled isPrimaryVisible to the calendar view.
        binding.calendarView.setHijriToJulian(isPrimaryVisible);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Uses the saved accent color, or md_orange_200 when none is stored.
        int primaryColor = prefs.getInt("oW1F", ContextCompat.getColor(this, R.color.md_orange_200));
        int titleColor = ContextCompat.getColor(this, R.color.title_light);
        int selectedDayTextColor = ContextCompat.getColor(this, R.color.day_text_light);

        // Dark mode uses fixed theme colors instead of the saved color. In light mode the
        // current-day circle is the saved color at alpha 40 of 255.
        binding.calendarView.setSelectedDayCircleColor(isDarkMode ? selectedDayTextColor : primaryColor);
        binding.calendarView.setCurrentDayCircleColor(isDarkMode ? titleColor : ColorUtils.setAlphaComponent(primaryColor, 40));
        binding.calendarView.setCurrentDayTextColor(isDarkMode ? selectedDayTextColor : primaryColor);
        binding.background.setBackground(DrawableFactory.createGradientDrawable(this, backgroundColor, isDarkMode));
        if (isDarkMode) {
            binding.overlay.setAlpha(0.5f);
        }

        binding.calendarView.setOnMonthChangedListener(date -> {
            CalendarActivity.this.displayMonth = date.get(Calendar.MONTH);
            CalendarActivity.this.displayYear = date.get(Calendar.YEAR);
            updateTitles();
        });

        binding.calendarView.setOnDateSelectedListener(date -> {
            // The day comes from the view's selection. A new Calendar takes the month, year, day
            // and hour from date, keeping the current minutes, and is then converted to Hijri.
            int day = binding.calendarView.getSelectedDay();
            date.set(Calendar.DAY_OF_MONTH, day);
            Calendar actualDate = Calendar.getInstance();
            actualDate.set(Calendar.MONTH, date.get(Calendar.MONTH));
            actualDate.set(Calendar.YEAR, date.get(Calendar.YEAR));
            actualDate.set(Calendar.DAY_OF_MONTH, day);
            actualDate.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY));
            CalendarWrapper calwrap = new CalendarWrapper();
            calwrap.setTime(actualDate.getTime());
            int hijriYear = calwrap.get(Calendar.YEAR);
            int hijriMonth = calwrap.get(Calendar.MONTH);
            int hijriDay = calwrap.get(Calendar.DAY_OF_MONTH);
            String hijriMonthString = Catalog.hijriMonths[hijriMonth];
            // Example: day 5 gives "5 " followed by the secondaryFormatter text, placed in front
            // of any event name.
            String secondary = day + " " + secondaryFormatter.format(actualDate);
            String event = EventHelper.getEvent(calwrap);

            // An empty event leaves the label blank; otherwise the date is placed in front of it.
            if (!event.isEmpty()) {
                event = secondary + ": " + event;
            }

            binding.eventLabel.setText(event);

            // The Gregorian date goes to the back card; displayMonth is 0-based, hence the + 1.
            if (isPrimaryVisible) {
                binding.backDetail.setText(
                        AppPrefs.formatDate(day, this.displayMonth + 1, this.displayYear));
                binding.frontDetail.setText(getResources().getString(
                        R.string.date_template,
                        hijriDay, hijriMonthString, hijriYear
                ));
            } else {
                binding.backDetail.setText(getResources().getString(
                        R.string.date_template,
                        hijriDay, hijriMonthString, hijriYear
                ));
                binding.frontDetail.setText(
                        AppPrefs.formatDate(day, this.displayMonth + 1, this.displayYear));
            }
        });

        binding.nextButton.setOnClickListener(v -> binding.calendarView.nextMonth());
        binding.prevButton.setOnClickListener(v -> binding.calendarView.previousMonth());
        // The front and back texts trade places each time the cards flip; a press while they still
        // move is ignored, as animateFlip ignores it.
        binding.flipButton.setOnClickListener(v -> {
            if (animating) {
                return;
            }
            // animateFlip toggles isPrimaryVisible before the texts swap, so the swapped texts
            // match the new value and later title or date updates write to the right cards.
            animateFlip();
            final String front = binding.frontDetail.getText().toString();
            binding.frontDetail.setText(binding.backDetail.getText().toString());
            binding.backDetail.setText(front);
            String top = binding.frontTitle.getText().toString();

            binding.frontTitle.setText(binding.backTitle.getText().toString());
            binding.backTitle.setText(top);
        });
    }
}
