/*
 * Turns millisecond timestamps into strings. The fixed-pattern formatters all route through
 * formatWithPattern with an English locale. getRelativeTime sorts the age of a time into seconds,
 * minutes, hours, days, months or years and fills localized resource strings. For Chinese
 * languages the number is put in front of the resource text; for other languages it replaces an X
 * placeholder in that text.
 */
package unnamed;

import android.content.Context;

import com.dornenex.istep.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String formatTime(long timestamp, Context context) {

        return formatWithPattern(timestamp, "HH:mm", context);
    }

    public static String formatTimeWithSeconds(long timestamp, Context context) {

        return formatWithPattern(timestamp, "HH:mm:ss", context);
    }

    public static String formatMonthDay(long timestamp, Context context) {

        return formatWithPattern(timestamp, "MM/dd", context);
    }

    public static String formatDateTime(long timestamp, Context context) {
        return formatWithPattern(timestamp, "yyyy-MM-dd HH:mm:ss", context);
    }

    public static String formatYearMonth(long timestamp, Context context) {
        return formatWithPattern(timestamp, "yyyy/MM", context);
    }

    public static String formatDate(long timestamp, Context context) {
        return formatWithPattern(timestamp, "yyyy-MM-dd", context);
    }

    public static String formatYear(long timestamp, Context context) {
        return formatWithPattern(timestamp, "yyyy", context);
    }

    public static String formatWithPattern(long timestamp, String pattern, Context context) {

        Date date = new Date(timestamp);
        // Locale.ENGLISH keeps digits and month names the same whatever the device locale is; the
        // time zone stays the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(date);
    }

    public static String getToday() {
        Date date = new Date();
        // Unlike formatWithPattern, this uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    public static String getRelativeTime(Context context, long compareTime) {
        // Whole elapsed seconds, truncated. A compareTime in the future gives a negative value
        // that no bucket accepts, so it falls to the final else and returns the absolute time.
        long shiftTime = (System.currentTimeMillis() - compareTime) / 1000;
        if (shiftTime < 60 && shiftTime >= 0) {
            return context.getString(R.string.updateJust);
        } else if (shiftTime >= 60 && shiftTime < 3600) {
            if (BodyFatDataHelper.getCurrentLanguage(context).equals("zh") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-TW") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-HK")) {
                return shiftTime / 60 + context.getString(R.string.updateMinute);
            } else {
                return context.getString(R.string.updateMinute).replace("X", shiftTime / 60 + "");
            }
        } else if (shiftTime >= 3600 && shiftTime < 86400) {
            if (BodyFatDataHelper.getCurrentLanguage(context).equals("zh") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-TW") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-HK")) {
                return shiftTime / 60 / 60 + context.getString(R.string.updateHour);
            } else {
                return context.getString(R.string.updateHour).replace("X", shiftTime / 60 / 60 + "");
            }
        } else if (shiftTime >= 86400 && shiftTime < 2592000) {
            if (BodyFatDataHelper.getCurrentLanguage(context).equals("zh") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-TW") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-HK")) {
                if (shiftTime / 60 / 60 / 24 > 0) {
                    return shiftTime / 60 / 60 / 24 + context.getString(R.string.updateDay);
                }
                return "";
            } else {
                return context.getString(R.string.updateDay).replace("X", shiftTime / 60 / 60 / 24 + "");
            }
        } else if (shiftTime >= 2592000 && shiftTime < 31104000) {
            if (BodyFatDataHelper.getCurrentLanguage(context).equals("zh") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-TW") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-HK")) {
                return shiftTime / 60 / 60 / 24 / 30 + context.getString(R.string.updateMonth);
            } else {
                return context.getString(R.string.updateMonth).replace("X", shiftTime / 60 / 60 / 24 / 30 + "");
            }

        } else if (shiftTime >= 31104000) {
            if (BodyFatDataHelper.getCurrentLanguage(context).equals("zh") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-TW") || BodyFatDataHelper.getCurrentLanguage(context).equals("zh-HK")) {
                return shiftTime / 60 / 60 / 24 / 30 / 12 + context.getString(R.string.updateYear);
            } else {
                return context.getString(R.string.updateYear).replace("X", shiftTime / 60 / 60 / 24 / 30 / 12 + "");
            }
        } else {
            return formatTimestamp(compareTime);
        }
    }

    public static String formatTimestamp(long timestamp){
        String format = "yyyy-MM-dd HH:mm:ss";
        // Formats in the device's default time zone with the full date and seconds.
        return android.text.format.DateFormat.format(format,timestamp).toString();
    }


    //将毫秒时间戳截断到秒
    public static String normalizeTimestamp(String timestamp) {
        try {
            // Formatting to whole seconds and parsing back drops the milliseconds, for example
            // 1700000000123 becomes 1700000000000. A non-numeric string throws
            // NumberFormatException, which is not caught; only a ParseException returns the input
            // unchanged.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.parseLong(timestamp));
            SimpleDateFormat sim = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Calendar c = Calendar.getInstance();
            c.setTime(sim.parse(format));
            return String.valueOf(c.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
            return timestamp;
        }
    }

    public static int compareLongs(long x, long y) {
        // Compares without subtracting, so extreme values cannot overflow into the wrong sign.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
