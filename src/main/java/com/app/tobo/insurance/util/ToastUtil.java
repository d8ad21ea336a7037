/*
 * Each call builds and shows a new toast with the given text: LENGTH_SHORT in show, LENGTH_LONG in
 * showLong.
 */
package com.app.tobo.insurance.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
