// Stand-in helper for CalendarView (com.haibin.calendarview): lunar texts from android.icu.util.ChineseCalendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

/**
 * Chinese lunar day texts. ChineseCalendar exists from API 24; below that the text is "".
 */
final class LunarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static ChineseCalendar chineseCalendar;

    private LunarUtil() {
    }

    /**
     * The lunar day of a solar date (month 1-based): "初一" ... "三十", or the lunar month name
     * ("正月", "闰四月", ...) on the month's first day.
     */
    static String getLunarText(int year, int month, int day) {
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
}
