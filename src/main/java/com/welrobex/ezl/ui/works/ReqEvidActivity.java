/*
 * Orders evidence reports for one record and prices the order on the client. loadData reads the
 * record id from the "DATA" extra, fetches basePrice, pagePrice and mailFee, and shows the price
 * terms and the base price. After that, the mail checkbox and the minus and plus buttons rerun
 * updateFee with the current count in txt_num. submit validates the recipient fields and sends
 * them with ev_id, the count as nums and is_mail as 1 or 0. Success returns RESULT_OK and closes
 * the screen, and code 2048 opens FundsEmptyActivity.
 */
package com.welrobex.ezl.ui.works;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.WorksRatingInfo;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.widget.EditViewItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReqEvidActivity extends BaseActivity {
    private String worksId;
    @BindView(R.id.item_name)
    EditViewItem name;
    @BindView(R.id.item_address)
    EditViewItem addr;
    @BindView(R.id.mobile)
    EditViewItem mobile;
    @BindView(R.id.txt_fee)
    TextView fee;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.cb_mail)
    CheckBox cb_mail;
    @BindView(R.id.txt_tips)
    TextView txt_tips;
    /**
     * The three prices come from loadFee and stay 0 until it succeeds. totalFee is written only by
     * updateFee and is used only for display, never sent.
     */
    private float basePrice, pagePrice, mailFee, totalFee;


    private void loadFee() {
        RemoteApi.getCapitalForPay(new Request().getRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<WorksRatingInfo>>() {
            @Override
            public void onSuccess(ApiResponse<WorksRatingInfo> data) {
                if (data.isSuccess()) {
                    basePrice = data.getData().getDimension().basePrice;
                    pagePrice = data.getData().getDimension().pagePrice;
                    mailFee = data.getData().getDimension().mailFee;
                    txt_tips.setText(Html.fromHtml("自取收费: <font color='#f7b94c'>" + basePrice + "</font>元，包含<font color='#f7b94c'>3</font>份报告，每增加一份收费<font color='#f7b94c'>" + pagePrice + "</font>元如需邮寄则需收取<font color='#f7b94c'>" + mailFee + "</font>元邮寄费"));
                    // The shown fee starts at basePrice alone, which matches updateFee for 3 or
                    // fewer copies without mailing.
                    fee.setText(Html.fromHtml("费用：¥<font color='#f7b94c'>" + basePrice + "</font>"));
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                showToast(errorInfo.message);
            }
        });
    }

    @Override
    public void loadData() {
        setTitle("证据固化报告");
        if (getIntent() != null) {
            worksId = getIntent().getStringExtra("DATA");
        }
        loadFee();
        // The listener reads the current count from txt_num, so the fee always reflects both the
        // count and the checkbox, whichever changed last.
        cb_mail.setOnCheckedChangeListener((compoundButton, b) -> {
            updateFee(b, Integer.valueOf(txt_num.getText().toString()));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_evid_apply;
    }

    @OnClick(R.id.tv_minus)
    void clickMinus(View v) {
        hideKeyboard(v.getWindowToken());
        Integer num = Integer.valueOf(txt_num.getText().toString());
        // One copy is the minimum: at 1 the count is left as it is and a toast explains why.
        if (num <= 1) {
            showToast("至少选择一份报告");
            return;
        }
        txt_num.setText(String.valueOf(--num));
        updateFee(cb_mail.isChecked(), num);
    }

    @OnClick(R.id.tv_plus)
    void clickPlus(View v) {
        hideKeyboard(v.getWindowToken());
        Integer num = Integer.valueOf(txt_num.getText().toString());
        // A count below 1 is first raised to 1, so plus from 0 gives 2, while plus from 3 gives 4.
        num = num < 1 ? Integer.valueOf(1) : num;
        txt_num.setText(String.valueOf(++num));
        updateFee(cb_mail.isChecked(), num);
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        if (StringUtils.isEmpty(name.getEditText().getText().toString())) {
            showToast("请输入收件人");
            return;
        }
        if (StringUtils.isEmpty(addr.getEditText().getText().toString())) {
            showToast("请输入收件地址");
            return;
        }
        if (StringUtils.isEmpty(mobile.getEditText().getText().toString())) {
            showToast("请输入联系电话");
            return;
        }
        Request request = new Request();
        request.put("realname", name.getEditText().getText().toString());
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("address", addr.getEditText().getText().toString());
        request.put("ev_id", worksId);
        // nums is sent as the text of txt_num, the same count that updateFee priced.
        request.put("nums", txt_num.getText().toString());
        request.put("is_mail", cb_mail.isChecked() ? 1 : 0);
        RemoteApi.applyEvidence(request.getRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyData> data) {
                if (data.isSuccess()) {
                    showToast("支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (data.getCode() == 2048) {
                    navigateTo(FundsEmptyActivity.class);
                } else
                    showToast(data.getMessage());
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                showToast(errorInfo.message);
            }
        });
    }

    // The base price covers the first three copies; each further copy and mailing cost extra.
    void updateFee(boolean isCheck, int num) {
        // Up to three copies cost basePrice alone, plus mailFee when mailing is checked. For
        // example, basePrice 10, mailFee 5 and 2 copies mailed give 15.
        if (num <= 3) {
            totalFee = basePrice + (isCheck ? 1 : 0) * mailFee;
        } else {
            // Beyond three, each extra copy adds pagePrice. For example, basePrice 10, pagePrice
            // 2, mailFee 5 and 5 copies mailed give 10 + 2 x 2 + 5 = 19, shown as 19.0 because the
            // fee is a float.
            totalFee = basePrice + (num - 3) * pagePrice + (isCheck ? 1 : 0) * mailFee;
        }
        fee.setText(Html.fromHtml("费用：¥<font color='#f7b94c'>" + totalFee + "</font>"));
    }

}
