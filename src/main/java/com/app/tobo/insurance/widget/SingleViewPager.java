package com.app.tobo.insurance.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the customer tab's two pages, kept in step with the tabs above it: swiping turns
 * the page and moves the tab indicator; a pager inside a page swipes first (ViewPager lets a
 * child that can scroll sideways take the swipe).
 */
public class SingleViewPager extends ViewPager {

    /**
     * Only the two-argument constructor exists, so this pager can be created from a layout but not
     * from code.
     */
    public SingleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
