// Stand-in for CalendarView's (com.haibin.calendarview) Calendar: one day of the month view.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * One day: the date (month 1-based), its place in the shown month, its lunar text, its solar
 * term and its marks.
 */
public class Calendar {

    /**
     * A mark on a day; the month view only needs to know that a day has one.
     */
    public static class Scheme {
    }

    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentMonth;
    private boolean currentDay;
    private String lunar = "";
    private List<Scheme> schemes = new ArrayList<>();

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Not kept: the week view draws marks with its own paints, and nothing reads the colour back.
     */
    public void setSchemeColor(int schemeColor) {
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public int getYear() {
        return year;
    }

    /**
     * 1 is January.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Whether the day belongs to the month of the page it is shown on.
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /**
     * Whether the day is today.
     */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /**
     * The lunar day ("初一", "十五", ...), or the lunar month name on its first day.
     */
    public String getLunar() {
        return lunar;
    }

    /**
     * The text of the day's mark; marks added with addScheme carry none, so this is "".
     */
    public String getScheme() {
        return "";
    }

    public boolean isWeekend() {
        return week == 0 || week == 6;
    }

    /**
     * The solar term ("立春", "清明", ...) that begins on this day, or "".
     */
    public String getSolarTerm() {
        return LunarUtil.getSolarTerm(year, month, day);
    }

    public boolean hasScheme() {
        return !schemes.isEmpty();
    }

    /**
     * 0 is Sunday, 6 is Saturday.
     */
    int getWeek() {
        return week;
    }

    void setWeek(int week) {
        this.week = week;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /**
     * Takes over the marks of the given day, or drops all marks when it is null.
     */
    void copySchemes(Calendar from) {
        schemes = new ArrayList<>();
        if (from != null) {
            schemes.addAll(from.schemes);
        }
    }

    /**
     * yyyyMMdd as a number, the key the view uses for a date.
     */
    int getKey() {
        return year * 10000 + month * 100 + day;
    }
}
