/*
 * Builds an action sheet in code. Builder collects Option entries in order, and build passes the
 * list to the private constructor. The constructor lays out one rounded white block of option rows
 * separated by 1 px dividers, then a separate cancel row below it. An option row dismisses the
 * dialog before running its listener, while the cancel row only dismisses. The window gets a
 * transparent background, bottom gravity and full width, so only the rounded blocks show, against
 * the bottom edge.
 */
package com.app.tobo.insurance.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An action sheet at the bottom of the screen: a column of options and, apart from them, a
 * cancel row. Tapping an option closes the sheet and runs its listener.
 */
public class IosBottomDialog extends Dialog {

    public interface OnOptionClickListener {
        void onOptionClick();
    }

    private IosBottomDialog(Context context, List<Option> options) {
        super(context);
        // The title feature is dropped before setContentView, because window features can no
        // longer be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int margin = DensityUtil.dp2px(context, 8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // There is no top padding; the sides and the bottom get the margin, so the sheet stands
        // off the screen edges.
        root.setPadding(margin, 0, margin, margin);

        LinearLayout optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setBackground(roundedWhite(context));
        for (int i = 0; i < options.size(); i++) {
            final Option option = options.get(i);
            // Every row except the first gets a divider before it, so n options get n - 1
            // dividers; three options give row, divider, row, divider, row.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                optionsLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = createRow(context, option.text, option.color);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; a null listener only closes it.
                    dismiss();
                    if (option.listener != null) {
                        option.listener.onOptionClick();
                    }
                }
            });
            optionsLayout.addView(row);
        }
        root.addView(optionsLayout);

        TextView cancel = createRow(context, "取消", ContextCompat.getColor(context, R.color.color_e64785));
        cancel.setBackground(roundedWhite(context));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        // The transparent background removes the dialog's default frame, so the gap between the
        // two blocks stays see-through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private static TextView createRow(Context context, String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight(DensityUtil.dp2px(context, 50));
        return row;
    }

    private static GradientDrawable roundedWhite(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(context, 10));
        return background;
    }

    private static class Option {
        final String text;
        final int color;
        final OnOptionClickListener listener;

        Option(String text, int color, OnOptionClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Option> options = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addOption(String text, int color, OnOptionClickListener listener) {
            options.add(new Option(text, color, listener));
            return this;
        }

        /**
         * The rows are built in the constructor, so options added to this Builder after build do
         * not appear in that dialog. An empty list still adds an empty white block above the
         * cancel row.
         */
        public IosBottomDialog build() {
            return new IosBottomDialog(context, options);
        }
    }
}
