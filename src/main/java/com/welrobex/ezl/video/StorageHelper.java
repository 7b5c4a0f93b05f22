package com.welrobex.ezl.video;

import java.io.File;

public class StorageHelper {

    /**
     * True on devices whose removable card is mounted at /sdcard-ext.
     */
    public static boolean isSdcardExtLayout() {
        return new File("/sdcard-ext").isDirectory();
    }
}
