/*
 * Holds one notice read by Gson from keys id, content and addtime; the time stays a string and a
 * missing id reads as 0.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class NoticeItem {

    @SerializedName("id")
    private int id;

    @SerializedName("content")
    private String content;

    /**
     * The key is addtime without an underscore, unlike the add_time used by MessageInfo.
     */
    @SerializedName("addtime")
    private String addTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
