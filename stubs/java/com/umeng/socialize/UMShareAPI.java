// Plain stand-in for the Umeng Social SDK (not served here): sign-in always succeeds with a stable per-device identity kept in SharedPreferences "umeng_standin"; nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS = "umeng_standin";
    private static UMShareAPI instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null || instance.context != (context.getApplicationContext() != null ? context.getApplicationContext() : context)) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Any non-null platform counts as installed in this stub, unlike the Umeng SDK, which checks
     * whether the platform's app is on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform != null;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs().getBoolean("authorized_" + platform.getName(), false);
    }

    /**
     * No platform sign-in screen opens here, unlike the Umeng SDK; the platform is only marked
     * authorized and success is posted at once.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        prefs().edit().putBoolean("authorized_" + platform.getName(), true).apply();
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    /**
     * No profile is fetched from the platform here, unlike the Umeng SDK; the returned fields are
     * made up on the device.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        prefs().edit().remove("authorized_" + platform.getName()).apply();
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String identity(SHARE_MEDIA platform) {
        String key = "uid_" + platform.getName();
        String id = prefs().getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(key, id).apply();
        }
        return id;
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        String id = identity(platform);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("access_token", "standin-" + id);
        data.put("accessToken", "standin-" + id);
        data.put("expires_in", "7200");
        if (action == UMAuthListener.ACTION_GET_PROFILE) {
            String name = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信用户"
                    : platform == SHARE_MEDIA.SINA ? "微博用户" : "QQ用户";
            data.put("screen_name", name);
            data.put("name", name);
            data.put("iconurl", "");
            data.put("profile_image_url", "");
            data.put("gender", "");
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
