/*
 * Collects the details of an order form: an integer type plus title, phone, email, address and
 * remark text. It carries no key annotations and no setter checks its input, so an empty or
 * malformed phone or email is stored as given.
 */
package com.welrobex.ezl.model;

public class OrderInfo {
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;

    private String title;
    private String phone;
    private String email;
    private String address;
    private String remark;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
