/*
 * Holds the payment options for one works item as parsed by Gson: the works id, file size, points,
 * deduction and a list of PayDetail choices. PayDetail is also reused by WorksSummary, so a change
 * to it affects both classes. Every value, amounts included, is kept as a string and must be
 * parsed before any arithmetic.
 */
package com.welrobex.ezl.model.works;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayRecord {

    @SerializedName("works_id")
    private String worksId;

    /**
     * memo, and below it score and remark, carry no SerializedName, so Gson reads them from keys
     * with the same names.
     */
    private String memo;
    @SerializedName("file_size")
    private String fileSize;

    /** The user's points, and what they are worth in yuan against this payment. */
    private String score;
    @SerializedName("deduct_money")
    private String deductMoney;

    public String getScore() {
        return score;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getMemo() {
        return memo;
    }

    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Read from the JSON key pay; stays null when that key is absent.
     */
    @SerializedName("pay")
    private List<PayDetail> payList;

    public List<PayDetail> getPayList() {
        return payList;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public void setPayList(List<PayDetail> payList) {
        this.payList = payList;
    }

    public static class PayDetail {

        @SerializedName("year")
        private String payYear;

        @SerializedName("amount")
        private String payAmount;

        @SerializedName("id")
        private String payId;

        /**
         * Not annotated, so Gson also reads a selected key if the JSON has one; otherwise it
         * starts false for each new PayDetail, and nothing in this class changes it.
         */
        public boolean selected = false;

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setPayYear(String payYear) {
            this.payYear = payYear;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayId() {
            return payId;
        }

        public String getPayYear() {
            return payYear;
        }
    }
}
