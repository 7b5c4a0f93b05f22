package com.welrobex.ezl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.welrobex.ezl.ScsApplication;

public class AppUtils {

    public static String getString(int resId, Object... args) {
        return ScsApplication.getInstance().getString(resId, args);
    }

    /**
     * True while the pages loaded so far hold fewer items than the server's total.
     */
    public static boolean hasMore(int page, int pageSize, int count) {
        return page * pageSize < count;
    }

    /**
     * The string resource formatted with text, its [start, end) part shown in the given size (sp)
     * and colour.
     */
    public static CharSequence buildHighlightText(int resId, int sizeSp, String text, int start, int end, int colorRes) {
        Context context = ScsApplication.getInstance();
        SpannableString span = new SpannableString(context.getString(resId, text));
        start = Math.min(start, span.length());
        end = Math.min(end, span.length());
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
