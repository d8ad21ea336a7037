/*
 * Week header for the calendar view: it inflates its labels from a layout and, on each date
 * selection, moves the selected state from the last highlighted label to the one for the chosen
 * date.
 */
package com.app.tobo.insurance.calendar;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.tobo.insurance.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class CustomWeekBar extends WeekBar {

    private int mSelectedIndex;
    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean showWeek) {
        // mSelectedIndex starts at 0, so the first call clears child 0 before any label has been
        // selected.
        getChildAt(mSelectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar,weekStart);
        getChildAt(index).setSelected(true);
        mSelectedIndex = index;
    }
}
