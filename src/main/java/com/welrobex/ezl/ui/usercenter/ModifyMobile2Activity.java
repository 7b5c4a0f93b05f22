/*
 * Collects a new phone number and its texted code, and submits them with the "code" string handed
 * in by the starting intent. loadData enables the code button on an 11-character number and the
 * submit button on an 11-character number plus a non-empty code, and throttles both buttons'
 * clicks to one per two seconds. sendCode asks for a code of type "change" and starts the same
 * kind of countdown as the login screen. submit sends everything to UserApi.changeInfo and, on
 * success, stores the number in the current UserInfo, posts "EVENT_3" with it and closes.
 */
package com.welrobex.ezl.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.utils.ToastUtils;
import com.welrobex.ezl.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ModifyMobile2Activity extends BaseActivity {

    @BindView(R.id.mobile)
    LoginView mobile;
    @BindView(R.id.checkcode)
    LoginView checkcode;
    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_submit)
    Button btnReg;

    /**
     * Overwritten in loadData; getStringExtra yields null when the extra is absent.
     */
    String code = "";

    @Override
    public void loadData() {
        setTitle("更换手机号码");

        code = getIntent().getStringExtra("code");

        mobile.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        checkcode.setInputConfig(InputType.TYPE_CLASS_NUMBER, 6);

        RxTextView.textChanges(mobile.getEditText())
                .subscribe(charSequence -> btnCheckCode.setEnabled(charSequence.length() == 11));

        // Both fields emit their current text on subscribe, so the submit button has the right
        // state from the start.
        Observable.combineLatest(RxTextView.textChangeEvents(mobile.getEditText()), RxTextView.textChangeEvents(checkcode.getEditText()),
                (username, password) -> username.text().length() == 11 && password.text().length() > 0)
                .subscribe(aBoolean -> btnReg.setEnabled(aBoolean));

        RxView.clicks(btnCheckCode)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(v -> sendCode());

        // Submit clicks pass the same two-second throttle, so a double tap sends one change
        // request.
        RxView.clicks(btnReg)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(v -> submit());
    }

    void startCountdown() {
        ApiClient.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(() -> {
                    btnCheckCode.setEnabled(false);
                    mobile.getEditText().setEnabled(false);
                })
                .subscribe((Integer integer) -> {
                    btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(integer)));
                }, throwable -> {
                }, () -> {
                    // Completion restores the button text and re-enables both views.
                    btnCheckCode.setEnabled(true);
                    btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
                    mobile.getEditText().setEnabled(true);
                });
    }

    void sendCode() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("type", "change");

        ApiClient.getUserCode(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        // The server message is shown whether or not the request succeeded; only
                        // success starts the countdown.
                        ToastUtils.showToast(response.getMessage());
                        if (response.isSuccess())
                            startCountdown();
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        ToastUtils.showToast(error.message);
                    }
                });
    }

    void submit() {
        Request request = new Request();
        // The typed number and code go as "nmobile" and "ncode", while "code" carries the value
        // from the intent.
        request.put("nmobile", mobile.getEditText().getText().toString());
        request.put("ncode", checkcode.getEditText().getText().toString());
        request.put("code", code);

        UserApi.changeInfo(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()){
                            // The number is read from the field again here, after the response,
                            // and written into the stored user before the event goes out.
                            UserInfo userInfo = UserInfo.getCurrent();
                            userInfo.setMobile(mobile.getEditText().getText().toString());

                            userInfo.save();

                            // The event carries the saved number, and then finish closes the
                            // screen.
                            eventManager.post("EVENT_3",userInfo.getMobile());

                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        ToastUtils.showToast(error.message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile2;
    }
}
