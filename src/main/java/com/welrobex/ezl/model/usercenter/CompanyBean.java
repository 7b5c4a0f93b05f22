/*
 * A company profile (name, industry, province, city, license, contact, email) that Android data
 * binding can observe. Each getter is marked @Bindable, which makes the binding compiler generate
 * a matching BR id. Each setter stores its value and then calls notifyPropertyChanged with that
 * id, so views bound to the property redraw. The class also implements Serializable, so it can be
 * written with Java serialization.
 */
package com.welrobex.ezl.model.usercenter;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.welrobex.ezl.BR;

import java.io.Serializable;

public class CompanyBean extends BaseObservable implements Serializable {
    private String company_name;
    private String industry;
    private String province;
    private String city;
    private String license;
    private String contact;
    private String email;

    /**
     * The getter name decides the generated id: getCompany_name yields BR.company_name, which
     * setCompany_name must pass for the binding to refresh.
     */
    @Bindable
    public String getCompany_name() {
        return company_name;
    }

    @Bindable
    public String getIndustry() {
        return industry;
    }

    @Bindable
    public String getProvince() {
        return province;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    @Bindable
    public String getLicense() {
        return license;
    }

    @Bindable
    public String getContact() {
        return contact;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    /**
     * Assigning the field before notifying matters: listeners read the new value through the
     * getter as soon as notifyPropertyChanged runs.
     */
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
        notifyPropertyChanged(BR.company_name);
    }

    public void setIndustry(String industry) {
        this.industry = industry;
        notifyPropertyChanged(BR.industry);
    }

    public void setProvince(String province) {
        this.province = province;
        notifyPropertyChanged(BR.province);
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BR.city);
    }

    public void setLicense(String license) {
        this.license = license;
        notifyPropertyChanged(BR.license);
    }

    public void setContact(String contact) {
        this.contact = contact;
        notifyPropertyChanged(BR.contact);
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }
}
