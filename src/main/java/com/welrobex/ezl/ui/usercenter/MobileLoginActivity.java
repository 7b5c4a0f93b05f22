/*
 * Signs the user in with a phone number and a texted code. loadData wires the rules: the code
 * button is usable only while the number has 11 characters, and its clicks, throttled to one per
 * two seconds, run sendCode. The login button is usable only with an 11-character number and a
 * non-empty code. sendCode requests a code of type "login" and, on success, starts a countdown
 * that locks the button and the number field. login posts the number and code to
 * UserApi.loginByMobile, saves the returned UserInfo and moves to MainActivity.
 */
package com.welrobex.ezl.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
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
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.utils.ToastUtils;
import com.welrobex.ezl.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MobileLoginActivity extends BaseActivity {

    @BindView(R.id.loginName)
    LoginView loginName;
    @BindView(R.id.checkcode)
    LoginView checkcode;
    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private void startCountdown() {
        ApiClient.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(() -> {
                    btnCheckCode.setEnabled(false);
                    loginName.getEditText().setEnabled(false);
                })
                .subscribe((Integer integer) -> {
                    btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(integer)));
                }, throwable -> {
                }, () -> {
                    // On completion the button and number field are re-enabled and the prompt text
                    // is restored.
                    btnCheckCode.setEnabled(true);
                    btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
                    loginName.getEditText().setEnabled(true);
                });
    }

    private void sendCode() {
        Request request = new Request();
        request.put("mobile", loginName.getEditText().getText().toString());
        // The type is "login" here; ModifyMobile2Activity sends "change" to the same endpoint.
        request.put("type", "login");

        ApiClient.getUserCode(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()) {
                            ToastUtils.showToast("验证码已发送");
                            startCountdown();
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

    private void login() {
        Request request = new Request();
        request.put("mobile", loginName.getEditText().getText().toString());
        request.put("code", checkcode.getEditText().getText().toString());

        UserApi.loginByMobile(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        if (response.isSuccess()) {
                            // The user is saved before MainActivity is started, and finish removes
                            // this screen so back does not return to it.
                            response.getData().save();

                            navigateTo(MainActivity.class);
                            finish();
                        } else {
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
    public void loadData() {
        setTitle("");
        loginName.setInputConfig(InputType.TYPE_CLASS_TEXT, 5);
        checkcode.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);

        RxTextView.textChanges(loginName.getEditText())
                .subscribe(charSequence -> btnCheckCode.setEnabled(charSequence.length() == 11));

        RxView.clicks(btnCheckCode)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(v -> sendCode());

        // combineLatest emits once both fields have emitted and again on every later change; for
        // example, 11 characters and a code of "1" enable login, while 10 characters keep it off.
        Observable.combineLatest(RxTextView.textChangeEvents(loginName.getEditText()), RxTextView.textChangeEvents(checkcode.getEditText()),
                (username, password) ->
                        username.text().length() == 11 && password.text().length() > 0).subscribe(aBoolean -> btnLogin.setEnabled(aBoolean));
    }

    @OnClick(R.id.btn_login)
    void onLogin() {
        login();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_login;
    }
}
