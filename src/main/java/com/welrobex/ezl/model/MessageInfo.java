/*
 * Holds one message as Gson reads it from keys id, from, is_read, hash_sn and add_time.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {
    @SerializedName("id")
    private int id;

    @SerializedName("from")
    private String from;

    /**
     * The read flag is kept as the server's integer, not a boolean, so it reads as 0 when the key
     * is absent and setIsRead stores any value unchecked.
     */
    @SerializedName("is_read")
    private int isRead;

    @SerializedName("hash_sn")
    private String hashSn;

    /**
     * addTime is text, not a parsed date.
     */
    @SerializedName("add_time")
    private String addTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getHashSn() {
        return hashSn;
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getFrom() {
        return from;
    }

    public void setHashSn(String hashSn) {
        this.hashSn = hashSn;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
