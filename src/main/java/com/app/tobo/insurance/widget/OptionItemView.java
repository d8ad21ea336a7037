/*
 * Builds a row of two texts in code from two styled attributes, which are read once in the
 * constructor. Only the right text view is kept in a field, so setRightText is the only way to
 * change a text afterwards. The right text takes all the width left after the label, aligns to the
 * end and stays on a single line.
 */
package com.app.tobo.insurance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.DensityUtil;

/**
 * A settings-style row: a fixed label on the left (attr optionLeftText) and a value on the right
 * (attr optionRightText, changed with {@link #setRightText(String)}).
 */
public class OptionItemView extends LinearLayout {
    private final TextView rightView;

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtil.dp2px(context, 48));
        // The default padding of dp2px(context, 16) is used only when the layout set neither left
        // nor right padding, so padding given in XML on either side wins. Top and bottom become 0
        // in that case.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = DensityUtil.dp2px(context, 16);
            setPadding(padding, 0, padding, 0);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        String leftText = a.getString(R.styleable.OptionItemView_optionLeftText);
        String rightText = a.getString(R.styleable.OptionItemView_optionRightText);
        // The TypedArray is recycled once both strings are read; a missing attribute gives null,
        // which leaves that text view empty.
        a.recycle();

        TextView leftView = new TextView(context);
        leftView.setText(leftText);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightView = new TextView(context);
        rightView.setText(rightText);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(ContextCompat.getColor(context, R.color.color_444444));
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setSingleLine(true);
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = DensityUtil.dp2px(context, 16);
        addView(rightView, rightParams);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }
}
