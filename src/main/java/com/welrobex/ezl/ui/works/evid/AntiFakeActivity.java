/*
 * Shows a form for an anti-fake request and sends it to the server. loadData sets up the title bar
 * and tips row, then calls loadAppointForm to prefill two fields and the service line. After that
 * it wires text-change streams that switch the submit button on and off, and a click stream that
 * calls submit. submit posts the four field values through RemoteApi.saveAppoint and closes the
 * screen when the server reports success. The title-bar right button opens AntiFakeListActivity,
 * and the tips row opens a web page.
 */
package com.welrobex.ezl.ui.works.evid;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.WorksItem;
import com.welrobex.ezl.view.webview.WebViewActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class AntiFakeActivity extends BaseActivity {

    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_cservice)
    TextView      txt_cservice;
    @BindView(R.id.edt_name)
    EditText title;
    @BindView(R.id.edt_remark)
    EditText content;
    @BindView(R.id.txt_mobile)
    EditText mobile;
    @BindView(R.id.txt_uname)
    EditText realname;
    @BindView(R.id.btn_submit)
    Button   btnSubmit;

    /**
     * Fetches the form defaults. A successful response fills realname from getUrl, mobile from
     * getLabel and the service line from getIcon. A response flagged unsuccessful, or a transport
     * failure, only shows a toast and leaves the fields as they are.
     */
    private void loadAppointForm() {
        Request request = new Request();
        RemoteApi.getAppointForm(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<WorksItem>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorksItem> response) {
                        if (response.isSuccess()) {
                            // The reply arrives after the text-change streams in loadData are
                            // already subscribed, so these setText calls also re-run the
                            // submit-button check.
                            realname.setText(response.getData().getUrl());
                            mobile.setText(response.getData().getLabel());
                            txt_cservice.setText("联系客服：" + response.getData().getIcon());
                        } else {
                            // The server answered but marked the call as failed, so its message is
                            // shown instead of any data.
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fake;
    }

    @Override
    public void loadData() {
        setTitle("防伪");
        // The right button's handler is onRightClick below.
        getTitleBar().setRightButtonText("申请记录");
        txt_tips.setText("什么是防伪？");
        txt_tips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_qs_mark, 0, 0, 0);

        // This request starts before the streams are wired, but its reply is delivered on the main
        // thread through ioToMainForActivity, so it cannot land before the subscriptions exist.
        loadAppointForm();
        // Submit is enabled once title, content, an 11-digit mobile and realname are entered
        Observable.combineLatest(RxTextView.textChangeEvents(title),
                RxTextView.textChangeEvents(content),
                RxTextView.textChangeEvents(mobile),
                RxTextView.textChangeEvents(realname),
                (titleTextChange, contentTextChange, mobileTextChange, realnameTextChange)
                        -> titleTextChange.text().length() > 0 && contentTextChange.text().length() > 0 && mobileTextChange.text().length() == 11 && realnameTextChange.text().length() > 0)
                .subscribe(enabled -> btnSubmit.setEnabled(enabled));

        // Submit runs from this click stream, not from an OnClick binding. throttleFirst passes
        // the first tap and drops any taps in the next second, so a double tap sends one request.
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> submit());
    }

    @Override
    public void onRightClick() {
        // The base handler runs first, then the records screen opens.
        super.onRightClick();
        navigateTo(AntiFakeListActivity.class);
    }

    @OnClick(R.id.txt_tips)
    void clickTips() {
        WebViewActivity.start(this, "http://api.antifake.example/info/appoint", "什么是防伪？");
    }

    /**
     * Sends the current text of all four fields plus a fixed typeid of 2. It does not check the
     * fields again; it relies on the button being enabled only when the rule in loadData holds.
     */
    void submit() {
        Request request = new Request();
        request.put("typeid", 2);
        request.put("title", title.getText().toString());
        request.put("content", content.getText().toString());
        request.put("mobile", mobile.getText().toString());
        request.put("realname", realname.getText().toString());
        RemoteApi.saveAppoint(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        // The server message is shown on success and on failure alike. Only
                        // success leaves the screen, through onBackPressed, so a rejected request
                        // keeps the user's input.
                        showToast(response.getMessage());
                        if (response.isSuccess()) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }
}
