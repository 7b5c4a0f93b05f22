package com.welrobex.ezl.pay;

import com.google.gson.annotations.SerializedName;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share content from the server's "share" block: a web page with a title, a short text and a
 * thumbnail. The platform is not part of the reply; the caller sets it before sharing.
 */
public class ShareInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private String image;

    public transient SHARE_MEDIA platform;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
