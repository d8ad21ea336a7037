// Stand-in for VerificationCodeEditText (com.jkb.vcedittext API).
package com.jkb.vcedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Edit text for a code of {@code figures} characters (XML attr, default 4): longer input is cut
 * off; each change is reported, and the input is reported complete when it reaches that length.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    private int figures;
    private OnVerificationCodeChangedListener onCodeChangedListener;

    /**
     * This stub is a plain edit text. The library draws one box or underline per figure.
     */
    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText);
        figures = a.getInteger(R.styleable.VerificationCodeEditText_figures, 4);
        a.recycle();
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onCodeChangedListener == null) {
                    return;
                }
                onCodeChangedListener.onVerCodeChanged(s, start, before, count);
                if (s.length() == figures) {
                    onCodeChangedListener.onInputCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        onCodeChangedListener = listener;
    }
}
