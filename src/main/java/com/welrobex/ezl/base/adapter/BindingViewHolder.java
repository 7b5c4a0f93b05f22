/*
 * Inflates a data-binding layout as a RecyclerView row, hands each item to the subclass's bind,
 * then applies the bindings at once.
 */
package com.welrobex.ezl.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BindingViewHolder<T, V extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public V binding;

    public BindingViewHolder(ViewGroup itemView, int layoutId) {
        super(DataBindingUtil.inflate(LayoutInflater.from(itemView.getContext()), layoutId, itemView, false).getRoot());
        // Fetches the binding that inflate attached to the row view.
        binding = DataBindingUtil.getBinding(this.itemView);
    }

    public abstract void bind(T item, int position);

    void bindItem(T item, int position) {
        bind(item, position);
        // Runs now rather than on the next frame, so a recycled row does not show the old item.
        binding.executePendingBindings();
    }
}
