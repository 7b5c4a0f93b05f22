/*
 * Runs the sign-up screen: it enables the code and register buttons from the typed mobile number,
 * code and password, sends the verification code, and submits the registration. A code request
 * that succeeds starts a countdown that locks the number field and code button until it completes.
 * The optional channel is fetched once, cached in channels, picked from a dialog and stored in
 * channel, which submitRegister then reads. registerType comes from the fragment arguments set by
 * newInstance and is sent with the registration. A successful registration calls ActivityStack's
 * finishAll, opens MainActivity and finishes the host activity.
 */
package com.welrobex.ezl.ui.usercenter;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.ChannelList;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.utils.ActivityStack;
import com.welrobex.ezl.utils.ClickableLinkSpan;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.ToastUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.ActionSheet.ChoiceDialog;
import com.welrobex.ezl.widget.LoginView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegFragment extends BaseFragment {

    @BindView(R.id.mobile)
    LoginView mobile;
    @BindView(R.id.checkcode)
    LoginView checkcode;
    @BindView(R.id.password)
    LoginView password;
    @BindView(R.id.invite)
    LoginView invite;
    @BindView(R.id.password2)
    LoginView password2;
    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_register)
    Button btnReg;
    @BindView(R.id.cb_reg)
    CheckBox checkBox;
    @BindView(R.id.txt_reg_service)
    TextView txtRegService;

    /**
     * Starts at 1, but onCreate always replaces it with the argument value; a bundle without
     * TYPE_KEY yields 0.
     */
    private int registerType = 1;
    static final String TYPE_KEY = "TYPE";

    /**
     * Cache of the channel list from getRegInfo; null until the first successful load, after which
     * loadChannels reuses a non-empty list without a request.
     */
    private List<ChannelList.Channel> channels = null;
    /**
     * Channel picked in the dialog; it stays null if the user never picks one, and submitRegister
     * then sends a null channel.
     */
    private ChannelList.Channel channel = null;

    /**
     * The type goes into the argument bundle under TYPE_KEY, and onCreate reads it back from there.
     */
    public static RegFragment newInstance(int type) {
        RegFragment fragment = new RegFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was given arguments, as newInstance does, so
        // creating it any other way fails here.
        registerType = getArguments().getInt(TYPE_KEY);
    }

    @Override
    protected void initViews() {
        SpannableString spannableString=new SpannableString(getString(R.string.reg_service));
        ClickableLinkSpan clickableSpan = new ClickableLinkSpan(R.color.colorBlueFont, view -> {
            WebViewActivity.start(getContext(),"http://service.example/info/reg", "注册协议");
        });
        // The span runs from index 3 to the end of the string, so only the text after the first
        // three characters opens the agreement page.
        spannableString.setSpan(clickableSpan,3,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtRegService.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableLinkSpan; without it the span is
        // drawn but cannot be tapped.
        txtRegService.setMovementMethod (LinkMovementMethod.getInstance());
        findView(R.id.txt_channel).setOnClickListener(v -> loadChannels());

        // register button is enabled only with an 11-digit mobile, a code and a password
        Observable.combineLatest(RxTextView.textChangeEvents(mobile.getEditText()),
                RxTextView.textChangeEvents(checkcode.getEditText()),
                RxTextView.textChangeEvents(password.getEditText()),
                (textEvent, textEvent2, textEvent3) -> {
                    // Each stream emits its current text on subscription, so combineLatest
                    // computes a value at once and the button starts disabled while the fields are
                    // empty.
                    return textEvent.text().length() == 11 && textEvent2.text().length() > 0 && textEvent3.text().length() > 0;
                })
                .subscribe(aBoolean -> {
                    btnReg.setEnabled(aBoolean);
                });


        mobile.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        checkcode.setInputConfig(InputType.TYPE_CLASS_NUMBER, 5);
        password.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 5);
        invite.setInputConfig(InputType.TYPE_CLASS_TEXT, 6);
        password2.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);

        RxTextView.textChanges(mobile.getEditText())
                .subscribe(charSequence -> {
                    // The code button needs exactly 11 characters, the same length the register
                    // button requires for the number.
                    btnCheckCode.setEnabled(charSequence.length() == 11);
                });

        // throttleFirst passes the first click and drops any further clicks in the next two
        // seconds, so a double tap sends one request.
        com.jakewharton.rxbinding.view.RxView.clicks(btnCheckCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    sendCode();
                });

        com.jakewharton.rxbinding.view.RxView.clicks(btnReg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    submitRegister();
                });
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg;
    }

    /**
     * Asks the server to send a register code to the typed number; the countdown starts only when
     * the response reports success, so a rejected request leaves the button usable.
     */
    void sendCode() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("type", "register");
        ApiClient.getUserCode(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity((BaseActivity) getActivity()))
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

    void startCountdown() {
        // Each emitted value is shown in the button text; the subscription ends when the view is
        // destroyed, and on completion the code button and number field are enabled again with the
        // prompt text restored.
        ApiClient.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(() -> {
                    btnCheckCode.setEnabled(false);
                    mobile.getEditText().setEnabled(false);
                })
                .subscribe(aLong -> {
                    btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(aLong)));
                }, throwable -> { }, () -> {
                    btnCheckCode.setEnabled(true);
                    btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
                    mobile.getEditText().setEnabled(true);
                });
    }

    /**
     * Checks run in order: the agreement box first, then the two passwords must match exactly;
     * either failure shows a toast and sends nothing. The password goes through HashUtils.hash,
     * the code and invite are sent as typed, and registerType is sent as the type.
     */
    void submitRegister() {
        if (!checkBox.isChecked()) {
            showToast("您未同意注册协议!");
            return;
        }

        if (!password.getEditText().getText().toString().equals(password2.getEditText().getText().toString())) {
            showToast("两次密码输入不正确");
            return;
        }

        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("password", HashUtils.hash(password.getEditText().getText().toString()));
        request.put("code", checkcode.getEditText().getText().toString());
        request.put("type", registerType);
        request.put("invite", invite.getEditText().getText().toString());
        request.put("channel", channel == null ? null : channel.getId());
        UserApi.register(request.getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        // Only a successful response leaves the screen; one that is not successful
                        // shows the server message and keeps the form as filled in.
                        if (response.isSuccess()) {
                            ActivityStack.getInstance().finishAll();
                            navigateTo(MainActivity.class);
                            RegFragment.this.getActivity().finish();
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

    void loadChannels() {
        // A cached non-empty list opens the dialog with no request; a null or empty cache triggers
        // a fresh fetch.
        if (channels != null && channels.size() > 0) {
            showChannelDialog(channels);
            return;
        }
        UserApi.getRegInfo(new Request().getRequest())
                .compose(RxTransformers.ioToMain())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<ApiResponse<ChannelList>>() {
                    @Override
                    public void onSuccess(ApiResponse<ChannelList> response) {
                        // A response that is not successful shows nothing; a successful one with
                        // an empty list reaches showChannelDialog, which shows the failure toast.
                        if (response.isSuccess()) {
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

    void showChannelDialog (List<ChannelList.Channel> channels) {
        if (channels != null && channels.size() > 0) {
            int size = channels.size();
            String[] contact = new String[size];
            // Names are copied in list order, so a dialog position indexes the same entry in
            // channels.
            for (int i = 0; i < size ;i++) {
                contact[i] = channels.get(i).getName();
            }

            ChoiceDialog choiceBuilder = new ChoiceDialog(getActivity(), contact, null);
            // The dialog cannot be cancelled, so it closes only when an item is picked.
            choiceBuilder.setCancelable(false);
            choiceBuilder.show();
            choiceBuilder.setOnItemClickListener(position -> {
                choiceBuilder.dismiss();
                // The pick is kept in channel for submitRegister and shown in the txt_channel
                // label.
                channel = channels.get(position);
                setViewText(R.id.txt_channel, channel.getName());
            });
        } else {
            ToastUtils.showToast("获取渠道失败");
        }
    }
}
