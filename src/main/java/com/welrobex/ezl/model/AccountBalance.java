/*
 * Holds an account's total and frozen amounts as Gson fills them from the JSON keys total and
 * freeze; a missing key leaves 0.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class AccountBalance {
    @SerializedName("total") private float total;
    @SerializedName("freeze") private float freeze;

    public float getFreeze() {
        return freeze;
    }

    public void setFreeze(float freeze) {
        this.freeze = freeze;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
