/*
 * Holds two URL strings read from keys pdf_url and tsa_url; each is null when its key is absent,
 * and neither is validated here.
 */
package com.welrobex.ezl.model;

import com.google.gson.annotations.SerializedName;

public class SignatureUrls {

    @SerializedName("pdf_url")
    private String pdfUrl;

    @SerializedName("tsa_url")
    private String tsaUrl;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getTsaUrl() {
        return tsaUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setTsaUrl(String tsaUrl) {
        this.tsaUrl = tsaUrl;
    }
}
