package com.welrobex.ezl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text, as shown in forms and sent to the server.
 */
public class DateUtils {

    /**
     * Day precision, e.g. 2018-06-01.
     */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String format(Date date) {
        return format(date, DEFAULT_PATTERN);
    }

    /**
     * A null pattern uses DEFAULT_PATTERN; a null date gives "".
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        if (pattern == null) {
            pattern = DEFAULT_PATTERN;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
