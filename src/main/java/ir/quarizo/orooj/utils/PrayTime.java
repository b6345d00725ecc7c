package ir.quarizo.orooj.utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times by the standard astronomical method with the Tehran convention: Fajr at 17.7,
 * Maghrib at 4.5 and Isha at 14 degrees below the horizon, Asr at a shadow of one length, sunrise
 * and sunset at 0.833 degrees (refraction and the sun's radius), midnight halfway between sunset
 * and the next day's Fajr.
 */
public class PrayTime {

    static final double FAJR = 17.7;
    static final double MAGHRIB = 4.5;
    static final double ISHA = 14;
    static final double RISE = 0.833;

    /**
     * Today's times in the device's time zone as "HH:mm": 0 Fajr, 1 Sunrise, 2 Dhuhr, 3 Asr,
     * 4 Sunset, 5 Maghrib, 6 Isha, 7 Midnight.
     */
    public String[] main(double lat, double lng) {
        return times(Calendar.getInstance(), lat, lng);
    }

    /**
     * The times of the calendar's day, in the calendar's time zone.
     */
    public String[] times(Calendar day, double lat, double lng) {
        Calendar noon = (Calendar) day.clone();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        double zone = day.getTimeZone().getOffset(noon.getTimeInMillis()) / 3600000.0;
        double jd = julian(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH)) - lng / (15 * 24.0);

        // First guesses in hours of local solar time, refined twice with the sun's position at
        // each guess.
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < 2; i++) {
            t = new double[]{
                    angleTime(jd, lat, FAJR, t[0], true),
                    angleTime(jd, lat, RISE, t[1], true),
                    midDay(jd, t[2]),
                    angleTime(jd, lat, -arccot(1 + tan(Math.abs(lat - sun(jd + t[3] / 24)[0]))), t[3], false),
                    angleTime(jd, lat, RISE, t[4], false),
                    angleTime(jd, lat, MAGHRIB, t[5], false),
                    angleTime(jd, lat, ISHA, t[6], false)};
        }
        t = Arrays.copyOf(t, 8);
        t[7] = (t[4] + 24 + angleTime(jd + 1, lat, FAJR, t[0], true)) / 2;
        String[] out = new String[t.length];
        for (int i = 0; i < t.length; i++) {
            double h = fix(t[i] + zone - lng / 15 + 0.5 / 60, 24);
            int hours = (int) Math.floor(h);
            out[i] = String.format(Locale.US, "%02d:%02d", hours, (int) Math.floor((h - hours) * 60));
        }
        return out;
    }

    /**
     * Hours of local solar time at which the sun is the given angle below the horizon, before
     * noon (ccw) or after it.
     */
    private double angleTime(double jd, double lat, double angle, double hour, boolean ccw) {
        double decl = sun(jd + hour / 24)[0];
        double noon = midDay(jd, hour);
        double t = Math.toDegrees(Math.acos((-sin(angle) - sin(decl) * sin(lat))
                / (cos(decl) * cos(lat)))) / 15;
        return noon + (ccw ? -t : t);
    }

    private double midDay(double jd, double hour) {
        return fix(12 - sun(jd + hour / 24)[1], 24);
    }

    /**
     * The sun's declination (degrees) and the equation of time (hours) at the Julian day jd.
     */
    private double[] sun(double jd) {
        double d = jd - 2451545.0;
        double g = fix(357.529 + 0.98560028 * d, 360);
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = fix(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360);
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15;
        double decl = Math.toDegrees(Math.asin(sin(e) * sin(l)));
        return new double[]{decl, q / 15 - fix(ra, 24)};
    }

    private double julian(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    private static double fix(double a, double b) {
        a = a - b * Math.floor(a / b);
        return a < 0 ? a + b : a;
    }

    private static double sin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double cos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double tan(double d) {
        return Math.tan(Math.toRadians(d));
    }

    private static double arccot(double x) {
        return Math.toDegrees(Math.atan(1 / x));
    }
}
