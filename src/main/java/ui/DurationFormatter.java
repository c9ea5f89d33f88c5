/*
 * Turns a number of seconds into a short Indonesian countdown phrase, leaving out parts that are
 * zero.
 */
package ui;

public class DurationFormatter{
  public static String formatRemaining(long seconds) {
    long remainingSeconds = seconds % 60;
    // Days are dropped because hours are taken mod 24: 90061 seconds gives "± 1 jam 1 menit lagi".
    // Seconds appear only when less than a minute remains.
    long remainingMinutes = (seconds /= 60) % 60;
    long remainingHours = (seconds /= 60) % 24;

    if (remainingHours < 1) {
      if (remainingMinutes < 1) {
        return remainingSeconds + " detik lagi";
      }
      return "± " + remainingMinutes + " menit lagi";
    } else if (remainingMinutes < 1) {
      return "± " + remainingHours + " jam lagi";
    } else {
      return "± " + remainingHours + " jam " + remainingMinutes + " menit lagi";
    }
  }
}
