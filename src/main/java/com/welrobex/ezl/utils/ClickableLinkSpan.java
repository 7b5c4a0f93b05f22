package com.welrobex.ezl.utils;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrobex.ezl.ScsApplication;

/**
 * A link inside a TextView: drawn in the given colour resource without underline, and a tap runs
 * the listener. The TextView needs LinkMovementMethod for taps to arrive.
 */
public class ClickableLinkSpan extends ClickableSpan {

    private final int colorRes;
    private final View.OnClickListener listener;

    public ClickableLinkSpan(int colorRes, View.OnClickListener listener) {
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(ScsApplication.getInstance(), colorRes));
        ds.setUnderlineText(false);
    }
}
