/*
 * Shows short toasts through one shared Toast made on the application context, so each call reuses
 * it and replaces the previous message's text.
 */
package com.welrobex.ezl.utils;

import android.widget.Toast;

import com.welrobex.ezl.ScsApplication;

/**
 * Toast消息提示框封装
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * 短时间显示Toast
     *
     * @param info 显示的内容-字符串
     */
    public static void showToast(String info) {
        if (toast == null) {
            toast = Toast.makeText(ScsApplication.getInstance(), info,
                    Toast.LENGTH_SHORT);
        }
        toast.setText(info);
        toast.show();
    }


}
