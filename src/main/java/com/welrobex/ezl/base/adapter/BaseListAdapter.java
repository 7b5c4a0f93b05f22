/*
 * Keeps a list of items for a RecyclerView and has each bound row's BindingViewHolder draw the
 * item at its position, with the row count taken from the list size. The methods that change the
 * list send no adapter notifications, and the two listeners are only stored here for subclasses.
 */
package com.welrobex.ezl.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener<T> clickListener;
    protected OnItemLongClickListener<T> longClickListener;

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The holder's bindItem fills the row and applies its bindings before returning.
        holder.bindItem(items.get(position), position);
    }


    /**
     * Clears first, so passing in the list returned by getItems leaves it empty.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void removeAt(int index) {
        items.remove(index);
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
    }

    public void insert(int index, T item) {
        this.items.add(index, item);
    }

    /**
     * Returns the live list, so edits made through it change the adapter's data.
     */
    public List<T> getItems() {
        return items;
    }

    public void add(T item) {
        items.add(item);
    }

    public void remove(T item) {
        items.remove(item);
    }

    public void setClickListener(OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void retainAll(List<T> retainedItems) {
        items.retainAll(retainedItems);
    }

    public void setLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }
}
