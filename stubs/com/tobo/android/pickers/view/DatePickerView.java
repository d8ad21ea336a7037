// Stand-in for the maker's picker library (com.tobo.android.pickers): DatePickerView.
package com.tobo.android.pickers.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tobo.android.pickers.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A dialog with a title bar (cancel, title, submit) over one NumberPicker per shown field. The
 * wheels keep to the range (day precision); submit reports the picked date and closes the dialog.
 */
public class DatePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final PickerOptions options;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int[] mins = new int[6];
    private final int[] maxs = new int[6];
    /**
     * Year, month (1-based), day, hours, minutes, seconds as currently picked.
     */
    private final int[] values = new int[6];
    private final Calendar initial;
    private final int[] start;
    private final int[] end;

    public DatePickerView(PickerOptions options) {
        this.options = options;
        boolean dark = isDark(options.bgColor);
        dialog = new Dialog(options.context, dark ? android.R.style.Theme_DeviceDefault_Dialog_NoActionBar
                : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        Context context = dialog.getContext();

        initial = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        start = dayOf(options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1));
        end = dayOf(options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31));
        values[YEAR] = initial.get(Calendar.YEAR);
        values[MONTH] = initial.get(Calendar.MONTH) + 1;
        values[DAY] = initial.get(Calendar.DAY_OF_MONTH);
        values[3] = initial.get(Calendar.HOUR_OF_DAY);
        values[4] = initial.get(Calendar.MINUTE);
        values[5] = initial.get(Calendar.SECOND);
        int[] day = {values[YEAR], values[MONTH], values[DAY]};
        if (compare(day, start) < 0) {
            System.arraycopy(start, 0, values, 0, 3);
        } else if (compare(day, end) > 0) {
            System.arraycopy(end, 0, values, 0, 3);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button(context, options.cancelText, options.cancelColor, options.cancelTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        TextView submit = button(context, options.submitText, options.submitColor, options.submitTextSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DatePickerView.this.options.listener != null) {
                    DatePickerView.this.options.listener.onDateSelected(getDate(), v);
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        int padding = dp(context, 8);
        wheels.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[field] = newVal;
                    updateRanges();
                }
            });
            pickers[i] = picker;
            // The wheels share the width (the 4-digit year twice as much), so six fit a narrow screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == YEAR ? 2 : 1);
            params.leftMargin = padding;
            wheels.addView(picker, params);
            String label = label(i);
            if (options.centerLabel && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(dark ? Color.WHITE : 0xFF333333);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                wheels.addView(labelView);
            }
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateRanges();

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(options.bgColor));
            if (!options.dialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The picked date; fields that are not shown keep the initial date's values.
     */
    private java.util.Date getDate() {
        Calendar date = (Calendar) initial.clone();
        date.set(values[YEAR], values[MONTH] - 1, values[DAY], values[3], values[4], values[5]);
        return date.getTime();
    }

    /**
     * Narrows month and day to the range and to the month's length, then sets each shown wheel.
     */
    private void updateRanges() {
        setRange(YEAR, start[YEAR], end[YEAR]);
        setRange(MONTH, values[YEAR] == start[YEAR] ? start[MONTH] : 1,
                values[YEAR] == end[YEAR] ? end[MONTH] : 12);
        int monthLength = new GregorianCalendar(values[YEAR], values[MONTH] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(DAY, values[YEAR] == start[YEAR] && values[MONTH] == start[MONTH] ? start[DAY] : 1,
                values[YEAR] == end[YEAR] && values[MONTH] == end[MONTH] ? Math.min(end[DAY], monthLength) : monthLength);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
    }

    private void setRange(int field, int min, int max) {
        values[field] = Math.max(min, Math.min(max, values[field]));
        NumberPicker picker = pickers[field];
        if (picker == null) {
            return;
        }
        if (picker.getDisplayedValues() == null || mins[field] != min || maxs[field] != max) {
            mins[field] = min;
            maxs[field] = max;
            String suffix = options.centerLabel ? "" : label(field);
            String[] shown = new String[max - min + 1];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = (field > DAY ? String.format("%02d", min + i) : String.valueOf(min + i)) + suffix;
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setDisplayedValues(shown);
            picker.setWrapSelectorWheel(options.cyclic);
        }
        if (picker.getValue() != values[field]) {
            picker.setValue(values[field]);
        }
    }

    private String label(int field) {
        String label = field < options.labels.length ? options.labels[field] : null;
        return label == null ? "" : label;
    }

    private static TextView button(Context context, String text, int color, int size) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(context, 64));
        int padding = dp(context, 16);
        button.setPadding(padding, 0, padding, 0);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return button;
    }

    private static int[] dayOf(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    private static int compare(int[] a, int[] b) {
        return Integer.compare(a[0] * 10000 + a[1] * 100 + a[2], b[0] * 10000 + b[1] * 100 + b[2]);
    }

    private static boolean isDark(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128000;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
