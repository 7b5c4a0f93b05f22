/*
 * Limits typed text to non-negative decimal numbers with at most two digits after the point and a
 * value no larger than Integer.MAX_VALUE. The framework calls filter for each edit with the
 * inserted text and the current content. Returning "" rejects the insertion, returning sourceText
 * accepts it, and returning the replaced slice of dest leaves the old text in place.
 */
package com.welrobex.ezl.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private final static int MAX_DECIMAL_PLACES = 2;
    private final static int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * Accepts only runs of digits and points, including the empty run; matches() tests the whole
     * source against it.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    private final static String DECIMAL_POINT = ".";
    private final static String ZERO = "0";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);

        if (destText.contains(DECIMAL_POINT)) {
            if (!matcher.matches()) return "";
            if (sourceText.contains(DECIMAL_POINT)) {
                return "";
            }

            // 验证小数点精度，保证小数点后只能输入末位两位小数
            int index = destText.indexOf(DECIMAL_POINT);
            // Counts the characters from the point to the edit end. With "12.34" and the cursor at
            // the end, index is 2 and dend is 5, so len 3 exceeds 2 and the keystroke is dropped;
            // with "12.3", len is 2 and the input is accepted.
            int len = dend - index;
            if (len > MAX_DECIMAL_PLACES) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) return "";
            // More than one point in the source is refused.
            if (sourceText.indexOf(DECIMAL_POINT) != sourceText.lastIndexOf(DECIMAL_POINT)) {
                return "";
            }
            // A lone point on an empty field is refused, so the text never starts with '.'.
            if (DECIMAL_POINT.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }
            // After a lone "0" only a point may follow: "0" then "5" is refused, while "0" then
            // "." gives "0.".
            if (!DECIMAL_POINT.equals(source.toString()) && ZERO.equals(destText)) {
                return "";
            }
        }

        // The limit is checked on dest followed by source, as if the new text were appended at the
        // end.
        double newValue = Double.parseDouble(destText + sourceText);
        if (newValue > MAX_VALUE) {
            // 最大不能超过 2,147,483,647
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
