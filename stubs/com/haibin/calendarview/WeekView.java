// Stand-in for CalendarView's (com.haibin.calendarview) WeekView: one week row drawn by its subclass.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws the 7 days of a row: onPreviewHook first, then for each day its selection, its mark and
 * its text.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * Runs before each row is drawn, once the cell size is known.
     */
    protected void onPreviewHook() {
    }

    /**
     * Draws the selection of a day; returning true lets onDrawScheme draw its mark over it.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /**
     * Draws the mark of a marked day.
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /**
     * Draws the day's number and lunar text.
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            mCalendarView.applyScheme(calendar);
            int x = i * mItemWidth;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                if (drawScheme) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }
}
