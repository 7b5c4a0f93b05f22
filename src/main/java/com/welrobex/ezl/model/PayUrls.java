/*
 * Holds two URL strings from keys pay and wxpay; either is null when its key is missing, and
 * neither is checked.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class PayUrls {

    @SerializedName("pay")
    private String pay;

    @SerializedName("wxpay")
    private String wxpay;

    public String getPay() {
        return pay;
    }

    public String getWxpay() {
        return wxpay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }
}
