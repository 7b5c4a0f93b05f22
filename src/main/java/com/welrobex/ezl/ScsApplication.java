package com.welrobex.ezl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;


import com.welrobex.ezl.ui.usercenter.MessageActivity;
import com.welrobex.ezl.video.CopyrightStorage;
import com.welrobex.ezl.video.StorageHelper;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;

import timber.log.Timber;

import org.litepal.LitePal;

public class ScsApplication extends Application {

    /**
     * Set as the first step of onCreate, so getInstance returns null before the framework has
     * created the application.
     */
    private static ScsApplication instance;
    private RefWatcher refWatcher;

    public static ScsApplication getInstance() {
        return instance;
    }

    /**
     * Starts empty and is replaced only by the token from a successful push registration callback.
     */
    public static String deviceToken = "";
    public static String appVersion = "";

    /**
     * Reads versionName from the package manager; on NameNotFoundException it prints the trace and
     * falls back to an empty string.
     */
    private String getAppVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    private void initShareSdk() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
        Config.DEBUG = false;
    }

    void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Timber.i("deviceToken->%s", deviceToken);
                // The callback parameter shadows the static field, so the class-qualified name is
                // needed to write it.
                ScsApplication.deviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.i("s->%s， s1->%s", s, s1);
            }
        });

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                Intent intent = new Intent(context, MessageActivity.class);
                // The activity is started through the application, not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can load before onCreate runs.
        MultiDex.install(this);
    }

    public void initStorageDirs() {
        File externalFileDir;

        // Example: with the sdcard-ext layout and a DCIM path of /sdcard/DCIM that does not exist,
        // the root becomes /sdcard-ext/DCIM/Camera/ecopyright/. In every other case it is the DCIM
        // path plus /Camera/ecopyright/.
        externalFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (StorageHelper.isSdcardExtLayout()) {
            if (externalFileDir.exists()) {
                CopyrightStorage.setRootDir(externalFileDir + "/Camera/ecopyright/");
            } else {
                CopyrightStorage.setRootDir(externalFileDir.getPath().replace("/sdcard/", "/sdcard-ext/") + "/Camera/ecopyright/");
            }
        } else {
            CopyrightStorage.setRootDir(externalFileDir + "/Camera/ecopyright/");
        }

        // Each branch above sets the root directory before init runs.
        CopyrightStorage.init(this);
    }

    @Override
    public void onCreate() {
        // Assigned first, so getInstance already works in every setup step below.
        instance = this;
        super.onCreate();
        // The only tree added here discards every message, so Timber calls produce no output.
        Timber.plant(new NoOpLogTree());

        refWatcher = LeakCanary.install(this);
        initShareSdk();
        initStorageDirs();
        // 初始化数据库
        LitePal.initialize(this);
        // Runs last and caches the result in the static field, so callers read the version without
        // querying the package manager again.
        appVersion = getAppVersion();
    }

    /**
     * The context's application must be ScsApplication. Returns null if called before onCreate
     * assigns refWatcher.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return ((ScsApplication) context.getApplicationContext()).refWatcher;
    }

    /**
     * 丢弃所有日志。
     */
    private static class NoOpLogTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable throwable) {

        }
    }
}
