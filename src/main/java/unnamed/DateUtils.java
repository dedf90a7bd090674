/*
 * Static helpers that turn millisecond times, Dates and Calendars into strings and parse strings
 * back, mostly by building a new SimpleDateFormat for each call. Several fall back to the pattern
 * "yyyy-MM-dd HH:mm:ss", and two shared static formats serve formatDateTime and formatCurrentTime.
 * Parse failures are handled per method: some return null and some throw, so callers must check
 * which one they use.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat TIME_FORMAT;

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    }

    public static String formatMillis(Long dateLongTime, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr,
                Locale.getDefault());
        // format accepts the Long as epoch milliseconds.
        return sdf.format(dateLongTime);
    }

    public static Date parseDate(String dateStr, String formatStr) {
        // Null or empty input returns null without parsing. A bad pattern or unparseable text is
        // also caught and yields null.
        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }
        if (formatStr == null || formatStr.length() == 0) {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            return new SimpleDateFormat(formatStr).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatNow(String formatStr) {
        return formatCalendar(Calendar.getInstance(), formatStr);
    }

    public static String formatDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(millis);
    }

    /**
     * Unlike parseDate, parse errors reach the caller as ParseException.
     */
    public static long parseMillis(String dateTime, String fmt) throws ParseException {
        Date date = parseWithPattern(dateTime, fmt);
        return date == null ? 0L : date.getTime();
    }

    public static String formatCalendar(Calendar calendar, String timeFormat) {
        // A null calendar returns null; the formatting itself goes through formatDateWithPattern,
        // where an empty pattern falls back to the default one.
        if (calendar == null) {
            return null;
        }
        return formatDateWithPattern(calendar.getTime(), timeFormat);
    }

    public static Date parseWithPattern(String date, String pattern) throws ParseException {
        DateFormat df = new SimpleDateFormat(pattern);
        return df.parse(date);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date now() {
        return new Date();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatDateTime(long millis) {
        return DATE_TIME_FORMAT.format(millis);
    }

    public static String formatDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a negative day rolls into the previous year. For
        // example, day 3 with daysAgo 5 sets day -2, which resolves to the third-last day of the
        // prior year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String formatShortDateTime(long dayTime) {
        // Month comes before day here, unlike the other patterns.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(dayTime);
    }

    public static long toUnixSeconds(String date) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division truncates: 1999 ms gives 1 second.
        return d.getTime() / 1000;
    }

    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(timestamp);
    }

    /**
     * Same as parseWithPattern, but a ParseException is caught and null is returned.
     */
    public static Date parseWithFormat(String date, String fm) {
        DateFormat df = new SimpleDateFormat(fm);
        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String formatCurrentTime() {
        return TIME_FORMAT.format(DateUtils.now());
    }

    public static long parseDayMillis(String date) {
        SimpleDateFormat m = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // The result is local midnight of that day, since the pattern has no time part.
            d = m.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }
}
