/*
 * Holds one postal address (alias, recipient name, mobile, province, city, district and street
 * line) and, in the same object, the fields of a service-chat row. Every field is public, so
 * callers can read or assign it directly as well as through the accessors. The address fields have
 * getters and setters, while the chat fields have only getters.
 */
package com.welrobex.ezl.model.usercenter;

public class AddressFields {

    public String alias;
    public String username;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String address;
    /** A service-chat row uses these: its text, time, sender (1 mine, 2 service) and avatar. */
    public String content;
    public String pubdate;
    /**
     * The sender code is kept as a String, so comparisons must use the text "1" or "2" rather than
     * the ints 1 or 2.
     */
    public String type;
    public String avatar;

    /**
     * No setters exist for the chat fields, so writing them means assigning the public fields
     * directly.
     */
    public String getContent() {
        return content;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProvince() {
        return province;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAlias() {
        return alias;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getUsername() {
        return username;
    }
}
