package com.welrobex.ezl.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welrobex.ezl.pay.ShareInfo;

import java.util.Map;

/**
 * The app's wrapper around the Umeng share and third-party sign-in SDK. Sign-in runs in two steps,
 * both reported to the ShareCallback: authorisation (type 0), then the user's profile (type 1),
 * whose map carries "openid", "screen_name" and "iconurl".
 */
public class ShareHelper {

    public static final int TYPE_AUTH = 0;
    public static final int TYPE_USER_INFO = 1;

    /**
     * Sign-in screens take the three typed results; share screens take the share result, a message
     * to show.
     */
    public interface ShareCallback {
        default void onAuthComplete(int type, Map<String, String> info) {
        }

        default void onAuthCancel(int type) {
        }

        default void onAuthError(int type, Throwable throwable) {
        }

        default void onShareResult(String message, Throwable throwable) {
        }
    }

    private final Activity activity;
    private final ShareCallback callback;

    public ShareHelper(Activity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * For sharing only: results go to the callback given to share().
     */
    public ShareHelper(Activity activity) {
        this(activity, null);
    }

    public boolean isWeixinInstalled() {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public void authWeixin() {
        UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new AuthListener(TYPE_AUTH));
    }

    public void getWeixinUserInfo() {
        getUserInfo(SHARE_MEDIA.WEIXIN);
    }

    public void getQqUserInfo() {
        getUserInfo(SHARE_MEDIA.QQ);
    }

    public void getSinaUserInfo() {
        getUserInfo(SHARE_MEDIA.SINA);
    }

    private void getUserInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new AuthListener(TYPE_USER_INFO));
    }

    /**
     * The SDK finishes sign-in and sharing from the result of its own screens.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        UMShareAPI.get(activity).release();
    }

    /**
     * Shares the info's page to info.platform. The outcome reaches the callback as a message.
     */
    public void share(ShareInfo info, ShareCallback shareCallback) {
        UMWeb web = new UMWeb(info.getUrl());
        web.setTitle(info.getTitle());
        web.setDescription(info.getContent());
        if (!TextUtils.isEmpty(info.getImage())) {
            web.setThumb(new UMImage(activity, info.getImage()));
        }

        new ShareAction(activity)
                .setPlatform(info.platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        shareCallback.onShareResult("分享成功", null);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        shareCallback.onShareResult("分享失败", throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        shareCallback.onShareResult("分享取消", null);
                    }
                })
                .share();
    }

    private class AuthListener implements UMAuthListener {
        private final int type;

        AuthListener(int type) {
            this.type = type;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            callback.onAuthComplete(type, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            callback.onAuthError(type, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            callback.onAuthCancel(type);
        }
    }
}
