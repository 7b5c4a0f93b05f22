/*
 * Callback for a tap on a list item, given the item and its position.
 */
package com.welrobex.ezl.base.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
