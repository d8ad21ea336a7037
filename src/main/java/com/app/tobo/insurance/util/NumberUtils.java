package com.app.tobo.insurance.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone number checks, digit extraction and rounding.
 */
public class NumberUtils {
    /**
     * The second digit is 3 to 9, so 12345678901 is refused. Spaces or a +86 prefix also fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A leading 0, 2 or 3 more area-code digits, an optional hyphen, then 7 or 8 digits.
     * 02112345678 passes; "010 12345678" with a space fails.
     */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern NON_DIGIT = Pattern.compile("[^0-9]");

    /**
     * An 11-digit mainland mobile number, e.g. 13812345678.
     */
    public static boolean isMobileNumber(String number) {
        return MOBILE.matcher(number).matches();
    }

    /**
     * A mobile number or a landline number with area code, e.g. 010-12345678.
     */
    public static boolean isPhoneNumber(CharSequence number) {
        return MOBILE.matcher(number).matches() || LANDLINE.matcher(number).matches();
    }

    /**
     * A matcher over every non-digit character: {@code extractNumber("提前3天").replaceAll("")}
     * gives "3".
     */
    public static Matcher extractNumber(String text) {
        return NON_DIGIT.matcher(text);
    }

    /**
     * Rounds half up: 12.5 gives 13, 12.4 gives 12.
     */
    public static int roundToInt(double value) {
        // Halves round toward positive infinity: -12.5 gives -12. Values beyond the int range are
        // cut by the cast from long.
        return (int) Math.round(value);
    }
}
