package com.app.tobo.insurance.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and system bar heights in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Sizes follow the current orientation, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns 0 when the system does not declare a status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework declares no such dimen, hence the check.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The theme's action bar size; 0 when the theme does not define one.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds the final packed dimension that
        // complexToDimensionPixelSize converts.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
