package com.welrobex.ezl.base;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for a ListView-style list over a caller-owned data list. V names the list view kind the
 * adapter serves; subclasses build the rows in getView.
 */
public abstract class BaseListAdapter<T, V extends AbsListView> extends BaseAdapter {

    protected Context context;
    /**
     * The caller's list itself, not a copy, so the caller's later edits show after a notify.
     */
    protected List<T> dataList;

    public BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
