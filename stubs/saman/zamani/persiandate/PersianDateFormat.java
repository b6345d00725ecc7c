/*
 * Stands in for PersianDateFormat of the library saman.zamani.persiandate (not served by Maven
 * Central), with the pattern letters the app uses: "l" weekday name, "w" weekday number
 * (Saturday = 0), "j" day of month, "F" month name, "Y" year. Other characters are copied.
 */
package saman.zamani.persiandate;

public class PersianDateFormat {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] DAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنج‌شنبه", "جمعه"};

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'l': out.append(DAYS[date.dayOfWeek]); break;
                case 'w': out.append(date.dayOfWeek); break;
                case 'j': out.append(date.day); break;
                case 'F': out.append(MONTHS[date.month - 1]); break;
                case 'Y': out.append(date.year); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
