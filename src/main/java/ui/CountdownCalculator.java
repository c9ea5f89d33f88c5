package ui;

import prayertime.Schedule;

import java.util.Calendar;
import java.util.Date;

import hijri.CalendarWrapper;

import app.quran.ui4.Catalog;

/**
 * Time left until the schedule's current entry, plus the Hijri date line.
 */
public class CountdownCalculator {

  private long millisUntil;
  private short dayIndex;
  private int day;
  private int month;
  private int year;

  private final Calendar now = Calendar.getInstance();
  public String formatNextDate(Schedule schedule){
    Calendar hijri= new CalendarWrapper();
    Calendar maghrib =schedule.getTimes()[4];

    // from the schedule's fifth time on, the date of the following day is shown
    if(this.now.getTime().compareTo(maghrib.getTime()) < 0){
      this.now.add(Calendar.DAY_OF_YEAR,0);
    }else {
      this.now.add(Calendar.DAY_OF_YEAR,1);
    }
    hijri.setTime(this.now.getTime());
    int hijriYear = hijri.get(Calendar.YEAR);
    // MONTH is 0-based, so it indexes the month names directly.
    String month = Catalog.hijriMonths[hijri.get(Calendar.MONTH)];
    int hijriDay = hijri.get(Calendar.DATE);
    return hijriDay+" "+ month +", "+hijriYear + " H";
  }

  // the Hijri date line for the schedule's own day, read at the current time of day
  public String calculate(Schedule schedule) {
    Calendar day = schedule.getTimes()[0];
    this.now.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    return formatNextDate(schedule);
  }

  public short getDayIndex() {
    return dayIndex;
  }

  public long getMillisUntil() {
    return millisUntil;
  }

  // day, month (1-based) and year of the last update
  public int[] getDateParts() {
    return new int[]{day, month + 1, year};
  }

  public void update(Schedule schedule) {
    dayIndex = schedule.getNextIndex();

    Calendar prayerTime = schedule.getTimes()[dayIndex];

    now.setTime(new Date());

    day = now.get(Calendar.DAY_OF_MONTH);
    month = now.get(Calendar.MONTH);
    year = now.get(Calendar.YEAR);


    int nowHours = now.get(Calendar.HOUR_OF_DAY);
    int nowMinutes = now.get(Calendar.MINUTE);
    int nowSeconds = now.get(Calendar.SECOND);

    int prayerHours = prayerTime.get(Calendar.HOUR_OF_DAY);
    int prayerMinutes = prayerTime.get(Calendar.MINUTE);
    int prayerSeconds = prayerTime.get(Calendar.SECOND);

    // Only the time of day of the schedule entry counts; its date is ignored.
    millisUntil = (prayerHours * 60 * 60 + prayerMinutes * 60 + prayerSeconds) * 1000L;

    // the last index points to the first time of the next day: add the time left until midnight
    if(dayIndex == 6) {
      // For example, at 22:30:00 with the next time at 04:15:00: 15300 s plus 5400 s gives 20700
      // s, which is 5 h 45 min.
      millisUntil += ((23 - nowHours) * 60 * 60 + (59 - nowMinutes) * 60 + (60 - nowSeconds)) * 1000L;
    } else {
      // Same day: the target's seconds minus the current seconds. For example, 12:00:00 minus
      // 11:30:15 gives 1785 s.
      millisUntil -= (nowHours * 60 * 60 + nowMinutes * 60 + nowSeconds) * 1000L;
    }
  }
}
