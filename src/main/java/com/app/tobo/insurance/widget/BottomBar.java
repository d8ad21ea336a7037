/*
 * Keeps the index of the selected tab in a horizontal row of tabs and reports taps to one
 * listener. addTab fixes each tab's index when the tab is added and marks the tab selected if that
 * index equals currentPosition. A tap calls selectTab, which either reports a reselect or moves
 * the selected state between the two children and then reports the change.
 */
package com.app.tobo.insurance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom navigation: a row of equally wide {@link BottomBarTab}s. The first tab starts selected.
 */
public class BottomBar extends LinearLayout {
    private int currentPosition = 0;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        /**
         * @param currentPosition the tab just selected
         * @param position        the tab selected before it
         */
        void onTabChanged(int currentPosition, int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addTab(final BottomBarTab tab) {
        // The index is the child count before the add, captured once, so inserting or removing
        // other children later would make it point at a different child.
        final int position = getChildCount();
        tab.setSelected(position == currentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        // Width 0 with weight 1 splits the row width equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTab(int position) {
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int previous = currentPosition;
        currentPosition = position;
        getChildAt(previous).setSelected(false);
        getChildAt(position).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(position);
            // onTabSelected runs before onTabChanged, and onTabChanged receives the new index
            // first and the old one second.
            listener.onTabChanged(position, previous);
        }
    }
}
