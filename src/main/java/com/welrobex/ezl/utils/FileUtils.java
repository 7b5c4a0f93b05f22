/*
 * Static file helpers built around one root directory. getRootPath picks external storage when it
 * is mounted, or else the app's internal files directory, and caches the choice in the static
 * rootPath; buildPath, getOrCreateDir, getOrCreateFile and saveBitmap all build on it. The other
 * methods delete files or directory trees, read a stream fully into memory, write bytes or UTF-8
 * text, and hash a file's contents to lowercase hex. Most I/O failures are printed and swallowed,
 * so callers get null, an empty string or a file that may not exist instead of an exception;
 * writeText is the one that propagates.
 */
package com.welrobex.ezl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

@SuppressWarnings({"NewApi", "WeakerAccess", "SameParameterValue"})
public class FileUtils {
    // Cached root, where empty means not yet chosen. Because the field is public and mutable, any
    // non-empty value set elsewhere is returned by getRootPath unchanged.
    public static String rootPath = "";
    private static final char HEX_DIGITS[] = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};


    /**
     * A random UUID plus the extension of the URL's last path segment, with any query removed:
     * ".../a.pdf?t=1" gives "<uuid>.pdf", and a segment without a dot gives the UUID alone.
     * Random names keep repeated downloads from overwriting each other.
     */
    public static String downloadName(String url) {
        String path = url.split("\\?")[0];
        String lastSegment = path.substring(path.lastIndexOf("/") + 1);
        return UUID.randomUUID().toString() + (lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "");
    }

    // Tries external storage first and falls back to the internal files directory only if rootPath
    // is still empty. If both give null, the null is not cached, so the next call tries again.
    public static String getRootPath(Context context) {
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = getExternalStoragePath();
        }
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = getInternalFilesPath(context);
        }
        return rootPath;
    }

    // Joins root, dir, a separator and fileName with no separator after the root, so dir must
    // begin with one: root "/sdcard", dir "/cache" and name "a.jpg" give "/sdcard/cache/a.jpg". It
    // only builds a string and creates nothing.
    public static String buildPath(Context context, String dir, String fileName) {
        StringBuilder stringBuilder = new StringBuilder(getRootPath(context));
        stringBuilder.append(dir).append(File.separator).append(fileName);
        return stringBuilder.toString();
    }

    // Returns null unless the external storage state is MEDIA_MOUNTED, which makes getRootPath
    // fall back to internal storage.
    private static String getExternalStoragePath() {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            return null;
        }
        File sdDir = Environment.getExternalStorageDirectory();
        return sdDir.getPath();
    }

    private static String getInternalFilesPath(Context context) {
        File dir = context.getFilesDir();
        if (dir != null) {
            return dir.getPath();
        }
        return null;
    }

    // Deletes a single file or an empty directory. A false result from delete is ignored, so
    // nothing reports a failure.
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param file 需要删除的文件或文件夹
     * @param isRecursion true：连同该文件或文件夹本身一起删除；false：只清空文件夹里的内容
     */
    public static void deleteRecursive(String file, boolean isRecursion) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        try {
            File myFile = new File(file);
            // Children are removed first, each with isRecursion true so that nested directories go
            // too. If listFiles returns null, the exception is caught below and the call stops.
            if (myFile.isDirectory()) {
                File[] files = myFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i].getAbsolutePath(), true);
                }
            }
            if (isRecursion) {
                // With isRecursion set, a file is deleted directly, but a directory only if
                // emptying it left no children; with false the top path itself stays.
                if (!myFile.isDirectory()) {
                    myFile.delete();
                } else if (myFile.listFiles().length == 0) {
                    myFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns null only when no root path is available. Otherwise it returns the File even if
    // createNewFile failed, so callers should check exists(). An existing file is left as is, not
    // truncated.
    public static File getOrCreateFile(Context context, String dir, String fileName) {
        String rootPath = getRootPath(context);
        if (TextUtils.isEmpty(rootPath)) {
            return null;
        }
        File dirFile = getOrCreateDir(context, dir);
        File file = new File(dirFile, fileName);
        try {
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    // Unlike buildPath, this inserts the separator between root and dir itself. mkdirs also
    // creates missing parents, and its result is ignored, so the returned directory may not exist.
    public static File getOrCreateDir(Context context, String dir) {
        String rootPath = getRootPath(context);
        if (TextUtils.isEmpty(rootPath)) {
            return null;
        }
        File dirFile = new File(rootPath + File.separator + dir);
        if (!dirFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dirFile.mkdirs();
        }
        return dirFile;
    }

    // Reads in 1 KB chunks until read returns -1 and returns everything read. On IOException it
    // returns null and discards partial data. The stream is not closed here, so the caller still
    // owns it.
    public static byte[] readStreamBytes(InputStream inputStream) {
        byte[] buf = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                outputStream.write(buf, 0, len);
            }
            buf = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            buf = null;
        }
        return buf;
    }


    // Creates or overwrites the file at path. Open and write errors are only printed, and the
    // stream is closed in finally either way.
    public static void writeBytes(byte[] data, String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(data);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Overwrites any existing file with text as UTF-8. Unlike writeBytes, failures reach the
    // caller.
    public static void writeText(File file, String text) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(text.getBytes("UTF-8"));
        } finally {
            fos.close();
        }
    }

    private static String md5(String value) {
        MessageDigest algorithm;
        String s = "";
        try {
            algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(value.getBytes());
            byte messageDigest[] = algorithm.digest();
            char str[] = new char[messageDigest.length * 2];
            int k = 0;
            for (byte byte0 : messageDigest) {
                int i = byte0;
                str[k++] = HEX_DIGITS[i >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[i & 0xf];
            }
            s = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }

    // Streams the file in 8 KB chunks into the digest and returns lowercase hex through toHex. An
    // unavailable algorithm or any read error returns an empty string instead of throwing.
    public static String getFileSha256(File file) {
        MessageDigest digest;
        FileInputStream fis = null;
        try {
            digest = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int numRead;
            while ((numRead = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, numRead);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Ignore exception.
                }
            }
        }
    }

    // Produces two lowercase hex characters per byte. & 0xFF turns byte -1 into 255, giving "ff";
    // byte 10 gives "a", which is padded to "0a".
    private static String toHex(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                buf.append("0");
            }
            buf.append(hex);
        }
        return buf.toString();
    }

    private static String md5(ByteBuffer byteBuffer) {
        String s = "";
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(byteBuffer);
            byte[] md = mdTemp.digest();
            char str[] = new char[32]; // 每个字节用 16 进制表示的话，使用两个字符， 所以表示成 16
            //进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            s = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Repeat char.
     *
     * @param maxSize the length
     * @param c       the ch
     * @return the string
     */
    private static String repeatChar(int maxSize, char c) {
        if (maxSize <= 0) {
            return "";
        }
        char[] chars = new char[maxSize];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    /**
     * Pad or cut off path.
     *
     * @param path    the path
     * @param maxSize the length
     * @param c       the ch
     * @return the string
     */
    private static String padOrTruncate(String path, int maxSize, char c) {
        int len = path.length();
        if (len > maxSize) {
            path = path.substring(len - maxSize, len);
        } else if (len < maxSize) {
            path += repeatChar(maxSize - len, c);
        }
        return path;
    }

    // Writes the bitmap at quality 90 into a new file with a random UUID name in
    // AppConstants.CACHE_DIR and returns its absolute path. Write errors are only printed, so the
    // path can point at an empty or partial file.
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String id = UUID.randomUUID().toString() + ".jpg";
        File file = getOrCreateFile(context, AppConstants.CACHE_DIR, id);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
