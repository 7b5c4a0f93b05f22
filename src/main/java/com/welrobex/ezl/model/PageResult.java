/*
 * Generic page of results: a count from key count and items from key list.
 */
package com.welrobex.ezl.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PageResult<T> {

    @SerializedName("count")
    private int count;

    /**
     * Gson fills T only when given the full parameterized type; otherwise the items become generic
     * maps.
     */
    @SerializedName("list")
    private List<T> list;

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
