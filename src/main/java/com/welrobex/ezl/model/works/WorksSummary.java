/*
 * Holds a summary parsed by Gson: file size, money and score as strings, a list of
 * PayRecord.PayDetail entries and an int rank. payItems and rank have no SerializedName, so Gson
 * reads them from keys named payItems and rank, while the other three use their annotated keys.
 */
package com.welrobex.ezl.model.works;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorksSummary {

    @SerializedName("file_size")
    private String fileSize;

    @SerializedName("money")
    private String money;

    @SerializedName("score")
    private String score;

    /**
     * Shares PayDetail with PayRecord, so each entry carries its own selected flag, false unless
     * the JSON sets it.
     */
    private List<PayRecord.PayDetail> payItems;

    private int rank;

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public List<PayRecord.PayDetail> getPayItems() {
        return payItems;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPayItems(List<PayRecord.PayDetail> payItems) {
        this.payItems = payItems;
    }
}
