// Stand-in for CalendarView's (com.haibin.calendarview) WeekBar: the weekday header above the month.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A horizontal bar; subclasses add one child per weekday, the first being the week's start day.
 */
public class WeekBar extends LinearLayout {

    /**
     * Adds no labels; the library's bar inflates seven.
     */
    public WeekBar(Context context) {
        super(context);
    }

    /**
     * Called whenever a day is selected.
     *
     * @param weekStart the first day of the week, as java.util.Calendar.SUNDAY ... SATURDAY
     */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /**
     * The index (0-6) of the child that shows the weekday of the given day.
     */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() - (weekStart - 1) + 7) % 7;
    }
}
