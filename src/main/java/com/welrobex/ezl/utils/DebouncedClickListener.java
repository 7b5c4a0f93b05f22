/*
 * Drops repeated clicks on the same view that arrive within MIN_CLICK_INTERVAL milliseconds and
 * passes every other click to onDebouncedClick.
 */
package com.welrobex.ezl.utils;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private int lastViewId = -1;
    private long lastClickTime = 0;
    public static final int MIN_CLICK_INTERVAL = 1000;

    @Override
    public void onClick(View view) {
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final int viewId = view.getId();
        if (lastViewId != viewId) {
            lastViewId = viewId;
            lastClickTime = currentTime;
            onDebouncedClick(view);
            return;
        }
        // The gap must be strictly greater. Same-view clicks at 0, 800 and 1200 ms pass, drop and
        // pass, because a dropped click leaves the timer unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onDebouncedClick(view);
        }
    }

    protected abstract void onDebouncedClick(View v);
}
