// Plain stand-in for the Umeng Social SDK (not served here): the share and sign-in platforms.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    SINA("新浪微博"), QZONE("QQ空间"), QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN_FAVORITE("微信收藏"),
    SMS("短信"), EMAIL("邮件"), MORE("更多");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getName() {
        return name().toLowerCase();
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform p = new SnsPlatform();
        p.mKeyword = getName();
        p.mShowWord = showWord;
        p.mPlatform = this;
        return p;
    }

    @Override
    public String toString() {
        return getName();
    }
}
