// Stand-in for the B4A PersianUltimateDate library (written from this app's calls): the weekday of
// a Solar Hijri date, read with the framework's ICU Persian calendar.
package manamsoftware.PersianUltimateDate;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianUltimateDate {
    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");

    /**
     * The weekday of a Persian date written "yyyy/MM/dd" (e.g. "1402/03/07"), numbered in the
     * Persian week: 1 = Saturday (shanbe) ... 7 = Friday (jome).
     */
    public int getDayOfWeekByPerianDateInt(String date) {
        String[] parts = date.trim().split("/");
        if (parts.length != 3)
            throw new IllegalArgumentException("Expected a date as yyyy/MM/dd: " + date);
        int year = Integer.parseInt(parts[0].trim());
        int month = Integer.parseInt(parts[1].trim());
        int day = Integer.parseInt(parts[2].trim());
        Calendar c = Calendar.getInstance(PERSIAN);
        c.setLenient(false);
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        // ICU numbers the days 1 = Sunday ... 7 = Saturday; Saturday starts the Persian week.
        return c.get(Calendar.DAY_OF_WEEK) % 7 + 1;
    }
}
