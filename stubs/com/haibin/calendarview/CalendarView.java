// Stand-in for CalendarView's (com.haibin.calendarview) CalendarView: a month calendar paged by month.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The weekday bar (class named by the {@code week_bar_view} attribute) over a pager of months from
 * 1900 to 2099. Each month shows 6 week rows, each row an instance of the {@code week_view} class.
 * Weeks start on Sunday. Today is selected at start; a tap selects a day (a day of the next or
 * previous month also turns to that month), and turning to another month selects its first day
 * (today in today's month). Each selection goes to the week bar and to the listener.
 */
public class CalendarView extends LinearLayout {

    /**
     * Told of every selected day; isClick is true when the user tapped it.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    /**
     * The year range and the Sunday week start are fixed in this stub. The library reads them from
     * its XML attributes.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final int WEEK_START = java.util.Calendar.SUNDAY;
    private static final int ROWS = 6;

    private final WeekBar mWeekBar;
    private final ViewPager mMonthPager;
    private final Class<?> mWeekViewClass;
    private final int mItemHeight;
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private final SparseArray<Calendar> mSchemes = new SparseArray<>();
    private OnDateSelectedListener mListener;
    /**
     * The selected day; its isCurrentMonth is true.
     */
    Calendar mSelected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String weekBarClass = array.getString(R.styleable.CalendarView_week_bar_view);
        String weekViewClass = array.getString(R.styleable.CalendarView_week_view);
        array.recycle();

        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        try {
            mWeekViewClass = Class.forName(weekViewClass, true, context.getClassLoader());
            mWeekBar = weekBarClass == null ? new WeekBar(context)
                    : (WeekBar) Class.forName(weekBarClass, true, context.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthPager = new ViewPager(context);
        mMonthPager.setAdapter(new MonthAdapter());
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, ROWS * mItemHeight));

        mSelected = createDay(mCurYear, mCurMonth, mCurDay, mCurMonth);
        mMonthPager.setCurrentItem(positionOf(mSelected), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == positionOf(mSelected)) {
                    return;
                }
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                int day = year == mCurYear && month == mCurMonth ? mCurDay : 1;
                select(year, month, day, false);
            }
        });
        mWeekBar.onDateSelected(mSelected, WEEK_START, false);
    }

    /**
     * Sets the listener and, once the view has been set up, tells it the selected day (today at
     * start) with isClick false, so the owner can load that day.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDateSelected(mSelected, false);
                }
            }
        });
    }

    /**
     * Replaces all marked days with the given ones.
     */
    public void setSchemeDate(List<Calendar> schemeDates) {
        mSchemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates) {
                mSchemes.put(calendar.getKey(), calendar);
            }
        }
        invalidateRows();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /**
     * Turns to today's month, selects today and tells the listener (isClick false).
     */
    public void scrollToCurrent() {
        select(mCurYear, mCurMonth, mCurDay, false);
    }

    void onDayClick(Calendar day) {
        select(day.getYear(), day.getMonth(), day.getDay(), true);
    }

    void applyScheme(Calendar day) {
        day.copySchemes(mSchemes.get(day.getKey()));
    }

    private void select(int year, int month, int day, boolean isClick) {
        mSelected = createDay(year, month, day, month);
        int position = positionOf(mSelected);
        if (mMonthPager.getCurrentItem() != position) {
            mMonthPager.setCurrentItem(position, true);
        }
        invalidateRows();
        mWeekBar.onDateSelected(mSelected, WEEK_START, isClick);
        if (mListener != null) {
            mListener.onDateSelected(mSelected, isClick);
        }
    }

    private int positionOf(Calendar day) {
        return (day.getYear() - MIN_YEAR) * 12 + day.getMonth() - 1;
    }

    private void invalidateRows() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) mMonthPager.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                page.getChildAt(j).invalidate();
            }
        }
    }

    /**
     * A day as shown on the page of the given month (1-based months).
     */
    private Calendar createDay(int year, int month, int day, int pageMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setWeek(new GregorianCalendar(year, month - 1, day).get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentMonth(month == pageMonth);
        calendar.setCurrentDay(year == mCurYear && month == mCurMonth && day == mCurDay);
        calendar.setLunar(LunarUtil.getLunarText(year, month, day));
        return calendar;
    }

    private View createMonthPage(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(VERTICAL);
        java.util.Calendar date = new GregorianCalendar(year, month - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, -((date.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7));
        for (int row = 0; row < ROWS; row++) {
            List<Calendar> items = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                items.add(createDay(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                        date.get(java.util.Calendar.DAY_OF_MONTH), month));
                date.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            WeekView weekView;
            try {
                weekView = (WeekView) mWeekViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            weekView.setup(this, items, mItemHeight);
            page.addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
        }
        return page;
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = createMonthPage(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
