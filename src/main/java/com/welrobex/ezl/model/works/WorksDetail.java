/*
 * Reply data with two optional blocks describing one work: info for the owner's or the public
 * view, and works for the court-search view. Gson fills both by exact key names.
 */
package com.welrobex.ezl.model.works;

/**
 * One work: the owner's or public view (info) and the court-search view (works).
 */
public class WorksDetail {

    private Info info;
    private Works works;

    public Info getInfo() {
        return info;
    }

    public Works getWorks() {
        return works;
    }

    public static class Info {
        public String worksId;
        public String title;
        public String category;
        public String content;
        /**
         * pubdate and pubDate are separate keys to Gson, which matches names exactly, so each is
         * filled only from its own spelling.
         */
        public String pubdate;
        public String pubDate;
        public String time;
        public String worksNo;
        public String type;
        public String displayType;
        /**
         * url, fileUrl, maintainUrl, openUrl and certificateUrl are distinct keys read as given,
         * with no fallback between them.
         */
        public String url;
        public String fileUrl;
        public String maintainUrl;
        public String openUrl;
        public String certificateUrl;
        public String certState;
        public String certStatusText;
        public String certApplyable;
        public String status;
        public String statusText;
        public String visibleFlag;
        public String avatarUrl;
        public String nickname;
    }

    /**
     * Mirrors the court-search fields of ApplyListData.Evidence, with type and state added.
     */
    public static class Works {
        public String appSn;
        public String title;
        public String content;
        public String userName;
        public String datetime;
        public String typeName;
        public String state;
        public String stateText;
        public String fileUrl;
    }
}
