/*
 * Binds an account through a form with mobile, SMS code, password and invite fields. Reactive text
 * listeners enable the code button at 11 mobile characters, and the bind button once mobile, code
 * and password are all filled. Sending a code starts a 60-step countdown on success. Binding sends
 * the hashed password and, on success, clears the activity stack and opens the main screen.
 * Leaving with back clears the current user. Channel names can be fetched once, cached, and
 * offered in a dialog the user cannot cancel.
 */
package com.welrobex.ezl.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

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
import com.welrobex.ezl.model.ChannelList;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.utils.ActivityStack;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.ToastUtils;
import com.welrobex.ezl.widget.ActionSheet.ChoiceDialog;
import com.welrobex.ezl.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class UserBindActivity extends BaseActivity {
    @BindView(R.id.mobile)
    LoginView mobile;
    @BindView(R.id.checkcode)
    LoginView checkcode;
    @BindView(R.id.password)
    LoginView password;

    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_register)
    Button btnReg;

    @BindView(R.id.invite)
    LoginView invite;

    /**
     * Cache for loadChannels: a non-empty list is reused, and only a null or empty one triggers
     * another request.
     */
    private List<ChannelList.Channel> channels = null;

    @Override
    public void loadData() {
        setTitle("绑定账户");

        mobile.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        checkcode.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        password.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 5);

        invite.setInputConfig(InputType.TYPE_CLASS_TEXT, 6);

        // 验证手机号
        RxTextView.textChanges(mobile.getEditText())
                .subscribe(s -> {
                    // Only an exact length of 11 enables the button: 10 or 12 characters leave it
                    // disabled.
                    btnCheckCode.setEnabled(s.length() == 11);
                });

        // combineLatest waits for all three streams. RxBinding emits the current text on
        // subscribe, so the button state is set at once and updates on every edit. The invite
        // field plays no part, so it may stay empty.
        Observable.combineLatest(
                RxTextView.textChangeEvents(mobile.getEditText()),
                RxTextView.textChangeEvents(checkcode.getEditText()),
                RxTextView.textChangeEvents(password.getEditText()),
                (s1, s2, s3) -> s1.text().length() == 11 && s2.text().length() > 0 && s3.text().length() > 0
        ).subscribe(e -> {
            btnReg.setEnabled(e);
        });

        // throttleFirst passes the first tap and drops further taps for the next 2 seconds, so a
        // double tap sends one request.
        com.jakewharton.rxbinding.view.RxView.clicks(btnCheckCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    sendSmsCode();
                });
        com.jakewharton.rxbinding.view.RxView.clicks(btnReg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    register();
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    /**
     * Counts down from 60 by writing each emitted number into the button text. The button is
     * disabled when the subscription starts and re-enabled with its prompt text only on
     * completion. The subscription ends when the activity is destroyed.
     */
    void startCountdown() {
        ApiClient.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(() -> {
                    btnCheckCode.setEnabled(false);
                })
                .subscribe(
                        integer -> {
                            btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(integer)));
                        },
                        throwable -> {
                        },
                        () -> {
                            btnCheckCode.setEnabled(true);
                            btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
                        });
    }

    void showChannelDialog(List<ChannelList.Channel> channels) {
        // A null or empty list shows the failure toast instead of an empty dialog.
        if (channels != null && channels.size() > 0) {
            int size = channels.size();
            String[] cns = new String[size];
            for (int i = 0; i < size; i++) {
                cns[i] = channels.get(i).getName();
            }
            ChoiceDialog dis = new ChoiceDialog(this, cns, null);
            // With cancel disabled, the dialog closes only when an item is picked. The picked
            // index maps back into the same list because the names array was built in list order.
            dis.setCancelable(false);
            dis.show();
            dis.setOnItemClickListener(idx -> {
                dis.dismiss();
                ChannelList.Channel ch = channels.get(idx);
            });
        } else {
            ToastUtils.showToast("获取渠道失败");
        }
    }

    void loadChannels() {
        if (channels != null && channels.size() > 0) {
            showChannelDialog(channels);
        } else {
            UserApi.getRegInfo(new Request().getRequest())
                    .compose(RxTransformers.ioToMain())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ApiSubscriber<ApiResponse<ChannelList>>() {
                        @Override
                        public void onSuccess(ApiResponse<ChannelList> response) {
                            if (response.isSuccess()) {
                                // The fetched list is stored before being shown, so later calls
                                // reuse it without another request.
                                channels = response.getData().getChannels();
                                showChannelDialog(channels);
                            }
                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo error) {
                            ToastUtils.showToast(error.message);
                        }
                    });
        }
    }

    /**
     * Requests an SMS code for the typed number with type "bind". The server message is shown
     * whether or not the request succeeds, and only success starts the countdown.
     */
    void sendSmsCode() {
        Request req = new Request();
        req.put("mobile", mobile.getEditText().getText().toString());
        req.put("type", "bind");
        ApiClient.getUserCode(req.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        ToastUtils.showToast(response.getMessage());
                        if (response.isSuccess()) {
                            startCountdown();
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        ToastUtils.showToast(error.message);
                    }
                });
    }

    void register() {
        Request req = new Request();
        req.put("mobile", mobile.getEditText().getText().toString());
        // Only the password goes through HashUtils.hash; the mobile, code and invite are sent as
        // typed.
        req.put("password", HashUtils.hash(password.getEditText().getText().toString()));
        req.put("code", checkcode.getEditText().getText().toString());
        req.put("invite",invite.getEditText().getText().toString());

        UserApi.bindAccount(req.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()) {
                            // Finishing every tracked activity first means the main screen opens
                            // as the only screen left, and finish() ends this one as well.
                            ActivityStack.getInstance().finishAll();
                            navigateTo(MainActivity.class);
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
    public void onBackPressed() {
        // Backing out of binding clears the current user after the normal back handling, so an
        // unbound session is not kept.
        super.onBackPressed();
        UserInfo.getCurrent().clear();
    }
}
