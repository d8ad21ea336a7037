package com.app.tobo.insurance.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between the server formats (yyyy-MM-dd, yyyy-MM-dd HH:mm) and the Chinese display
 * format (yyyy年MM月dd日).
 */
public class DateUtils {
    /**
     * A new SimpleDateFormat is made on every call because instances are not thread-safe. All of
     * them use the device's default time zone.
     */
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String CHINESE_DATE = "yyyy年MM月dd日";

    /**
     * "2018-05-20" to "2018年05月20日"; text that is not such a date is returned unchanged.
     */
    public static String toChineseDate(String date) {
        return convert(date, DATE, CHINESE_DATE);
    }

    /**
     * "2018年05月20日" to "2018-05-20"; text that is not such a date is returned unchanged.
     */
    public static String fromChineseDate(String date) {
        return convert(date, CHINESE_DATE, DATE);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE).format(date);
    }

    public static String formatChineseDate(Date date) {
        return new SimpleDateFormat(CHINESE_DATE).format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME).format(date);
    }

    /**
     * The hour of day, two digits ("00" to "23").
     */
    public static String formatHour(Date date) {
        return new SimpleDateFormat("HH").format(date);
    }

    /**
     * The minute, two digits ("00" to "59").
     */
    public static String formatMinute(Date date) {
        return new SimpleDateFormat("mm").format(date);
    }

    /**
     * Millis of a "yyyy-MM-dd" date at midnight; 0 when the text is not such a date.
     */
    public static long parseDateToMillis(String date) {
        return parse(date, DATE);
    }

    /**
     * Millis of a "yyyy-MM-dd HH:mm" time; 0 when the text is not such a time.
     */
    public static long parseDateTimeToMillis(String dateTime) {
        return parse(dateTime, DATE_TIME);
    }

    private static String convert(String text, String fromPattern, String toPattern) {
        try {
            // Parsing is lenient and ignores trailing text. "2018-13-01" becomes 2019-01-01, and
            // "2018-05-20abc" is read as 2018-05-20.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    private static long parse(String text, String pattern) {
        try {
            // 0 here cannot be told apart from the epoch instant itself.
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
