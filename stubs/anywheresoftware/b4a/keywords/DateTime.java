// Stand-in for the B4A runtime's DateTime keyword (written from this app's calls): ticks are milliseconds since 1970.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    /** The current time in ticks. */
    public static long getNow() {
        return System.currentTimeMillis();
    }

    /** The time of day of the ticks in the default time zone, e.g. "14:05:09". */
    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(new Date(ticks));
    }
}
