package com.app.tobo.insurance.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout tweaks applied in code.
 */
public class ViewUtils {

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Sets the height of a view that already has layout params (one inflated into a parent).
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // Setting the params again requests a new layout, so the height takes effect on the next
        // pass.
        view.setLayoutParams(params);
    }
}
