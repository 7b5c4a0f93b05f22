/*
 * Static helpers for shortening counts for display and checking string content.
 */
package com.welrobex.ezl.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Numbers below 1000 print as they are. Numbers from 1000 to 9999 print as whole thousands, so
     * 2500 gives "2". Anything 10000 or above gives an empty string.
     */
    public static String intToString(int num) {

        if (num < 1000)
            return String.valueOf(num);

        if (num > 999 && num < 10000)
            return  (num / 1000)+"";

        return "";
    }

    public static boolean isDigitsOnly(String inputStr) {
        // The * allows zero digits, so an empty string also returns true.
        String regex = "[0-9]*";

        Matcher matcher = Pattern.compile(regex).matcher(inputStr);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }
    /**
     * 判断一个字符串是否为null或空值
     *
     * @param str
     *            指定的字符串
     * @return true or false
     */
    public static boolean isEmpty(String str) {
        // The equals check catches empty strings that are not the same instance as the literal,
        // which == alone would miss.
        return str == null || str == "" || "".equals(str);
    }


}
