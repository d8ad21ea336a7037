/*
 * A ViewGroup that places TextView chips left to right and wraps them into rows. onMeasure and
 * onLayout walk the children in the same order with the same spacing, so they break lines at the
 * same chips. setLabels rebuilds every chip from a list of strings, and a chip's click hands the
 * chip, its string and its index to the listener set at the time of the tap.
 */
package com.app.tobo.insurance.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.DensityUtil;

import java.util.List;

/**
 * Label chips laid out in rows that wrap at the view's width. A tap on a chip reports the chip,
 * its label and its position.
 */
public class LabelsView extends ViewGroup {
    private final int spacing;
    private OnLabelClickListener listener;

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtil.dp2px(context, 8);
    }

    public void setLabels(List<String> labels) {
        // Old chips are removed first, so each call replaces the labels rather than appending to
        // them.
        removeAllViews();
        Context context = getContext();
        int horizontal = DensityUtil.dp2px(context, 12);
        int vertical = DensityUtil.dp2px(context, 4);
        int accent = ContextCompat.getColor(context, R.color.color_e64785);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final String data = labels.get(i);
            final TextView label = new TextView(context);
            label.setText(data);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(accent);
            label.setPadding(horizontal, vertical, horizontal, vertical);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DensityUtil.dp2px(context, 12));
            background.setStroke(DensityUtil.dp2px(context, 1), accent);
            label.setBackground(background);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so setting it after setLabels
                    // still works.
                    if (listener != null) {
                        listener.onLabelClick(label, data, position);
                    }
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width the spec size is no limit, so every chip stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // A new row starts only when the current row already holds a chip, so a chip wider
            // than maxWidth gets a row to itself. Example: maxWidth 200, spacing 10, chips 120 and
            // 90: 120 + 10 + 90 = 220 > 200, so the second chip opens a new row and height grows
            // by the first row's height plus 10.
            if (lineWidth > 0 && bounded && lineWidth + spacing + childWidth > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // A row is added to height only when the next row begins, so the last row is added here;
        // with no children the height is just the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // This applies the same break rule as onMeasure, measured against the laid-out right
            // edge. x already includes the spacing after the previous chip, and x > paddingLeft
            // means the row is not empty.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
