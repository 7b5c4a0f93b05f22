/*
 * Attaches an adapter to a RecyclerView along with a new linear or grid layout manager built from
 * the view's context, and marks the view fixed-size.
 */
package com.welrobex.ezl.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerLayoutUtils {
    /**
     * These values match LinearLayoutManager's orientation constants, 0 for horizontal and 1 for
     * vertical.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private RecyclerLayoutUtils() {
    }


    public static void setupLinearLayout(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setupLinearLayout(recyclerView, adapter, VERTICAL, false);
    }
    public static void setupLinearLayout(RecyclerView recyclerView, RecyclerView.Adapter adapter, int orientation, boolean reverseLayout) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(orientation);
        layoutManager.setReverseLayout(reverseLayout);
        // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when adapter contents
        // change, so its size must not depend on item count.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static void setupGridLayout(RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        // Typed as LinearLayoutManager because GridLayoutManager extends it; orientation is always
        // vertical here.
        LinearLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);
        layoutManager.setOrientation(VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
