/*
 * Splits the segmentTexts attribute on pipes into equally wide TextView children and tracks the
 * selected index in selected. A click calls select, which ignores the segment already selected;
 * otherwise it stores the index, recolours all children through updateSegments and then tells the
 * listener. The border is a stroked rounded background plus padding equal to the stroke, so the
 * segments sit inside the line.
 */
package com.app.tobo.insurance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.DensityUtil;

/**
 * A row of segments, one per text of attr segmentTexts ("a|b|c"). One segment is selected at a
 * time, the first at the start; selecting another one reports its position.
 */
public class SegmentControl extends LinearLayout {
    private final int accent;
    private int selected = 0;
    private SegmentChangeListener listener;

    public interface SegmentChangeListener {
        void onSegmentChanged(int position);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        accent = ContextCompat.getColor(context, R.color.color_e64785);
        int stroke = DensityUtil.dp2px(context, 1);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(stroke, accent);
        border.setCornerRadius(DensityUtil.dp2px(context, 4));
        setBackground(border);
        setPadding(stroke, stroke, stroke, stroke);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_segmentTexts);
        a.recycle();
        // Without the attribute the control shows only its border and has no segments.
        if (texts == null) {
            return;
        }
        int horizontal = DensityUtil.dp2px(context, 16);
        int vertical = DensityUtil.dp2px(context, 6);
        // split takes a regular expression, so the pipe is escaped. "a|b|c" gives three segments,
        // and trailing empty strings are dropped, so "a|b|" gives two.
        String[] segments = texts.split("\\|");
        for (int i = 0; i < segments.length; i++) {
            final int position = i;
            TextView segment = new TextView(context);
            segment.setText(segments[i]);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(horizontal, vertical, horizontal, vertical);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateSegments();
    }

    public void setOnSegmentChangedListener(SegmentChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // Tapping the segment already selected changes nothing and reports nothing.
        if (position == selected) {
            return;
        }
        selected = position;
        updateSegments();
        if (listener != null) {
            listener.onSegmentChanged(position);
        }
    }

    private void updateSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to TextView, so any child added to this control has to be a
            // TextView.
            TextView segment = (TextView) getChildAt(i);
            segment.setBackgroundColor(i == selected ? accent : Color.TRANSPARENT);
            segment.setTextColor(i == selected ? Color.WHITE : accent);
        }
    }
}
