// Replacement for Share2 (not served here): a Uri other apps may read for a local file (media store entry, else this app's FileProvider, else a file Uri).
package gdut.bsx.share2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (context == null || file == null || !file.exists()) return null;
        if (Build.VERSION.SDK_INT < 24) return Uri.fromFile(file);
        Uri collection = null;
        if (ShareContentType.IMAGE.equals(shareContentType)) collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        else if (ShareContentType.VIDEO.equals(shareContentType)) collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        else if (ShareContentType.AUDIO.equals(shareContentType)) collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        if (collection != null) {
            Uri media = mediaUri(context, collection, file);
            if (media != null) return media;
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }

    private static Uri mediaUri(Context context, Uri collection, File file) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
