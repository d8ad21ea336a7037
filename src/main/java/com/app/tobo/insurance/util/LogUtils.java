package com.app.tobo.insurance.util;

import android.util.Log;

/**
 * Log wrapper with one fixed tag. A null message is logged as "null".
 */
public class LogUtils {
    private static final String TAG = "SuperInsurance";

    public static void logDebug(String message) {
        // Log throws on a null message, hence String.valueOf.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
