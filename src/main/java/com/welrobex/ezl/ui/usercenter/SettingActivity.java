/*
 * Runs the settings screen: it shows the installed version and opens links and the password
 * screen, and it handles the update check, logout and sharing. Tapping the version row asks the
 * server for the latest version. If that differs from ScsApplication.appVersion, the user confirms
 * the update. Off Wi-Fi a second dialog confirms it again, and storage permission is requested
 * before ApkUpdater downloads anything. Sharing fetches share data, creates one ShareHelper on
 * first use, and reports back through onShareResult. onActivityResult passes results on to that
 * same helper.
 */
package com.welrobex.ezl.ui.usercenter;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.ScsApplication;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.KeyValueEntry;
import com.welrobex.ezl.model.ShareWrapper;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.pay.ShareInfo;
import com.welrobex.ezl.ui.LoginActivity;
import com.welrobex.ezl.utils.ActivityStack;
import com.welrobex.ezl.utils.ApkUpdater;
import com.welrobex.ezl.utils.NetworkUtils;
import com.welrobex.ezl.utils.ShareHelper;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.ActionSheet.ConfirmDialog;
import com.welrobex.ezl.widget.TextViewItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingActivity extends BaseActivity implements ShareHelper.ShareCallback {
    private ShareAction shareAction = null;
    /**
     * Stays null until the first successful share response, then is reused for later shares, which
     * is why onActivityResult checks it before forwarding.
     */
    private ShareHelper shareHelper = null;

    @BindView(R.id.item_setting_version)
    TextViewItem versionItem;

    @Override
    public void loadData() {
        setTitle("设置");

        // The row shows the same version string that checkVersion compares against the server's
        // answer.
        versionItem.setTextView(ScsApplication.appVersion);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.item_setting_version)
    void launchVersion() {
        checkVersion();
    }

    /**
     * Requests the latest version as a key/value pair: the key is the version string and the value
     * is the dialog body. The result is delivered on the main thread and tied to this activity
     * through ioToMainForActivity.
     */
    void checkVersion() {
        // check version here
        ApiClient.checkVersion(new Request().getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<KeyValueEntry>>() {
                    @Override
                    public void onSuccess(ApiResponse<KeyValueEntry> response) {
                        if (response.isSuccess()) {
                            KeyValueEntry ver = response.getData();
                            String curVer = ScsApplication.appVersion;
                            // No update is offered when the data is missing, the key is empty, or
                            // the key exactly equals the installed version. Any other string
                            // counts as newer: with "1.2.0" installed, a key of "1.1.9" still
                            // opens the dialog.
                            if (ver == null || TextUtils.isEmpty(ver.getKey()) || curVer.equals(ver.getKey())) {
                                showToast("暂无更新!");
                            } else {
                                final ConfirmDialog dialog = new ConfirmDialog(SettingActivity.this);
                                // The dialog is shown before its texts are set, and the title
                                // resource is formatted with the server's version key.
                                dialog.show();
                                dialog.setTitle(getString(R.string.vupdate_download_tip1, ver.getKey()));
                                dialog.setContent(ver.getValue());
                                dialog.setConfirmText(getString(R.string.vupdate_download_tip2));
                                dialog.setCancelText(getString(R.string.vupdate_download_tip3));

                                dialog.setOnConfirm(v -> {
                                    dialog.dismiss();
                                    // On Wi-Fi the download starts right after this confirmation;
                                    // on any other connection showUpdateDialog asks once more
                                    // first.
                                    if (NetworkUtils.isWifi(SettingActivity.this)) {
                                        downloadWithPermission(ver);
                                    } else {
                                        showUpdateDialog(ver);
                                    }
                                });
                                dialog.setOnCancel(v -> {
                                    dialog.dismiss();
                                });
                            }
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
     * Second confirmation, used only off Wi-Fi, before the same permission-then-download path.
     */
    void showUpdateDialog(final KeyValueEntry entry) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();
        dialog.setTitle(getString(R.string.tip_title));
        dialog.setContent(getString(R.string.vupdate_download_tip4));
        dialog.setConfirmText(getString(R.string.tip_comfirm));
        dialog.setCancelText(getString(R.string.tip_cancel));

        dialog.setOnConfirm(v -> {
            dialog.dismiss();
            downloadWithPermission(entry);
        });

        dialog.setOnCancel(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Writing the downloaded APK needs external storage permission, so the download runs only
     * inside the grant callback. If the user refuses, nothing happens and no message is shown.
     */
    void downloadWithPermission(KeyValueEntry entry) {
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        downloadApk(entry);
                    }
                });
    }

    void downloadApk(KeyValueEntry entry) {
        ApkUpdater updater = new ApkUpdater();
        // The entry's level is reduced to a boolean (true only when it equals 1), and its note and
        // version key are passed through to ApkUpdater unchanged.
        updater.downloadUpdate(this, entry.getLevel() == 1, entry.getNote(), entry.getKey());
    }

    @OnClick(R.id.item_setting_cache)
    void launchCache() {
        showToast("清理完成!");
    }

    @OnClick(R.id.item_setting_pwd)
    void launchPwd() {
        navigateTo(PasswordModifyActivity.class);
    }

    @OnClick(R.id.item_secret)
    void secret() {
        WebViewActivity.start(this, "http://api.ipservice.example/info/secret", "隐私政策");
    }

    @OnClick(R.id.item_service)
    void service() {
        WebViewActivity.start(this, "http://api.ipservice.example/info/service", "服务协议");
    }

    /**
     * Logout order: clear the stored user, finish every activity the stack tracks, open the login
     * screen, then finish this one.
     */
    @OnClick(R.id.btn_logout)
    void logout() {
        UserInfo.getCurrent().clear();
        ActivityStack.getInstance().finishAll();
        navigateTo(LoginActivity.class);
        finish();
    }

    /**
     * Requests share data with type 1 and stamps the chosen platform onto the returned ShareInfo
     * before handing it to ShareHelper. A successful response without share info ends silently.
     */
    void share(SHARE_MEDIA platform) {
        Request req = new Request();
        req.put("type", 1);

        ApiClient.getShareInfo(req.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<ShareWrapper>>() {
                    @Override
                    public void onSuccess(ApiResponse<ShareWrapper> response) {
                        if (response.isSuccess()) {
                            ShareInfo si = response.getData().getShare();
                            if (si == null) {
                                return;
                            }
                            si.platform = platform;
                            if (shareHelper == null) {
                                shareHelper = new ShareHelper(SettingActivity.this);
                            }
                            // This activity is passed as the ShareCallback, so the outcome comes
                            // back through onShareResult.
                            shareHelper.share(si, SettingActivity.this);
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
    public void onShareResult(String msg, Throwable error) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
