/*
 * Holds the category block of a works header: one WorksCategoryDetail with a description, name,
 * numeric id and picture. Both the outer and the nested class are Serializable, which is needed
 * because serializing a WorksHeader writes its category field too.
 */
package com.welrobex.ezl.model.works;

import java.io.Serializable;

public class WorksHeader implements Serializable {
    public static class WorksCategoryDetail implements Serializable {

        private String catdesc;
        private String catname;
        /**
         * cid stays 0 when not set, so a 0 does not prove a real category id.
         */
        private int cid;
        private String picture;

        public String getCatdesc() {
            return catdesc;
        }

        public String getCatname() {
            return catname;
        }

        public int getCid() {
            return cid;
        }

        public String getPicture() {
            return picture;
        }

        public void setCatdesc(String catdesc) {
            this.catdesc = catdesc;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    private WorksCategoryDetail category;

    public WorksCategoryDetail getCategory() {
        return category;
    }

    public void setCategory(WorksCategoryDetail category) {
        this.category = category;
    }
}
