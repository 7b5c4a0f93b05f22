/*
 * Holds a domain and a token string read from keys domain and token; each is null when its key is
 * missing from the JSON.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class UploadToken {

    @SerializedName("domain")
    private String domain;

    @SerializedName("token")
    private String token;

    public String getDomain() {
        return domain;
    }

    public String getToken() {
        return token;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
