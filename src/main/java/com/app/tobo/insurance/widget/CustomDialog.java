package com.app.tobo.insurance.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with the given theme showing the given layout; its views are found with
 * findViewById.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // Set in the constructor, so findViewById works right after construction.
        setContentView(layoutResId);
    }
}
