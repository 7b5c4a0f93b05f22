/*
 * Shows the account's total and frozen balances and opens the recharge, record, withdraw and
 * detail screens. loadData fetches both balances once and then again on every "EVENT_2". Each
 * request runs on an IO thread, returns on the main thread, and is bound to the activity lifecycle
 * so a result arriving after DESTROY is dropped. A reply that reports failure, or a failed
 * request, is shown as a toast.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.AccountBalance;
import com.welrobex.ezl.utils.AppUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

public class BalanceMainActivity extends BaseActivity {
    @BindView(R.id.txt_total) TextView balance;
    @BindView(R.id.txt_freeze) TextView freeze;

    @Override
    public void loadData() {
        setTitle("账户余额");
        loadBalance();
        // Each time "EVENT_2" fires through eventManager, both balances are fetched again.
        eventManager.subscribe("EVENT_2", v -> loadBalance());
    }

    void loadBalance() {
        // Each call starts a new request, so an event that fires while a fetch is running leads to
        // two overlapping requests, each updating the views when it returns.
        UserApi.getCapitalInfo(new Request().getRequest())
                .compose(RxTransformers.ioToMain())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<AccountBalance>>() {
                    @Override
                    public void onSuccess(ApiResponse<AccountBalance> res) {
                        if (res.isSuccess()) {
                            AccountBalance status = res.getData();
                            // The highlighted range starts at index 7 and its length follows the
                            // number's text. For a total of 100.5, t is "100.5" and the range runs
                            // from 7 to 12.
                            String t = String.valueOf(status.getTotal());
                            BalanceMainActivity.this.balance.setText(AppUtils.buildHighlightText(R.string.balance_txt_2, 20, t, 7, 7 + t.length(), R.color.color_9));

                            // The frozen amount is handled the same way with balance_txt_3. For
                            // example, a frozen value of 0.0 gives t "0.0" and a range from 7 to
                            // 10.
                            String t1 = String.valueOf(status.getFreeze());
                            BalanceMainActivity.this.freeze.setText(AppUtils.buildHighlightText(R.string.balance_txt_3, 20, t1, 7, 7 + t1.length(), R.color.color_9));
                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    /**
     * The action button goes back through onBackPressed instead of calling finish directly.
     */
    @OnClick(R.id.actionButton) void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_recharge) void lauchRecharge() {
        navigateTo(RechargeActivity.class);
    }

    @OnClick(R.id.item_record) void lauchRecord() {
        navigateTo(RechargeRecordActivity.class);
    }

    @OnClick(R.id.btn_withdraw) void lauchWithdraw() {
        navigateTo(WithdrawActivity.class);
    }

    @OnClick(R.id.item_detail) void lauchDetail() {
        navigateTo(RechargeDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balacnce_main;
    }
}
