/*
 * Stands in for PersianDate of the library saman.zamani.persiandate (not served by Maven
 * Central): only "now" in the Persian (Solar Hijri) calendar, converted by the arithmetic rule of
 * 8 leap years in 33 (the same dates as ICU4J's Persian calendar for 1800 to 2123).
 */
package saman.zamani.persiandate;

import java.util.Calendar;

public class PersianDate {

    /** Julian day number of 1 Farvardin of year 1 under this rule. */
    private static final long EPOCH = 1948320;

    int year;
    /** 1 = Farvardin .. 12 = Esfand. */
    int month;
    int day;
    /** 0 = Saturday .. 6 = Friday. */
    int dayOfWeek;

    public PersianDate() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) + 1;
        int a = (14 - m) / 12;
        long y2 = y + 4800 - a;
        long m2 = m + 12 * a - 3;
        long jdn = now.get(Calendar.DAY_OF_MONTH) + (153 * m2 + 2) / 5 + 365 * y2 + y2 / 4 - y2 / 100
                + y2 / 400 - 32045;

        year = (int) ((jdn - EPOCH) / 365.2422) + 1;
        while (newYear(year + 1) <= jdn) year++;
        while (newYear(year) > jdn) year--;
        int doy = (int) (jdn - newYear(year));
        month = doy < 186 ? doy / 31 + 1 : (doy - 186) / 30 + 7;
        day = doy < 186 ? doy % 31 + 1 : (doy - 186) % 30 + 1;
        dayOfWeek = now.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** Julian day number of 1 Farvardin of the year. */
    private static long newYear(long year) {
        return EPOCH + 365 * (year - 1) + (8 * year + 21) / 33;
    }
}
