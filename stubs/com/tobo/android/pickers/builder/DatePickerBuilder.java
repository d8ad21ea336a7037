// Stand-in for the maker's picker library (com.tobo.android.pickers): DatePickerBuilder.
package com.tobo.android.pickers.builder;

import android.content.Context;

import com.tobo.android.pickers.PickerOptions;
import com.tobo.android.pickers.listener.DateSelectListener;
import com.tobo.android.pickers.view.DatePickerView;

import java.util.Calendar;

/**
 * Collects the settings of a date picker; build() makes the picker, show() on it opens it.
 */
public class DatePickerBuilder {

    private final PickerOptions options = new PickerOptions();

    public DatePickerBuilder(Context context, DateSelectListener listener) {
        options.context = context;
        options.listener = listener;
    }

    /**
     * Which fields to show: year, month, day, hours, minutes, seconds.
     */
    public DatePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public DatePickerBuilder setCancelText(String cancelText) {
        options.cancelText = cancelText;
        return this;
    }

    public DatePickerBuilder setSubmitText(String submitText) {
        options.submitText = submitText;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int contentTextSize) {
        options.contentTextSize = contentTextSize;
        return this;
    }

    public DatePickerBuilder setTitleSize(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }

    public DatePickerBuilder setSubmitTextSize(int submitTextSize) {
        options.submitTextSize = submitTextSize;
        return this;
    }

    public DatePickerBuilder setCancelTextSize(int cancelTextSize) {
        options.cancelTextSize = cancelTextSize;
        return this;
    }

    public DatePickerBuilder setTitleText(String titleText) {
        options.titleText = titleText;
        return this;
    }

    /**
     * Whether a touch outside the picker closes it.
     */
    public DatePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        options.outSideCancelable = outSideCancelable;
        return this;
    }

    /**
     * Whether each wheel wraps around from its last value to its first.
     */
    public DatePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /**
     * true: each label is shown once beside its wheel; false: after every value of the wheel.
     */
    public DatePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    /**
     * true: a dialog in the middle of the screen; false: a panel along the bottom.
     */
    public DatePickerBuilder isDialog(boolean dialog) {
        options.dialog = dialog;
        return this;
    }

    public DatePickerBuilder setTitleColor(int titleColor) {
        options.titleColor = titleColor;
        return this;
    }

    public DatePickerBuilder setSubmitColor(int submitColor) {
        options.submitColor = submitColor;
        return this;
    }

    public DatePickerBuilder setCancelColor(int cancelColor) {
        options.cancelColor = cancelColor;
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int titleBgColor) {
        options.titleBgColor = titleBgColor;
        return this;
    }

    public DatePickerBuilder setBgColor(int bgColor) {
        options.bgColor = bgColor;
        return this;
    }

    /**
     * The date the wheels start on; now when not set.
     */
    public DatePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /**
     * The first and last dates that can be picked (day precision).
     */
    public DatePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public DatePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public DatePickerView build() {
        return new DatePickerView(options);
    }
}
