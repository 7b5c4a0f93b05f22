/*
 * Reply data holding one "detail" object for a rights request, filled field by field from JSON.
 */
package com.welrobex.ezl.model.works;

/**
 * One rights-protection request.
 */
public class RightDetail {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * Each field is a String taken by exact name; state and stateText arrive separately.
     */
    public static class Detail {
        public String appSn;
        public String title;
        public String content;
        public String description;
        public String typeName;
        public String realName;
        public String mobile;
        public String serviceContact;
        public String state;
        public String stateText;
    }
}
