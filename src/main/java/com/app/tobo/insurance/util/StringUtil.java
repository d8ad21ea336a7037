package com.app.tobo.insurance.util;

/**
 * Null and empty checks for strings.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        // trim() strips only characters up to U+0020, so other Unicode spaces count as text.
        return text == null || text.trim().length() == 0;
    }
}
