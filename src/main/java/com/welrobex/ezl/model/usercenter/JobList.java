/*
 * A named group of job titles, mapped by Gson from the keys name and list.
 */
package com.welrobex.ezl.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobList implements Serializable {
    @SerializedName("name")
    private String name;

    /**
     * The array stays null when the key is absent from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("list")
    private String[] list;

    public String[] getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
