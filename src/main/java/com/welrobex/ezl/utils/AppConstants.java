package com.welrobex.ezl.utils;

/**
 * Folders under FileUtils's root; each starts with a separator, as FileUtils.buildPath needs.
 */
public class AppConstants {
    public static final String CACHE_DIR = "/ecopy/cache";
    public static final String DOWNLOAD_DIR = "/ecopy/download";
    public static final String IMAGE_DIR = "/ecopy/image";
    public static final String RECORD_DIR = "/ecopy/record";
    public static final String TXT_DIR = "/ecopy/txt";
}
