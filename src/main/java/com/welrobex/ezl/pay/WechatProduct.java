package com.welrobex.ezl.pay;

import com.google.gson.annotations.SerializedName;

/**
 * One WeChat Pay order as the server hands it over (its "wxpay" keys): everything a PayReq needs.
 */
public class WechatProduct {

    @SerializedName("appid")
    public String appId;

    @SerializedName("partnerid")
    public String partnerId;

    @SerializedName("prepayid")
    public String prepayId;

    @SerializedName("package")
    public String packageValue;

    @SerializedName("noncestr")
    public String nonceStr;

    @SerializedName("timestamp")
    public String timeStamp;

    @SerializedName("sign")
    public String sign;

    @Override
    public String toString() {
        return "WechatProduct{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId
                + ", packageValue=" + packageValue + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp
                + ", sign=" + sign + "}";
    }
}
