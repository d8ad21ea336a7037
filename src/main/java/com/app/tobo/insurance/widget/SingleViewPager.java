package com.app.tobo.insurance.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that shows one page at a time and does not page on a swipe: pages change only
 * through {@link #setCurrentItem(int)} (the tabs above it). Touches go to the page itself, so a
 * pager inside the page keeps its own swiping.
 */
public class SingleViewPager extends ViewPager {

    public SingleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
