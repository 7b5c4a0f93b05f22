/*
 * Reply data with two optional blocks: detail for the record or application, and evidence for the
 * same record as a court search shows it.
 */
package com.welrobex.ezl.model.works;

/**
 * An evidence record or evidence application, with the court-search view of the same record.
 */
public class ApplyListData {

    /**
     * Either block stays null when the reply lacks its key.
     */
    private ApplyItem detail;
    private Evidence evidence;

    public ApplyItem getDetail() {
        return detail;
    }

    public Evidence getEvidence() {
        return evidence;
    }

    /**
     * States, pay states and dates all arrive as strings, so callers compare text, not numbers.
     */
    public static class ApplyItem {
        public String id;
        public String evId;
        public String title;
        public String desc;
        public String content;
        public String time;
        public String datetime;
        public String worksNo;
        public String mediaType;
        public String fileUrl;
        public String certUrl;
        public String certState;
        public String applyState;
        public String payState;
        public String payStatus;
        public String stateCode;
        public String stateText;
    }

    public static class Evidence {
        public String appSn;
        public String title;
        public String content;
        public String userName;
        public String datetime;
        public String fileUrl;
    }
}
