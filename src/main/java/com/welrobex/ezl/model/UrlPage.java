/*
 * Page of UrlItem entries with a count, fixed to one item type so Gson fills the list directly;
 * count comes from its own key and need not equal the list size.
 */
package com.welrobex.ezl.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UrlPage {

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private List<UrlItem> list;

    public int getCount() {
        return count;
    }

    public List<UrlItem> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<UrlItem> list) {
        this.list = list;
    }
}
