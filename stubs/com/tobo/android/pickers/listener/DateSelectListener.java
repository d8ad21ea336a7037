// Stand-in for the maker's picker library (com.tobo.android.pickers): DateSelectListener.
package com.tobo.android.pickers.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date picked when the submit button is pressed.
 */
public interface DateSelectListener {
    /**
     * @param date the picked date; fields the picker did not show keep the initial date's values
     * @param v    the submit button
     */
    void onDateSelected(Date date, View v);
}
