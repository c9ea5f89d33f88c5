/*
 * Records its creation time, cut to whole seconds by a format-and-parse round trip, and measures
 * other dates against it.
 */
package app.quran.ui4;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ElapsedTimer {
    private Date startTime;

    public ElapsedTimer() {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        String now = dateFormat.format(new Date());
        try {
            startTime = dateFormat.parse(now);
        } catch (ParseException e) {
            Log.e("DateTime", "Ex: " + e.getMessage());
        }
    }

    public long secondsSince(Date date) {// startTime is 'now'
        // The result is positive when date is earlier than construction; toSeconds truncates, so
        // 1999 ms gives 1.
        long diff = startTime.getTime() - date.getTime();
        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }
}
