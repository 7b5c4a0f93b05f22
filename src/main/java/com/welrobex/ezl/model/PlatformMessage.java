/*
 * Holds four strings from the JSON, two per platform: android and android_msg, ios and ios_msg.
 * Gson sets each one independently, so one of a pair can be present while the other is null, and
 * nothing here picks between platforms.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class PlatformMessage {

    @SerializedName("android") private String android;
    @SerializedName("ios") private String ios;
    @SerializedName("android_msg") private String androidMsg;
    @SerializedName("ios_msg") private String iosMsg;

    public String getAndroid() {
        return android;
    }

    public String getAndroidMsg() {
        return androidMsg;
    }

    public String getIos() {
        return ios;
    }

    public String getIosMsg() {
        return iosMsg;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setAndroidMsg(String androidMsg) {
        this.androidMsg = androidMsg;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setIosMsg(String iosMsg) {
        this.iosMsg = iosMsg;
    }
}
