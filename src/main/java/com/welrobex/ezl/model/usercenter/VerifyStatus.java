/*
 * Maps a verification-status response: a numeric state with its display name, a remark, the user
 * type, and the submitted details in CardVerify. CardVerify carries both personal fields (real
 * name, sex, birthday, card type and number, card_main and card_side) and company fields (company
 * name, license, industry, province, city, contact). This lets one type hold either kind of
 * submission.
 */
package com.welrobex.ezl.model.usercenter;

import com.google.gson.annotations.SerializedName;

public class VerifyStatus {

    @SerializedName("state")
    private int state;

    @SerializedName("state_name")
    private String stateName;

    @SerializedName("remark")
    private String remark;

    @SerializedName("verify")
    private CardVerify verify;

    @SerializedName("user_type")
    private int userType;

    /**
     * Fields are public with no accessors, so callers read them directly.
     */
    public static class CardVerify {
        @SerializedName("realname")
        public String realName;

        @SerializedName("sex")
        public int sex;

        @SerializedName("email")
        public String email;

        @SerializedName("birthday")
        public String birthday;

        @SerializedName("code_no")
        public String codeNo;

        @SerializedName("company_name")
        public String companyName;

        @SerializedName("license")
        public String license;

        /**
         * Without the key, cardType stays at the int default of 0.
         */
        @SerializedName("card_type")
        public int cardType;

        @SerializedName("card_no")
        public String cardNo;

        @SerializedName("card_main")
        public String cardMain;

        @SerializedName("card_side")
        public String cardSide;

        public String industry;
        public String province;
        public String city;
        public String contact;
    }

    public void setVerify(CardVerify verify) {
        this.verify = verify;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getStateName() {
        return stateName;
    }

    public int getUserType() {
        return userType;
    }

    public CardVerify getVerify() {
        return verify;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
