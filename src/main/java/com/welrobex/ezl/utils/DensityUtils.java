package com.welrobex.ezl.utils;

import android.content.Context;

/**
 * dp to pixel conversion with the context's display density.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel, e.g. 10 dp at density 3.0 gives 30 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
