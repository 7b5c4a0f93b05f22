/*
 * Handles taps on the certificate row of the works detail screen. An empty certificate URL only
 * shows a toast. An http URL containing a dot either opens the already saved file or starts a
 * download that CertificateDownloadCallback finishes. State lives on the owning
 * WorksDetailActivity (certDownloaded, certificatePdfPath, imageList) and is set by the callback,
 * so the tap after a successful download opens the viewer without fetching again.
 */
package com.welrobex.ezl.ui.works;

import android.content.Intent;
import android.view.View;

import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.ui.ImageViewerActivity;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.StringUtils;

import java.util.ArrayList;

class CertificateClickListener extends DebouncedClickListener {
    final WorksDetailActivity activity;
    /**
     * The detail object captured when the listener was attached; each showWorksDetail call
     * attaches a new listener carrying the fresh detail.
     */
    final WorksDetail.Info detail;

    CertificateClickListener(WorksDetailActivity activity, WorksDetail.Info detail) {
        this.activity = activity;
        this.detail = detail;
    }
    @Override
    protected void onDebouncedClick(View v) {
        if (StringUtils.isEmpty(detail.certificateUrl)) {
            activity.showToast("正在出证中");
        } else if (detail.certificateUrl.startsWith("http") && detail.certificateUrl.contains(".")) {
            if (activity.certDownloaded) {
                Intent intent;
                // The viewer is chosen from the URL text, case-insensitively. For example
                // ".../cert.PDF" opens the PDF viewer on the locally saved path. Any other URL
                // opens the image viewer on the remote URL, not the saved file.
                if (detail.certificateUrl.toLowerCase().contains(".pdf")) {
                    intent = new Intent(activity, PDFViewerActivity.class);
                    intent.putExtra("DATA", activity.certificatePdfPath);
                } else {
                    if (activity.imageList == null) {
                        activity.imageList = new ArrayList<>();
                    }
                    // The shared list is cleared first so the image viewer receives exactly one
                    // entry.
                    activity.imageList.clear();
                    activity.imageList.add(detail.certificateUrl);
                    intent = new Intent(activity, ImageViewerActivity.class);
                    intent.putExtra("DATA", activity.imageList);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                activity.showToast("开始下载...");
                // The callback keeps this listener to reach both the activity and the certificate
                // URL when the body arrives.
                ApiClient.fetchUrl(detail.certificateUrl)
                        .compose(RxTransformers.ioToMainForActivity(activity))
                        .subscribe(new CertificateDownloadCallback(this));
            }
        }
    }
}
