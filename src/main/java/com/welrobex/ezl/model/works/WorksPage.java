/*
 * Holds one page of ApplyListData.ApplyItem entries with its page index and the overall total.
 */
package com.welrobex.ezl.model.works;

import java.util.List;

public class WorksPage {

    private int pageIndex;
    /** All items the server holds for this list, over every page. */
    private int total;

    /**
     * total has no setter, so it stays 0 on an instance built through setters alone.
     */
    public int getTotal() {
        return total;
    }
    /**
     * items is public and also has accessors, so both paths read and write the same list
     * reference.
     */
    public List<ApplyListData.ApplyItem> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ApplyListData.ApplyItem> getItems() {
        return items;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setItems(List<ApplyListData.ApplyItem> items) {
        this.items = items;
    }
}
