// Stand-in for lygttpod's SuperTextView 2.1.x (com.allen.library API).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A settings row: a left text (with optional lines above and below it) and a right text at
 * the end of the row. Empty texts take no space. XML: sLeftTextString, sRightTextString.
 */
public class SuperTextView extends RelativeLayout {
    private final TextView leftTopTextView;
    private final TextView leftTextView;
    private final TextView leftBottomTextView;
    private final TextView rightTextView;
    private OnSuperTextViewClickListener onSuperTextViewClickListener;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int horizontalPadding = dp(15);
        setPadding(horizontalPadding, dp(10), horizontalPadding, dp(10));
        setMinimumHeight(dp(48));

        LinearLayout leftGroup = new LinearLayout(context);
        leftGroup.setId(View.generateViewId());
        leftGroup.setOrientation(LinearLayout.VERTICAL);
        leftTopTextView = newTextView(context, 15, 0xFF333333);
        leftTextView = newTextView(context, 15, 0xFF333333);
        leftBottomTextView = newTextView(context, 13, 0xFF888888);
        leftGroup.addView(leftTopTextView);
        leftGroup.addView(leftTextView);
        leftGroup.addView(leftBottomTextView);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftGroup, leftParams);

        rightTextView = newTextView(context, 14, 0xFF666666);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightTextView.setSingleLine(true);
        rightTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RIGHT_OF, leftGroup.getId());
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.leftMargin = dp(10);
        addView(rightTextView, rightParams);

        // Only the left and right text attributes are read in this stub; the library's other
        // s-prefixed attributes, such as text colours, sizes and icons, have no effect here, and
        // the fixed sizes and colours above always apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        a.recycle();
    }

    public SuperTextView setLeftTopString(CharSequence string) {
        setText(leftTopTextView, string);
        return this;
    }

    public SuperTextView setLeftString(CharSequence string) {
        setText(leftTextView, string);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence string) {
        setText(leftBottomTextView, string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        setText(rightTextView, string);
        return this;
    }

    public String getLeftString() {
        return leftTextView.getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    /** The listener is called on a click of the row, besides any OnClickListener. */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        onSuperTextViewClickListener = listener;
        setClickable(true);
        return this;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onSuperTextViewClickListener != null) {
            onSuperTextViewClickListener.onClickListener(this);
            handled = true;
        }
        return handled;
    }

    private static void setText(TextView textView, CharSequence string) {
        textView.setText(string);
        textView.setVisibility(TextUtils.isEmpty(string) ? GONE : VISIBLE);
    }

    private TextView newTextView(Context context, int textSizeSp, int textColor) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(textColor);
        textView.setVisibility(GONE);
        return textView;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
