// Stand-in helper for CalendarView (com.haibin.calendarview): lunar texts from android.icu.util.ChineseCalendar, solar terms from the sun's longitude.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar day texts (ChineseCalendar exists from API 24; below that the text is "") and
 * the 24 solar terms.
 */
final class LunarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * The solar terms by the sun's longitude: 春分 at 0°, then one each 15°.
     */
    private static final String[] SOLAR_TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
            "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒",
            "立春", "雨水", "惊蛰"};

    private static ChineseCalendar chineseCalendar;

    private LunarUtil() {
    }

    /**
     * The lunar day of a solar date (month 1-based): "初一" ... "三十", or the lunar month name
     * ("正月", "闰四月", ...) on the month's first day.
     */
    static String getLunarText(int year, int month, int day) {
        // Below API 24 this stub gives no lunar text. The library computes it from its own tables
        // on any API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        if (chineseCalendar == null) {
            chineseCalendar = new ChineseCalendar();
        }
        // Noon of the day, so the date is the same whatever the daylight-saving shift.
        chineseCalendar.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        int lunarMonth = chineseCalendar.get(ChineseCalendar.MONTH);
        int lunarDay = chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + MONTHS[lunarMonth];
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DAY_UNITS[(lunarDay - 1) % 10];
    }

    /**
     * The solar term of a solar date (month 1-based): the term whose longitude of the sun is
     * passed during that day in China's time (UTC+8), or "".
     */
    static String getSolarTerm(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        date.clear();
        date.set(year, month - 1, day);
        double start = date.getTimeInMillis() / 86400000.0 + 2440587.5;
        int before = (int) (sunLongitude(start) / 15);
        int after = (int) (sunLongitude(start + 1) / 15);
        return before == after ? "" : SOLAR_TERMS[after];
    }

    /**
     * The sun's apparent longitude in degrees (0 to 360) at a Julian day, by the low-precision
     * formula of Meeus, Astronomical Algorithms ch. 25 (about 0.01°, a quarter of an hour).
     */
    private static double sunLongitude(double julianDay) {
        double t = (julianDay - 2451545.0) / 36525;
        double anomaly = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double centre = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(anomaly)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * anomaly) + 0.000289 * Math.sin(3 * anomaly);
        double node = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = 280.46646 + 36000.76983 * t + 0.0003032 * t * t + centre - 0.00569 - 0.00478 * Math.sin(node);
        return (longitude % 360 + 360) % 360;
    }
}
