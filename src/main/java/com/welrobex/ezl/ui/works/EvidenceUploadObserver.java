package com.welrobex.ezl.ui.works;

import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.model.PlaceholderModel;

/**
 * Subscriber tied to an evidence fragment. Both callbacks are empty, so no result reaches the
 * fragment.
 */
class EvidenceUploadObserver extends ApiSubscriber<ApiResponse<PlaceholderModel>> {
    final EvidenceFragment fragment;

    EvidenceUploadObserver(EvidenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse<PlaceholderModel> response) {

    }

    @Override
    public void onFailure(ErrorHelper.ErrorInfo error) {

    }
}
