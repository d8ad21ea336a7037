/*
 * Reads and writes typed values in one private SharedPreferences file named by FILE_NAME. Every
 * getter and setter reopens that file through prefs(context), so a caller can pass any Context.
 * Writes use apply(), which updates the in-memory values at once and writes to disk in the
 * background, so a get right after a put already sees the new value. getToken takes its context
 * from SuperInsuranceApp.getInstance(), so it works only once that instance exists.
 */
package com.app.tobo.insurance.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.tobo.insurance.SuperInsuranceApp;

/**
 * The app's settings, all in one preferences file.
 */
public class PrefsUtils {
    /**
     * Changing this name points every method at a different file, which starts with none of the
     * stored values.
     */
    private static final String FILE_NAME = "super_insurance";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The session token stored under "token" at login; "" when nobody has logged in.
     */
    public static String getToken() {
        return getString(SuperInsuranceApp.getInstance(), "token", "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
