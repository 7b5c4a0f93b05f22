/*
 * Carries one appointment as Gson reads it from JSON, each field bound to the key named in its
 * annotation. Every field is text except state, so dates and times stay as the server's strings
 * and are not parsed here. A key absent from the JSON leaves its field null, or 0 for state.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class AppointmentInfo {

    @SerializedName("appid") private String appId;
    @SerializedName("app_sn") private String appSn;
    @SerializedName("title") private String title;
    @SerializedName("contact") private String contact;
    @SerializedName("mobile") private String mobile;
    @SerializedName("tel") private String tel;
    @SerializedName("content") private String content;
    /**
     * appDate and addTime are held as strings, so comparing them orders by characters, not by
     * time.
     */
    @SerializedName("app_date") private String appDate;
    /**
     * state and stateName are filled from separate keys and nothing here keeps them in step, so a
     * setter call on one leaves the other unchanged.
     */
    @SerializedName("state") private int state;
    @SerializedName("state_name") private String stateName;
    @SerializedName("addtime") private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public String getAppSn() {
        return appSn;
    }

    public String getAppDate() {
        return appDate;
    }

    public String getAppId() {
        return appId;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setState(int state) {
        this.state = state;
    }
}
