/*
 * First step of changing the account's phone number. It shows the current number, sends a code to
 * that number, and checks the entered code before opening ModifyMobile2Activity with the code as
 * an extra. loadData wires the widgets to Rx streams. sendCode starts a 60-step countdown only
 * when the server reports success. The screen closes itself when the event manager delivers
 * EVENT_3.
 */
package com.welrobex.ezl.ui.usercenter;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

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

//修改手机号码 1.验证原手机号 2.输入新手机号
public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.txt_mobile) TextView txtMobile;
    @BindView(R.id.btn_code) Button btnCheckCode;  //验证码发送
    @BindView(R.id.btn_next) Button btnNext;  //提交
    @BindView(R.id.checkcode) LoginView checkcode;
    /**
     * If the current user has no number, this stays empty and loadData leaves the code button as
     * the layout defines it.
     */
    private String mobileNumber = "";

    @Override
    public void loadData() {
        setTitle("更换手机号码");
        mobileNumber = UserInfo.getCurrent().getMobile();
        if(!TextUtils.isEmpty(mobileNumber)) {
            txtMobile.setText(getString(R.string.txt_modify_mobile, mobileNumber));
            btnCheckCode.setEnabled(true);
        }

        checkcode.setInputConfig(InputType.TYPE_CLASS_NUMBER, 6);
        // The next button is enabled exactly while the code field holds at least one character.
        RxTextView.textChangeEvents(checkcode.getEditText()).subscribe((event) -> btnNext.setEnabled(event.text().length() > 0));
        // throttleFirst passes the first click in each 2-second window and drops the rest, so a
        // double tap sends only one request.
        RxView.clicks(btnCheckCode).throttleFirst(2L, TimeUnit.SECONDS).subscribe((aVoid) -> sendCode());
        RxView.clicks(btnNext).throttleFirst(2L, TimeUnit.SECONDS).subscribe((aVoid) -> submitCode());

        // Finishes this screen whenever the event manager posts EVENT_3.
        eventManager.subscribe("EVENT_3", (event) -> finish());
    }

    void startCountdown() {
        // Disables the code button on subscribe and writes each emitted value into the countdown
        // text. On completion it re-enables the button with the prompt text. The lifecycle binding
        // stops updates once the activity is destroyed.
        ApiClient.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(() -> btnCheckCode.setEnabled(false))
                .subscribe((integer) -> btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(integer))),
                        (e) -> {},
                        () -> {
                            btnCheckCode.setEnabled(true);
                            btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
                        });
    }

    //发送验证码
    void sendCode() {
        // Sends the stored number with type "old". PasswordForgetActivity calls the same endpoint
        // with type "forget".
        Request request = new Request();
        request.put("mobile", mobileNumber);
        request.put("type", "old");

        ApiClient.getUserCode(request.getRequest())
            .compose(RxTransformers.ioToMainForActivity(this))
            .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                @Override
                public void onSuccess(ApiResponse<EmptyData> response) {
                    // The server message is shown before the success check, so both outcomes
                    // produce a toast. Only success starts the countdown.
                    ToastUtils.showToast(response.getMessage());
                    if(response.isSuccess()) {
                        startCountdown();
                    }
                }

                @Override
                public void onFailure(ErrorHelper.ErrorInfo error) {
                    ToastUtils.showToast(error.message);
                }
            });
    }

    void submitCode() {
        Request request = new Request();
        // Only the code is sent, and the number is not part of this request.
        request.put("code", checkcode.getEditText().getText().toString());

        UserApi.checkCode(request.getRequest())
            .compose(RxTransformers.ioToMainForActivity(this))
            .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                @Override
                public void onSuccess(ApiResponse<EmptyData> response) {
                    if (response.isSuccess()) {
                        Intent intent = new Intent(ModifyMobileActivity.this, ModifyMobile2Activity.class);
                        // The field is read again after the network call, so the extra carries
                        // whatever the field holds when the response arrives.
                        intent.putExtra("code", checkcode.getEditText().getText().toString());
                        startActivity(intent);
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
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }
}
