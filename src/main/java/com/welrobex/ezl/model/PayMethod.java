/*
 * Names a payment method and its integer id, read from keys payid and name; the id is 0 when the
 * key is absent.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class PayMethod {

    @SerializedName("payid")
    private int payId;

    @SerializedName("name")
    private String name;

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getPayId() {
        return payId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
