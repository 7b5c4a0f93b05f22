/*
 * Static string get, put and clear over a single private SharedPreferences file, fetched through
 * the application on each call.
 */
package com.welrobex.ezl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrobex.ezl.ScsApplication;

/**
 * The app's one preference store.
 */
public class PrefsUtils {

    private static final String NAME = "ezl_prefs";

    private static SharedPreferences prefs() {
        return ScsApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }

    public static void clearPrefs() {
        prefs().edit().clear().apply();
    }
}
