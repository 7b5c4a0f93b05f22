/*
 * Subscriber for a home-fragment request whose response carries EmptyData. It keeps the fragment
 * it was built with, but both handlers have empty bodies, so any response or error is ignored.
 */
package com.welrobex.ezl.ui;

import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.model.EmptyData;

/**
 * 首页Fragment数据请求回调类
 */
class MainFragmentCallback extends ApiSubscriber<ApiResponse<EmptyData>> {

    final MainFragment fragment;

    MainFragmentCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse<EmptyData> response) {

    }

    @Override
    public void onFailure(ErrorHelper.ErrorInfo error) {

    }
}
