/*
 * Holds the item list and an inflater built once from the context, and answers count and item
 * lookups from that list; subclasses supply the view holders and the binding.
 */
package com.welrobex.ezl.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own item list, with the inflater subclasses build rows with.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Starts empty, so a new adapter reports zero items.
     */
    protected List<T> items = new ArrayList<>();

    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
