/*
 * Drives a one-at-a-time upload of the activity's evidenceList by reading and changing the
 * activity's fields directly. Every response, successful or failed, advances currentIndex and then
 * either starts the next upload or, after the last item, dismisses the progress dialog.
 * pendingCount is raised only on a successful response, and the success toast appears only if it
 * is above zero. With three items, the third response makes currentIndex 3, and 3 > 3 is false, so
 * the run ends.
 */
package com.welrobex.ezl.ui;

import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.model.EmptyData;

class PhotoUploadCallback extends ApiSubscriber<ApiResponse<EmptyData>> {

    final PhotoActivity activity;
    
    PhotoUploadCallback (PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<EmptyData> response) {

        activity.currentIndex ++;

        if (response.isSuccess()) {
            activity.pendingCount ++;
        }
        else {
            // currentIndex was raised just above, so the number in the toast counts from one: a
            // failure on the first item reports 1.
            activity.showToast("上传第" + activity.currentIndex + "个证据失败！");
        }

        if (activity.evidenceList.size() > activity.currentIndex) {
            activity.startUpload();
        }
        else {

            activity.uploadProgressDialog.dismiss();
            if (activity.pendingCount > 0) {
                activity.showToastAndOpenDetail("存证成功");
            }
        }
    }

    @Override
    public void onFailure(ErrorHelper.ErrorInfo error) {

        // A transport failure still advances the index, so one failed item does not stop the rest
        // of the run.
        activity.currentIndex ++;
        activity.showToast("上传第" + activity.currentIndex + "个证据失败！" + error.message);

        if (activity.evidenceList.size() > activity.currentIndex) {
            activity.startUpload();
        }
        else {

            activity.uploadProgressDialog.dismiss();
            if (activity.pendingCount > 0) {
                activity.showToastAndOpenDetail("存证成功");
            }
        }
    }
}
