/*
 * Builds a coloured text bar and adds it over the activity's content frame at its top or bottom
 * edge. Each setter stores one option and returns the same builder so calls chain, and show reads
 * them all at once. With autoHide on, a removal posted on the bar takes it off again after
 * duration milliseconds.
 */
package com.app.tobo.insurance.widget.sneaker;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.tobo.insurance.util.DensityUtil;

/**
 * A coloured message bar laid over the activity's content at the top or bottom edge:
 * {@code SneakerBar.with(activity).setTitle(text, colorRes).setDuration(ms).autoHide(true)
 * .setGravity(Gravity.BOTTOM).show(backgroundColorRes)}.
 */
public class SneakerBar {
    private final Activity activity;
    private String title = "";
    private int titleColorRes;
    /**
     * Only read when autoHide is true; 3000 means the bar stays three seconds.
     */
    private int duration = 3000;
    private boolean autoHide = true;
    private int gravity = Gravity.TOP;

    private SneakerBar(Activity activity) {
        this.activity = activity;
    }

    public static SneakerBar with(Activity activity) {
        return new SneakerBar(activity);
    }

    /**
     * The colour id is resolved only in show, so a wrong id surfaces there rather than here.
     */
    public SneakerBar setTitle(String title, int colorRes) {
        this.title = title;
        this.titleColorRes = colorRes;
        return this;
    }

    /**
     * How long the bar stays when it hides by itself, in milliseconds.
     */
    public SneakerBar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SneakerBar autoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    /**
     * {@link Gravity#TOP} or {@link Gravity#BOTTOM}.
     */
    public SneakerBar setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show(int backgroundColorRes) {
        // The content frame is a FrameLayout, so the gravity in the layout params below pins the
        // bar to its edge, and adding it last draws it above the activity's views.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView bar = new TextView(activity);
        bar.setText(title);
        bar.setTextColor(ContextCompat.getColor(activity, titleColorRes));
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        // 16 dp of padding on every side, converted to pixels for this device before use.
        int padding = DensityUtil.dp2px(activity, 16);
        bar.setPadding(padding, padding, padding, padding);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        if (autoHide) {
            // content and bar are captured by the runnable; once duration milliseconds pass, this
            // bar alone is taken off the frame, and with autoHide off it stays until something
            // else removes it.
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.removeView(bar);
                }
            }, duration);
        }
    }
}
