/*
 * A page of rows: count is taken as the server gives it, and the list holds the rows Gson parses.
 */
package com.welrobex.ezl.model.works;

import java.util.List;

/**
 * A page of list rows (works, certificates, appointments, rights, association checks).
 */
public class ItemList {

    private int count;
    /**
     * Null when the reply has no "list" key.
     */
    private List<WorkItem> list;

    public int getCount() {
        return count;
    }

    public List<WorkItem> getList() {
        return list;
    }

    /**
     * One row type is shared by all these lists; each reply fills only its own keys and leaves the
     * other fields null.
     */
    public static class WorkItem {
        public String worksId;
        public String title;
        public String desc;
        public String imageUrl;
        public String tag;
        public String time;
        public String datetime;
        public String name;
        public String number;
        public String appId;
        public String rightId;
        public String state;
        public String stateName;
        public String status;
        public String statusText;
        public String payStatus;
        public String category;
    }
}
