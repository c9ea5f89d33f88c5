/*
 * Under a minute, seconds are shown; otherwise minutes or hours, rounded down, with zero minutes
 * omitted and whole days dropped.
 */
package ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {

    @Test
    public void showsSecondsOnlyUnderAMinuteAndDropsDays() {
        assertEquals("45 detik lagi", DurationFormatter.formatRemaining(45));
        assertEquals("± 5 menit lagi", DurationFormatter.formatRemaining(5 * 60 + 59));
        assertEquals("± 2 jam lagi", DurationFormatter.formatRemaining(2 * 3600 + 30));
        assertEquals("± 1 jam 2 menit lagi", DurationFormatter.formatRemaining(3725));
        assertEquals("± 1 jam 2 menit lagi", DurationFormatter.formatRemaining(86400 + 3725));
    }
}
