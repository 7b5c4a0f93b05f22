/*
 * Holds a cost entry from keys cost, hash_cn and amount.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class CostRecord {
    /**
     * Gson reads this int with a whole-number parse, so a value such as 1.5 under cost makes the
     * whole parse fail.
     */
    @SerializedName("cost")    private int     cost;
    @SerializedName("hash_cn") private String  hashCn;
    @SerializedName("amount")  private double  amount;

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCost() {
        return cost;
    }

    public String getHashCn() {
        return hashCn;
    }

    public void setHashCn(String hashCn) {
        this.hashCn = hashCn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
