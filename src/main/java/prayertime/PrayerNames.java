/*
 * Lists the seven times of a day by index: 0 to 5 are today's times, and 6 is the next day's
 * subuh.
 */
package prayertime;

/**
 * Names of the seven times of Schedule.getTimes(), in its order; the last is the next day's subuh.
 * They also serve as the notification channel ids of the adzan.
 */
public class PrayerNames {

    /**
     * Indices 0 and 6 hold the same name, so both subuh times share one adzan channel id.
     */
    public static final String[] names = {
            "Subuh", "Terbit", "Dzuhur", "Ashar", "Maghrib", "Isya", "Subuh"
    };
}
