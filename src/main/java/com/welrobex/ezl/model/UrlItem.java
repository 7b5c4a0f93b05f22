/*
 * Wraps one string read from key url; null when the key is absent.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class UrlItem {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
