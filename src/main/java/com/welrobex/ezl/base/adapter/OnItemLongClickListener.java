/*
 * Callback for a long press on a list item, given the item and its position.
 */
package com.welrobex.ezl.base.adapter;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(T item, int position);
}
