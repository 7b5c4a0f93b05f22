package com.welrobex.ezl.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web address in the system browser.
 */
public class UrlOpener {

    private UrlOpener() {
    }

    /**
     * An empty url does nothing; without a browser a toast says so.
     */
    public static void open(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可以打开链接的应用");
        }
    }
}
