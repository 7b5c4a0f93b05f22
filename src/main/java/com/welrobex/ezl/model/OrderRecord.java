/*
 * Holds one order line read by Gson from keys order_sn, payid, change_num, amount, remark, typeid
 * and dateline.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class OrderRecord {
    @SerializedName("order_sn") private String orderSn;
    /**
     * Same key and int type as PayMethod.payId.
     */
    @SerializedName("payid") private int payId;
    /**
     * Unlike BalanceRecord, change_num is kept here as a String, so a numeric JSON value arrives
     * as its text and arithmetic needs a parse first.
     */
    @SerializedName("change_num") private String changeNum;
    /**
     * A float of about seven significant digits: an amount of 99999.99 is held as 99999.9921875.
     */
    @SerializedName("amount") private float amount;
    @SerializedName("remark") private String remark;
    @SerializedName("typeid") private String typeId;
    @SerializedName("dateline") private String dateline;

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getPayId() {
        return payId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTypeId() {
        return typeId;
    }

    public float getAmount() {
        return amount;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public String getDateline() {
        return dateline;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }
}
