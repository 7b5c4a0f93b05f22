/*
 * A ViewPager whose touch swiping stays off until setResult(true) is called. Only the two touch
 * callbacks are gated, so changing pages from code still works.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchControlViewPager extends ViewPager {

    private boolean touchEnabled = false;

    public TouchControlViewPager(Context context) {
        super(context);
    }

    public TouchControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.touchEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Returning false lets child views keep receiving the events.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.touchEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setResult(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
