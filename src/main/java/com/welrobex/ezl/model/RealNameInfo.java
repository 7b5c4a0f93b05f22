/*
 * Binds a user id and a real name from keys uid and realname; uid is an int, so it reads as 0 when
 * absent.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class RealNameInfo {

    @SerializedName("uid")
    private int uid;

    @SerializedName("realname")
    private String realName;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
