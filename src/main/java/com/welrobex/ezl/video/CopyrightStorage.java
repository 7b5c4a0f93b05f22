package com.welrobex.ezl.video;

import android.content.Context;

import java.io.File;

/**
 * The folder where captured media is kept.
 */
public class CopyrightStorage {

    private static String rootDir;

    public static void setRootDir(String dir) {
        rootDir = dir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    /**
     * Creates the root folder; falls back to the app's own files folder when it can't be made.
     */
    public static void init(Context context) {
        File dir = new File(rootDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "ecopyright");
            dir.mkdirs();
            rootDir = dir.getPath() + "/";
        }
    }
}
