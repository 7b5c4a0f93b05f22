/*
 * Shows the "my account" page: avatar, name, zero-padded user ID, verification badge and balance,
 * all filled from the profile request in loadUserInfo. The result is also saved as the current
 * user. The page refreshes when loadData runs after the view exists, and when the event manager
 * publishes "EVENT_2". An "EVENT_0" event carrying a UserInfo updates only the name and avatar.
 * The click handlers open the related screens, and the share path keeps one ShareHelper that also
 * receives activity results.
 */
package com.welrobex.ezl.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.ShareWrapper;
import com.welrobex.ezl.model.UserWrapper;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.pay.ShareInfo;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.utils.CircleCrop;
import com.welrobex.ezl.utils.ShareHelper;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserFragment extends BaseFragment
        implements ShareHelper.ShareCallback {

    /**
     * Created lazily in share and reused; onActivityResult forwards results to it only once it
     * exists.
     */
    private ShareAction shareAction = null;
    private ShareHelper shareHelper = null;

    @BindView(R.id.img_avater)
    ImageView imageAvater;

    @BindView(R.id.txt_uname)
    TextView uname;
    @BindView(R.id.txt_id)
    TextView txtUid;
    @BindView(R.id.txt_verify)
    TextView txtVerify;
    @BindView(R.id.txt_balance)
    TextView balance;
    @BindView(R.id.layout)
    LinearLayout layout;

    @Override
    protected void initViews() {
        UserInfo userInfo = UserInfo.getCurrent();
        // Reads the cached current user before any network load, so company users have this layout
        // hidden from the start.
        if (userInfo.isCompany()) {
            layout.setVisibility(View.GONE);
        }

        registerEventListeners();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // loadData can run before the views are bound; loading then would write to unbound views.
        if (!viewCreated) {
            return;
        }

        loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @OnClick(R.id.item_verify)
    void lanchVerify() {
        Intent intent = new Intent(getContext(), UserCertActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_us)
    void lanchAboutUs() {
        WebViewActivity.start(getContext(), "http://api.app.example/info/about", "关于我们");
    }

    @OnClick(R.id.item_feedback)
    void launchFace() {
        navigateTo(FeedbackActivity.class);
    }

    @OnClick(R.id.img_avater)
    void lauchUserInfo() {
        Intent intent = new Intent(getContext(), UserInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.item_setting)
    void lanchSetting() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_share)
    void shareApp() {
        // Builds an android.resource Uri for a bundled drawable so the system share sheet can send
        // the image without copying it to storage.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.drawable.img_share_app);
        new gdut.bsx.share2.Share2.Builder(getActivity())
                .setContentType("image/*")
                .setShareFileUri(uri)
                .setTitle("E证链 APP分享")
                .build()
                .shareBySystem();
    }

    @OnClick(R.id.item_uinfo)
    void lanchUinfo() {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
    }

    @OnClick(R.id.btn_recharge)
    void lanchRecharge() {
        startActivity(new Intent(getContext(), RechargeActivity.class));
    }

    @OnClick(R.id.item_news)
    void lanchMessage() {
        startActivity(new Intent(getContext(), SystemMessgeActivity.class));
    }

    @OnClick(R.id.item_invite)
    void lanchInvite() {
        startActivity(new Intent(getContext(), InviteActivity.class));
    }

    @OnClick(R.id.btn_recharge_record)
    void lanchRechargeRecord() {
        startActivity(new Intent(getContext(), PaymentRecordTabActivity.class));
    }

    private void registerEventListeners() {

        // Only events that are UserInfo instances are used; others, including null, are ignored.
        eventManager.subscribe("EVENT_0", event -> {
            if (event != null && event instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) event;
                uname.setText(userInfo.getDisplayName());
                Glide.with(getContext())
                        .load(userInfo.getFace())
                        .placeholder(R.drawable.ico_default_avater)
                        .transform(new CircleCrop(getContext()))
                        .into(imageAvater);
            }
        });

        // Any event on this key triggers a full reload from the server.
        eventManager.subscribe("EVENT_2", event -> loadUserInfo());
    }

    void loadUserInfo() {
        // Bound until DESTROY_VIEW, so a late response is dropped instead of writing to views that
        // no longer exist.
        UserApi.getMy(new Request().getRequest())
                .compose(RxTransformers.ioToMain())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiSubscriber<ApiResponse<UserWrapper>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserWrapper> response) {
                        if (response.isSuccess()) {
                            UserInfo userInfo = response.getData().getUser();
                            userInfo.save();
                            // Pads the numeric uid to 7 digits, e.g. "42" becomes "ID:0000042". A
                            // uid that is not numeric makes parseLong throw.
                            final String uid = String.format("ID:%07d", Long.parseLong(userInfo.getUid()));
                            // Only state 2 shows as verified. Other values, including the 1 set
                            // after submitting in UserCertActivity, show the unverified badge.
                            if (userInfo.getIsVerify() == 2) {
                                txtVerify.setText("已认证");
                                txtVerify.setBackground(getResources().getDrawable(R.mipmap.verify));
                            } else {
                                txtVerify.setText("未认证 >");
                                txtVerify.setBackground(getResources().getDrawable(R.mipmap.unverify));
                            }
                            txtUid.setText(uid);
                            System.out.println(userInfo.getTotal());
                            // The balance is rounded down to a whole number, e.g. 12.9 shows "12".
                            balance.setText(String.valueOf((int) Math.floor(userInfo.getTotal())));
                            uname.setText(userInfo.getDisplayName());
                            Glide.with(getContext())
                                    .load(userInfo.getFace())
                                    .placeholder(R.drawable.ico_default_avater)
                                    .transform(new CircleCrop(getContext()))
                                    .into(imageAvater);
                        }
                    }

                    // Failures are ignored, so the views keep whatever they last showed.
                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                    }
                });
    }

    /**
     * Fetches share content from the server and adds the chosen platform. A response without share
     * info is dropped without a message.
     */
    void share(SHARE_MEDIA platform) {
        Request request = new Request();
        request.put("type", 1);
        ApiClient.getShareInfo(request.getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<ShareWrapper>>() {
                    @Override
                    public void onSuccess(ApiResponse<ShareWrapper> response) {
                        if (response.isSuccess()) {
                            ShareInfo info = response.getData().getShare();
                            if (info == null) {
                                return;
                            }
                            info.platform = platform;

                            // Reusing one helper keeps the same instance that onActivityResult
                            // passes results to.
                            if (shareHelper == null) {
                                shareHelper = new ShareHelper(getActivity());
                            }
                            shareHelper.share(info, UserFragment.this);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result forwarding is needed so the share helper sees results from the share flow it
        // launched.
        if (this.shareHelper != null) {
            this.shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onShareResult(String errors, Throwable exp) {
        // The error text from the share helper is shown to the user directly.
        showToast(errors);
    }
}
