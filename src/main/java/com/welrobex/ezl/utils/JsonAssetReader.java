package com.welrobex.ezl.utils;

import android.content.Context;

import com.welrobex.ezl.ScsApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled JSON assets as text, and resource dimensions for the image helpers.
 */
public class JsonAssetReader {

    /**
     * A dimension resource in pixels, from the application's resources.
     */
    public static float getDimension(int dimenRes) {
        return ScsApplication.getInstance().getResources().getDimension(dimenRes);
    }

    /**
     * The whole asset as UTF-8 text, or "" when it can't be read.
     */
    public String readAsset(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
