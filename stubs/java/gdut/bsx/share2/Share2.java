// Replacement for Share2 (not served here): builds an ACTION_SEND intent for text or one file and opens the system chooser.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class Share2 {
    private static final String TAG = "Share2";
    private final Activity activity;
    private final String contentType;
    private final String title;
    private final Uri shareFileUri;
    private final String contentText;

    private Share2(Builder b) {
        activity = b.activity;
        contentType = b.contentType;
        title = b.title;
        shareFileUri = b.shareFileUri;
        contentText = b.textContent;
    }

    public void shareBySystem() {
        if (!check()) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(contentType);
        if (ShareContentType.TEXT.equals(contentType)) {
            intent.putExtra(Intent.EXTRA_TEXT, contentText);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            Log.e(TAG, "share failed", e);
        }
    }

    private boolean check() {
        if (activity == null) {
            Log.e(TAG, "activity is null.");
            return false;
        }
        if (TextUtils.isEmpty(contentType)) {
            Log.e(TAG, "Share content type is empty.");
            return false;
        }
        if (ShareContentType.TEXT.equals(contentType)) {
            if (TextUtils.isEmpty(contentText)) {
                Log.e(TAG, "Share text context is empty.");
                return false;
            }
        } else if (shareFileUri == null) {
            Log.e(TAG, "Share file path is null.");
            return false;
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = ShareContentType.File;
        private String title;
        private Uri shareFileUri;
        private String textContent;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
