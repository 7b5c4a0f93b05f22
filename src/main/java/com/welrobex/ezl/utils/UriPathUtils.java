/*
 * Turns a Uri into a local file path by its form: document Uris are split by provider authority,
 * other content Uris go through a query of their "_data" column, and file Uris give their own
 * path. getPath picks the branch, and getDataColumn runs the one-column query shared by the
 * downloads, media and plain content cases. Anything it cannot match ends in null.
 */
package com.welrobex.ezl.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picker or camera Uri into a local file path.
 */
public class UriPathUtils {

    private UriPathUtils() {
    }

    /**
     * Handles document Uris (external storage, downloads, media), content Uris through their
     * "_data" column, and file Uris. Returns null when no local path is known.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" names a file on the primary external storage.
                String[] split = docId.split(":");
                // Only the primary volume is mapped to a path; any other volume id falls through
                // to the null at the end of the document branch.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // A downloads id such as "raw:/storage/x.pdf" already holds the path after its
                    // four-character prefix.
                    return docId.substring(4);
                }
                try {
                    // Any other downloads id must be a numeric row id, which is appended to the
                    // public downloads Uri; a non-numeric id gives null instead of an exception.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42" is row 42 of the image table.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unknown media type, or an id with nothing after the colon, returns null
                // before any query is made.
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                // The row id goes in as a selection argument, so only that row of the chosen
                // MediaStore table is read.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Document Uris from any other provider are not resolved.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Gives the "_data" value of the first row. It returns null when the cursor is null or empty,
     * or when the query or column lookup throws, and the cursor is closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
