// Stand-in for the maker's picker library (com.tobo.android.pickers): the settings a DatePickerBuilder collects.
package com.tobo.android.pickers;

import android.content.Context;

import com.tobo.android.pickers.listener.DateSelectListener;

import java.util.Calendar;

/**
 * Settings passed from DatePickerBuilder to DatePickerView. Sizes are in sp.
 */
public class PickerOptions {
    public Context context;
    public DateSelectListener listener;
    /**
     * Which fields are shown: year, month, day, hours, minutes, seconds.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public String cancelText = "";
    public String submitText = "";
    public String titleText = "";
    public int contentTextSize = 18;
    public int titleSize = 18;
    public int submitTextSize = 17;
    public int cancelTextSize = 17;
    public int titleColor = 0xFF000000;
    public int submitColor = 0xFF1E88E5;
    public int cancelColor = 0xFF1E88E5;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = 0xFFFFFFFF;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public boolean centerLabel = true;
    public boolean dialog;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
