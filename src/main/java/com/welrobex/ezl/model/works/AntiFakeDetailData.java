/*
 * Reply data that holds one "detail" object, whose public fields Gson fills by matching JSON
 * names.
 */
package com.welrobex.ezl.model.works;

/**
 * One anti-counterfeit appointment.
 */
public class AntiFakeDetailData {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * Every field is a String; a key missing from the reply leaves null.
     */
    public static class Detail {
        public String appSn;
        public String title;
        public String content;
        public String datetime;
        public String realname;
        public String mobile;
        public String cservice;
    }
}
