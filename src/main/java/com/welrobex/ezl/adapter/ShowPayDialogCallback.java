/*
 * Handles the reply to the pay-options request started by ShowPayDialogListener and fills
 * MyWorksAdapter's shared dialog before showing it. On success it records which works is being
 * paid for and installs a fresh MoneyAdapter with the returned pay list. It then sets the
 * file-size title and shows or hides the score checkbox. Every path closes the progress dialog the
 * listener opened, and failures only show a toast.
 */
package com.welrobex.ezl.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.utils.StringUtils;

import java.math.BigDecimal;

class ShowPayDialogCallback extends ApiSubscriber<ApiResponse<PayRecord>> {

    /**
     * Gives access to both the clicked item and the adapter whose dialog fields are filled.
     */
    final ShowPayDialogListener listener;

    ShowPayDialogCallback(ShowPayDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResponse<PayRecord> response) {
        // Dismissed before any branch, so the progress dialog never stays up after a reply.
        listener.adapter.activity.dismissProgressDialog();
        if (response.isSuccess()) {
            // Set before the dialog is shown, so a later submit pays for this row and not a
            // previously opened one.
            listener.adapter.worksId = listener.item.worksId;

            LinearLayoutManager layoutManager = new LinearLayoutManager(listener.adapter.activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listener.adapter.recyclerView.setLayoutManager(layoutManager);
            // The option list is a plain fixed list inside the dialog: no pull-to-refresh, no
            // load-more and no nested scrolling.
            listener.adapter.recyclerView.setPullRefreshEnabled(false);
            listener.adapter.recyclerView.setLoadingMoreEnabled(false);
            listener.adapter.recyclerView.setNestedScrollingEnabled(false);
            listener.adapter.recyclerView.setHasFixedSize(false);
            // A new adapter each time drops any selection left from an earlier dialog.
            listener.adapter.payOptionAdapter = new MoneyAdapter();
            listener.adapter.payOptionAdapter.addAll(response.getData().getPayList());
            listener.adapter.recyclerView.setAdapter(listener.adapter.payOptionAdapter);
            // Only a non-empty, digits-only size is converted; otherwise the title keeps whatever
            // text it had before.
            if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isDigitsOnly(response.getData().getFileSize())) {
                // Divides the size by 1024 to two decimals, rounding half up, e.g. "2560" gives
                // 2.50 and "1000" gives 0.98.
                BigDecimal b1 = new BigDecimal(response.getData().getFileSize())
                        .divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP);
                listener.adapter.titleView.setText(
                        Html.fromHtml( "你上传的作品文件大小为：<font color='#f7b94c'>" + b1 + "</font>M"));
            }

            // The checkbox is shown when score is above zero and hidden, unticked, when it is empty
            // or not above zero. A non-empty score must parse as an integer.
            if (!StringUtils.isEmpty(response.getData().getScore()) ) {
                if (Integer.valueOf(response.getData().getScore()) > 0) {
                    listener.adapter.scoreCheckBox.setVisibility(View.VISIBLE);
                    listener.adapter.scoreCheckBox.setText("您当前有红猫币" + response.getData().getScore() + "，可抵扣" + response.getData().getDeductMoney() + "元");
                } else {
                    listener.adapter.scoreCheckBox.setChecked(false);
                    listener.adapter.scoreCheckBox.setVisibility(View.GONE);
                }
            } else {
                listener.adapter.scoreCheckBox.setChecked(false);
                listener.adapter.scoreCheckBox.setVisibility(View.GONE);
            }

            // The dialog is shown only after its list, title and checkbox are all set.
            listener.adapter.dialog.show();
        } else {
            listener.adapter.activity.showToast(response.getMessage());
        }
    }

    @Override
    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
        listener.adapter.activity.showToast(errorInfo.message);
        listener.adapter.activity.dismissProgressDialog();
    }
}
