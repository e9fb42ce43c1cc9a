/*
 * Formats a millisecond timestamp string as China-locale date or date-time text. Both public
 * methods hand their pattern to one shared helper.
 */
package hk.m4s.lr.repair.test.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：接口给的时间是毫秒时间戳
 */
public class AppTools {

    /** 毫秒时间戳转日期 yyyy-MM-dd */
    public static String getStrTime(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** 毫秒时间戳转时间 yyyy-MM-dd HH:mm:ss */
    public static String getStrTimes(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(String time, String pattern) {
        // Null or empty input gives an empty string. Whitespace-only text gets past this check,
        // fails to parse after trim, and comes back unchanged.
        if (time == null || time.equals("")) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "abc", comes back as given instead of
            // failing.
            return time;
        }
    }
}
