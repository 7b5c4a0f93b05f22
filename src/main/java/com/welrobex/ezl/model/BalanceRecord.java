/*
 * Holds one balance change as read by Gson from keys change_num, dateline, remark and typeid, with
 * the date and type kept as strings.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class BalanceRecord {
    /**
     * A float keeps about seven significant digits, so a change of 123456.78 is held as
     * 123456.78125.
     */
    @SerializedName("change_num") private float changeNum;
    @SerializedName("dateline")   private String dateline;
    @SerializedName("remark")     private String remark;
    /**
     * Gson stores a numeric typeid as its text, so compare it as a string.
     */
    @SerializedName("typeid")     private String typeId;

    public float getChangeNum() {
        return changeNum;
    }

    public String getDateline() {
        return dateline;
    }

    public String getRemark() {
        return remark;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setChangeNum(float changeNum) {
        this.changeNum = changeNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
