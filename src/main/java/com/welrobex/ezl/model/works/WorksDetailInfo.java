/*
 * Holds a works item's registration details, a serial number, name, type, address, phone, email,
 * remark and status, as plain strings with getters and setters. It is neither observable nor
 * Serializable, so bound views do not refresh on change and it can't be passed where a
 * Serializable is required.
 */
package com.welrobex.ezl.model.works;

public class WorksDetailInfo {

    private String sn;
    private String name;
    private String type;
    private String address;
    private String phone;
    private String email;
    private String remark;
    /**
     * status and type are free strings; nothing here restricts them to a set of values.
     */
    private String status;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getStatus() {
        return status;
    }

    public String getSn() {
        return sn;
    }
}
