/*
 * Completes a certificate download started by CertificateClickListener. On success it writes the
 * response bytes into the app's download directory, marks the certificate as downloaded on the
 * activity and opens the matching viewer. On failure it only shows the error message. It reaches
 * the activity and the certificate detail through the listener passed to its constructor.
 */
package com.welrobex.ezl.ui.works;

import android.content.Intent;

import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.ui.ImageViewerActivity;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

class CertificateDownloadCallback extends ApiSubscriber<okhttp3.ResponseBody> {
    final CertificateClickListener listener;

    CertificateDownloadCallback(CertificateClickListener l) {
        listener = l;
    }

    @Override
    public void onSuccess(okhttp3.ResponseBody response) {
        // The whole body is read into memory before anything is written to disk.
        byte[] bytes = FileUtils.readStreamBytes(response.byteStream());
        // Same naming rule as the maintain file, e.g. ".../c.PNG?x=1" gives "<uuid>.PNG".
        String fileName = FileUtils.downloadName(listener.detail.certificateUrl);
        // The directory is created if needed before the write. The target path is root path,
        // separator, DOWNLOAD_DIR, separator, file name.
        FileUtils.getOrCreateDir(listener.activity, AppConstants.DOWNLOAD_DIR);
        String filePath = FileUtils.getRootPath(listener.activity)
                + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + fileName;
        FileUtils.writeBytes(bytes, filePath);

        listener.activity.showToast("文件已保存" + filePath);
        // Setting the flag makes the next tap on the certificate row open a viewer directly. The
        // saved path is recorded only for PDF URLs, because the image branch passes the remote
        // URL.
        listener.activity.certDownloaded = true;
        Intent intent;
        // Uses the same case-insensitive ".pdf" test as CertificateClickListener, so the first
        // open and later opens pick the same viewer.
        if (listener.detail.certificateUrl.toLowerCase().contains(".pdf")) {
            listener.activity.certificatePdfPath = filePath;
            intent = new Intent(listener.activity, PDFViewerActivity.class);
            intent.putExtra("DATA", listener.activity.certificatePdfPath);
        } else {
            if (listener.activity.imageList == null) {
                listener.activity.imageList = new ArrayList<>();
            }
            listener.activity.imageList.clear();
            listener.activity.imageList.add(listener.detail.certificateUrl);
            intent = new Intent(listener.activity, ImageViewerActivity.class);
            intent.putExtra("DATA", listener.activity.imageList);
        }
        listener.activity.startActivity(intent);
        listener.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onFailure(ErrorHelper.ErrorInfo error) {
        // certDownloaded stays false here, so the next tap tries the download again.
        listener.activity.showToast(error.message);
    }
}
