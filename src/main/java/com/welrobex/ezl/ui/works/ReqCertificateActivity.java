/*
 * Collects recipient details for a paper certificate of one work and submits the paid request.
 * loadData prefills name, mobile and address from UserInfo.getCurrent(), reads the work id from
 * the "DATA" intent extra and fetches the fee. The fee is shown from the reviewer value of the
 * returned WorksRatingInfo. submit checks that the three fields are non-empty and sends them with
 * works_id. On success it returns RESULT_OK and closes the screen, while response code 2048 opens
 * FundsEmptyActivity instead.
 */
package com.welrobex.ezl.ui.works;

import android.text.Html;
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
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.works.WorksRatingInfo;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.widget.EditViewItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReqCertificateActivity extends BaseActivity {
    /**
     * Read from the "DATA" extra in loadData; it stays null when that extra is absent and is then
     * sent as works_id unchanged.
     */
    private String worksId;
    @BindView(R.id.item_name)
    EditViewItem name;
    @BindView(R.id.item_address)
    EditViewItem addr;
    @BindView(R.id.mobile)
    EditViewItem mobile;
    @BindView(R.id.txt_fee)
    TextView fee;


    private void fillRecipient() {
        // Prefill runs before the fee request, so the form is filled even if loadFee fails.
        name.getEditText().setText(UserInfo.getCurrent().getRealName());
        mobile.getEditText().setText(UserInfo.getCurrent().getMobile());
        addr.getEditText().setText(UserInfo.getCurrent().getAddress());
    }

    private void loadFee() {
        RemoteApi.getCapitalForPay(new Request().getRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<WorksRatingInfo>>() {
            @Override
            public void onSuccess(ApiResponse<WorksRatingInfo> data) {
                if (data.isSuccess()) {
                    // Html.fromHtml renders the amount in the accent colour. For example, a
                    // reviewer value of 30 shows the fee label followed by ¥30 in that colour.
                    fee.setText(Html.fromHtml("费用：¥<font color='#f7b94c'>" + data.getData().getReviewer() + "</font>"));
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
        setTitle("纸质证书");
        fillRecipient();
        if (getIntent() != null) {
            worksId = getIntent().getStringExtra("DATA");
        }
        loadFee();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_req_certificate;
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        // Checks run in the order name, address, mobile, and the first empty field stops submit
        // with its own toast.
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
        request.put("works_id", worksId);
        RemoteApi.getWorksCertificate(request.getRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyData> data) {
                if (data.isSuccess()) {
                    showToast("支付成功");
                    // RESULT_OK tells the calling screen that the request went through, before
                    // this screen finishes.
                    setResult(RESULT_OK);
                    finish();
                } else if (data.getCode() == 2048) {
                    // Code 2048 is handled apart from other failures: instead of a toast,
                    // FundsEmptyActivity opens and this screen stays in place.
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
}
