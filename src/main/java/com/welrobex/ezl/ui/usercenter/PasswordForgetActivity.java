/*
 * Resets a forgotten password. The user enters a phone number, asks for a code, then submits the
 * number, the code and a new password. loadData ties button enablement to field contents and
 * routes throttled clicks into sendCode and resetPassword. A successful send starts a 60-step
 * countdown that also locks the number field. A successful reset returns to the previous screen.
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
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.ToastUtils;
import com.welrobex.ezl.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/* 密码忘记
 */

public class PasswordForgetActivity extends BaseActivity {
    @BindView(R.id.mobile) LoginView mobile;
    @BindView(R.id.password) LoginView password;
    @BindView(R.id.checkcode) LoginView checkcode;
    @BindView(R.id.btn_code) Button btnCheckCode;
    @BindView(R.id.btn_submit) Button btnReg;

    @Override
    public void loadData() {
        setTitle("");

        mobile.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        checkcode.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        password.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);

        // The code button is enabled only while the number has exactly 11 characters, so it stays
        // disabled for 10 or 12.
        RxTextView.textChanges(mobile.getEditText()).subscribe((charSequence) -> btnCheckCode.setEnabled(charSequence.length() == 11));
        // combineLatest emits once both fields have produced a change event, then again on every
        // further change. Submit needs an 11-character number and a non-empty code, and the
        // password field is not part of this check.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mobile.getEditText()),
                RxTextView.textChangeEvents(checkcode.getEditText()),
                (mobileEvent, codeEvent) -> mobileEvent.text().length() == 11 && codeEvent.text().length() > 0).subscribe((enabled) -> btnReg.setEnabled(enabled));

        RxView.clicks(btnCheckCode).throttleFirst(2L, TimeUnit.SECONDS).subscribe((aVoid) -> sendCode());
        RxView.clicks(btnReg).throttleFirst(2L, TimeUnit.SECONDS).subscribe((aVoid) -> resetPassword());
    }

    void startCountdown() {
        // Locks both the code button and the number field while counting down, so the number
        // cannot be edited during that time. Completion restores both.
        ApiClient.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(() -> { btnCheckCode.setEnabled(false);mobile.getEditText().setEnabled(false); })
                .subscribe((integer) -> btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(integer))),
                        (e) -> {
                        },
                        () -> {
                            btnCheckCode.setEnabled(true);
                            btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
                            mobile.getEditText().setEnabled(true);
                        });
    }

    void sendCode() {
        Request request = new Request();
        // Sends whatever is in the number field. The 11-character rule is enforced only through
        // the button's enabled state.
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("type", "forget");

        ApiClient.getUserCode(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()){
                            // A fixed text is shown on success, and the server message only on a
                            // failed response.
                            ToastUtils.showToast("验证码已发送");
                            startCountdown();
                        }else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        ToastUtils.showToast(error.message);
                    }
                });
    }

    void resetPassword() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        // Only the hash of the new password is sent, while the number and code go as typed.
        request.put("password", HashUtils.hash(password.getEditText().getText().toString()));
        request.put("code", checkcode.getEditText().getText().toString());

        UserApi.forgetPassword(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()) {
                            // Leaves the screen through the normal back path once the server
                            // accepts the reset.
                            onBackPressed();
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
        return R.layout.activity_password_forget;
    }
}
