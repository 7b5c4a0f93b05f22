/*
 * Handles sign-in by name and password or by WeChat, and links to phone login, registration and
 * password reset. Each of these actions first requires the agreement checkbox; otherwise a dialog
 * lets the user tick it. WeChat sign-in runs through ShareHelper callbacks in two stages,
 * authorisation and then user info, before loginWithThirdParty posts openid, type, avatar and
 * nickname. On success the returned UserInfo is saved and the user goes to the main screen, or to
 * the bind screen when the account is not bound. loginType, set on the WeChat tap, is read later
 * by onAuthComplete and by the request.
 */
package com.welrobex.ezl.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.ui.usercenter.MobileLoginActivity;
import com.welrobex.ezl.ui.usercenter.PasswordForgetActivity;
import com.welrobex.ezl.ui.usercenter.RegActivity;
import com.welrobex.ezl.ui.usercenter.UserBindActivity;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.ShareHelper;
import com.welrobex.ezl.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;

public class LoginActivity extends BaseActivity implements ShareHelper.ShareCallback {

    @BindView(R.id.loginName)
    LoginView loginName;

    @BindView(R.id.password)
    LoginView password;

    @BindView(R.id.email_sign_in_button)
    Button login;

    @BindView(R.id.chk_xieyi)
    CheckBox chk_xieyi;

    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;

    @BindView(R.id.btn_phone)
    Button login_phone;

    @BindView(R.id.btn_wechat)
    Button login_wechat;

    private ShareHelper wechatHelper;
    /**
     * Provider in use. Only 1 is set, for WeChat; onAuthComplete also has branches for 2 and 3.
     */
    private int loginType;

    @Override
    public void loadData() {
        // The password field gets a masked text input type; the name field gets plain text.
        password.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);
        loginName.setInputConfig(InputType.TYPE_CLASS_TEXT, 5);

        // The agreement label is HTML with two links; the movement method set next is what makes
        // those links tappable.
        tv_xieyi.setText(Html.fromHtml("已同意<a href=\"http://api.platform.example/info/service\">《E证链平台使用协议》</a>及<a href=\"http://api.platform.example/info/secret\">《隐私政策》</a>"));
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        // combineLatest re-evaluates on every change to either field. Because textChangeEvents
        // emits the current text on subscribe, the button is disabled while either field is empty.
        // It becomes enabled once both hold at least one character, and spaces count.
        Observable.combineLatest(
                RxTextView.textChangeEvents(password.getEditText()),
                RxTextView.textChangeEvents(loginName.getEditText()),
                (passwordEvent, nameEvent) -> passwordEvent.text().length() > 0 && nameEvent.text().length() > 0
        ).subscribe(enabled -> {
            login.setEnabled(enabled);
        });

        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap starts only one authorisation.
        RxView.clicks(login_wechat)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    if (!chk_xieyi.isChecked()) {
                        showAgreementDialog();
                        return;
                    }
                    // Set before authorisation so onAuthComplete takes the WeChat branch and
                    // loginWithThirdParty sends type 1.
                    loginType = 1;
                    // The helper is created on the first WeChat tap and then reused;
                    // onActivityResult and onDestroy skip it while it is still null.
                    if (wechatHelper == null) {
                        wechatHelper = new ShareHelper(this, LoginActivity.this);
                    }
                    if (wechatHelper.isWeixinInstalled()) {
                        // The progress dialog is dismissed by onAuthCancel, by onAuthError, or by the
                        // server reply in loginWithThirdParty.
                        showProgressDialog();
                        wechatHelper.authWeixin();
                    } else {
                        showToast("未安装微信客户端！");
                    }
                }
        );
    }

    /**
     * The typed password goes through HashUtils.hash before it is put into the request.
     */
    void loginWithPassword() {
        // The agreement check is repeated here, so calling this method directly still requires the
        // box to be ticked.
        if (!chk_xieyi.isChecked()) {
            showAgreementDialog();
            return;
        }

        Request request = new Request();
        request.put("username", loginName.getEditText().getText().toString());
        request.put("password", HashUtils.hash(password.getEditText().getText().toString()));

        UserApi.login(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        // A reply can arrive with isSuccess false; then only its message is shown
                        // and the user stays on this screen.
                        if (response.isSuccess()) {
                            // The returned user is saved before the main screen opens and this one
                            // finishes.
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

    /**
     * 同意 ticks the checkbox and 暂时不使用 just closes the dialog. The action that opened it is not
     * resumed, so the user must tap again after agreeing.
     */
    void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("服务协议和隐私政策");
        builder.setMessage(Html.fromHtml("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，你可以阅读<font color=\"red\">《服务协议》</font>和<font color=\"red\">《隐私政策》</font>了解详细信息。如你同意，请点击“同意”开始接受我们的服务"));
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                chk_xieyi.setChecked(true);
            }
        });
        builder.setNegativeButton("暂时不使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Expects data in the order openid, avatar URL, nickname; fewer than three values throws
     * ArrayIndexOutOfBoundsException.
     */
    void loginWithThirdParty(String... data) {
        showProgressDialog();

        Request request = new Request();
        request.put("openid", data[0]);
        request.put("type", loginType);
        request.put("face", data[1]);
        request.put("nickname", data[2]);

        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late reply
        // does not reach these callbacks.
        UserApi.thirdLogin(request.getRequest())
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        if (response.isSuccess()) {
                            UserInfo userInfo = response.getData();
                            userInfo.save();
                            // Every outcome here, success, unsuccessful reply or failure,
                            // dismisses the dialog shown at the top of this method.
                            dismissProgressDialog();
                            // Any bind status other than 1 leads to the bind screen and leaves
                            // this activity open underneath; only the bound case finishes it.
                            if (userInfo.getBindStatus() != 1) {
                                navigateTo(UserBindActivity.class);
                            } else {
                                navigateTo(MainActivity.class);
                                finish();
                            }
                        } else {
                            dismissProgressDialog();
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }

    @OnClick(R.id.email_sign_in_button)
    void onLogin() {
        if (!chk_xieyi.isChecked()) {
            showAgreementDialog();
            return;
        }

        loginWithPassword();
    }

    @OnClick(R.id.tv_reg)
    void onReg() {
        if (!chk_xieyi.isChecked()) {
            showAgreementDialog();
            return;
        }

        navigateTo(RegActivity.class);
    }

    @OnClick(R.id.tv_forget)
    void onPwd() {
        if (!chk_xieyi.isChecked()) {
            showAgreementDialog();
            return;
        }

        navigateTo(PasswordForgetActivity.class);
    }

    @OnClick(R.id.btn_phone)
    void onPhoneLogin() {
        if (!chk_xieyi.isChecked()) {
            showAgreementDialog();
            return;
        }

        navigateTo(MobileLoginActivity.class);
    }

    /**
     * Branches on type. Type 0 means authorisation finished, so it asks the helper for the user
     * info of the provider in loginType. Any other type carries the profile map and starts the
     * server login.
     */
    @Override
    public void onAuthComplete(int type, Map<String, String> info) {
        Timber.i("=== onComplete ===");
        if (info == null) {
            if (type == 0) {
                showToast("授权失败!");
            } else {
                showToast("获取用户信息失败!");
            }
            dismissProgressDialog();
            return;
        }
        if (type == 0) {
            switch (loginType) {
                case 1:
                    wechatHelper.getWeixinUserInfo();
                    break;
                case 2:
                    wechatHelper.getQqUserInfo();
                    break;
                case 3:
                    wechatHelper.getSinaUserInfo();
                    break;
            }
        } else {
            // A key missing from the map gives null for that value.
            String openId = info.get("openid");
            String nickName = info.get("screen_name");
            String photoUrl = info.get("iconurl");

            Timber.i("openid=%s, name=%s,profile_image_url=%s ", openId, nickName, photoUrl);

            // The argument order must match loginWithThirdParty (openid, photo URL, nickname),
            // which differs from the order the values were read.
            loginWithThirdParty(openId, photoUrl, nickName);
        }
    }

    /**
     * No toast is shown on cancel or on error.
     */
    @Override
    public void onAuthCancel(int type) {
        dismissProgressDialog();
    }

    @Override
    public void onAuthError(int type, Throwable throwable) {
        dismissProgressDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the helper only once it exists, that is after the first WeChat
        // tap.
        if (wechatHelper != null) {
            wechatHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the superclass teardown, and this is skipped if WeChat was
        // never tapped.
        if (wechatHelper != null) {
            wechatHelper.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
