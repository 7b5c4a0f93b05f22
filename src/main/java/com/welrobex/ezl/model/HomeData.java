/*
 * Gson fills list with MoneyOption entries under key list and pay with PayMethod entries under key
 * pay; either is null when its key is missing.
 */
package com.welrobex.ezl.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeData {
    @SerializedName("list")
    private List<MoneyOption> list;

    @SerializedName("pay")
    private List<PayMethod> pay;

    public List<MoneyOption> getList() {
        return list;
    }

    public List<PayMethod> getPay() {
        return pay;
    }

    public void setList(List<MoneyOption> list) {
        this.list = list;
    }

    public void setPay(List<PayMethod> pay) {
        this.pay = pay;
    }
}
