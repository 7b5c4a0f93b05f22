/*
 * Receives the result of an API call whose response carries an EmptyData payload, and keeps a
 * reference to the EvidenceFragment it was built for.
 */
package com.welrobex.ezl.ui.works;

import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.model.EmptyData;

class EvidenceUploadObserver extends ApiSubscriber<ApiResponse<EmptyData>> {
    final EvidenceFragment fragment;

    EvidenceUploadObserver(EvidenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse<EmptyData> response) {

    }

    @Override
    public void onFailure(ErrorHelper.ErrorInfo error) {

    }
}
