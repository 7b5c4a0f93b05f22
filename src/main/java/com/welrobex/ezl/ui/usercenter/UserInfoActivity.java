/*
 * Edits the signed-in user's profile. loadData fetches the profile and copies it into draft fields
 * and rows. Row taps open editors, pickers or dialogs, and their results overwrite only the
 * drafts; submit then sends every draft to the server, posts EVENT_0 and finishes. A new avatar
 * goes through crop, upload token and Qiniu upload, and only a successful upload replaces faceUrl.
 * WeChat binding runs through ShareHelper's callbacks: authorize, fetch user info, then bindThird.
 */
package com.welrobex.ezl.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.UserWrapper;
import com.welrobex.ezl.model.usercenter.UserBase;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.ui.EditActivity;
import com.welrobex.ezl.ui.PhotoActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.CircleCrop;
import com.welrobex.ezl.utils.DateUtils;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.ShareHelper;
import com.welrobex.ezl.utils.ToastUtils;
import com.welrobex.ezl.widget.ActionSheet;
import com.welrobex.ezl.widget.TextViewItem;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implementing ShareCallback lets ShareHelper report authorization and user-info results back
 * through onAuthComplete, onAuthCancel and onAuthError.
 */
public class UserInfoActivity extends PhotoActivity implements ShareHelper.ShareCallback {
    /**
     * This is the avatar image; showProfile fills it from the server URL and takeSuccess fills it
     * from the cropped local file.
     */
    @BindView(R.id.txt_content)
    ImageView imageAvater;
    @BindView(R.id.item_bindwx)
    TextViewItem login_wechat;
    @BindView(R.id.item_email)
    TextViewItem item_email;
    @BindView(R.id.item_sex)
    TextViewItem itemSex;
    @BindView(R.id.item_nick)
    TextViewItem item_nick;
    @BindView(R.id.item_modifymobile)
    TextViewItem item_mobile;
    @BindView(R.id.item_date)
    TextViewItem item_date;
    @BindView(R.id.item_job)
    TextViewItem item_job;
    @BindView(R.id.item_hobby)
    TextViewItem item_hobby;

    /**
     * These drafts are filled by showProfile, changed by the edit flows, and read all together by
     * submit.
     */
    private String nickname;
    private String faceUrl;
    private String email;
    private int sex;
    private String hobby;
    private String job;
    private String birthday;
    private String reserved;
    private UserInfo userProfile;
    /**
     * Set in onDestroy and returned by the upload's cancellation signal, so an upload in flight
     * stops once the screen is gone.
     */
    private boolean destroyed = false;
    /**
     * True only while the Qiniu put is running; submit refuses to send while it is set, because
     * faceUrl is replaced only when the upload completes.
     */
    private boolean uploading = false;
    /**
     * These flags are set from the profile's bind list or after a successful bind; the WeChat flag
     * stops a second bind attempt.
     */
    private boolean wechatBound = false;
    private boolean qqBound = false;
    private boolean weiboBound = false;
    /**
     * Path of the cropped image from takeSuccess; uploadAvatar reads it once the token arrives.
     */
    String localAvatarPath = "";
    private Uri photoUri;
    /**
     * Created on the first WeChat tap, fed activity results in onActivityResult, and released in
     * onDestroy.
     */
    private ShareHelper socialLogin;

    /**
     * Stays -1 until a platform is chosen; it selects the user-info call in onAuthComplete and is
     * sent as "type" by bindWechat.
     */
    private int loginPlatform = -1;  //1微信 2QQ 3新浪微博

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void loadData() {
        setTitle("个人资料");

        // 未通过认证, 可进行认证
        if (UserInfo.getCurrent().getIsVerify() == 0 || UserInfo.getCurrent().getIsVerify() == 3) {
            getTitleBar().setRightButtonText("认证");
        }

        // The profile request is asynchronous, so the mobile row is first filled from the cached
        // user and later overwritten by showProfile.
        loadProfile();

        UserInfo userInfo = UserInfo.getCurrent();
        item_mobile.setTextView(userInfo.getMobile());

        // Any String posted under EVENT_3 replaces the mobile row; null or non-String payloads are
        // ignored.
        eventManager.subscribe("EVENT_3", o -> {
            if (o != null && o instanceof String) {
                item_mobile.setTextView((String) o);
            }
        });

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // quick double tap cannot start two authorizations.
        com.jakewharton.rxbinding.view.RxView.clicks(login_wechat).throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(v -> {
                    if (wechatBound) {
                        showToast("你已经绑定了微信账号");
                    } else {
                        // The platform is recorded before authorizing so onAuthComplete and
                        // bindWechat know which one is being bound.
                        loginPlatform = 1;
                        if (null == socialLogin) {
                            socialLogin = new ShareHelper(UserInfoActivity.this, UserInfoActivity.this);
                        }
                        if (socialLogin.isWeixinInstalled()) {
                            // The dialog is dismissed in onAuthCancel, onAuthError or when the bind answers.
                            showProgressDialog();
                            socialLogin.authWeixin();
                        } else {
                            showToast("未安装微信客户端！");
                        }
                    }

                });
    }


    @Override
    public void onRightClick() {
        super.onRightClick();

        // 未绑定/未认证/认证失败
        int isAuth = UserInfo.getCurrent().getIsVerify();
        if (isAuth == 0) {
            if (UserInfo.getCurrent().getUserType() == 1) {
                navigateTo(UserCertActivity.class);
            } else if (UserInfo.getCurrent().getUserType() == 2) {
                navigateTo(CompanyCertActivity.class);
            }
        } else if (isAuth == 1) { // 审核中
            ToastUtils.showToast("认证审核中!");
        } else if (isAuth == 3) { // 审核失败, 需要重新认证
            if (UserInfo.getCurrent().getUserType() == 1) {
                navigateTo(UserCertActivity.class);
            } else if (UserInfo.getCurrent().getUserType() == 2) {
                navigateTo(CompanyCertActivity.class);
            }
        }
    }


    /**
     * Copies the loaded profile into the draft fields and the rows; it returns early when called
     * before the profile has arrived.
     */
    void showProfile() {
        if (userProfile == null) {
            return;
        }
        faceUrl = userProfile.getFace();

        Glide.with(this)
                .load(faceUrl)
                .transform(new CircleCrop(this))
                .into(imageAvater);

        nickname = userProfile.getNickname();
        item_nick.setTextView(nickname);
        sex = userProfile.getSex();
        itemSex.setTextView(userProfile.getSexText());
        email = userProfile.getEmail();
        item_email.setTextView(email);

        birthday = userProfile.getBirthday();
        item_date.setTextView(birthday);
        job = userProfile.getJob();
        item_job.setTextView(job);
        hobby = userProfile.getHobby();
        item_hobby.setTextView(hobby);

        item_mobile.setTextView(userProfile.getMobile());

        // Each bind entry is matched by type id: 1 marks WeChat as bound and shows the bound
        // nickname on its row, 2 and 3 set the QQ and Weibo flags, and other ids are ignored.
        List<UserBase> bind = userProfile.getNewBinds();
        for (UserBase i : bind) {
            System.out.println(i.getTypeid());
            System.out.println(i.getNickname());
            switch (i.getTypeid()) {
                case 1:
                    wechatBound = true;
                    System.out.println(i.getNickname());
                    login_wechat.setTextView(i.getNickname());

                    break;

                case 2:
                    qqBound = true;
                    break;

                case 3:
                    weiboBound = true;
                    break;
            }
        }

    }


    /**
     * Asks for an upload token with type 1; a successful response hands the token straight to
     * uploadAvatar, and any other outcome only shows the message.
     */
    void requestAvatarUploadToken() {
        Request request = new Request();
        request.put("type", 1);

        ApiClient.getWorksToken(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> response) {
                        if (response.isSuccess()) {
                            uploadAvatar(response.getData());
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
     * The subscription is bound to the DESTROY event, so a response arriving after the screen is
     * destroyed never reaches showProfile.
     */
    void loadProfile() {
        Request request = new Request();
        UserApi.getInfo(request.getRequest())
                .compose(RxTransformers.ioToMain())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<UserWrapper>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserWrapper> response) {
                        if (response.isSuccess()) {
                            userProfile = response.getData().getUser();
                            showProfile();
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


    @OnClick(R.id.item_modifymobile)
    void modifyMobile() {
        navigateTo(ModifyMobileActivity.class);
    }







    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        timber.log.Timber.i("==== onActivityResult ====");

        // The share SDK's result is forwarded before the result-code check, so it also sees
        // cancelled or failed returns.
        if (socialLogin != null) {
            socialLogin.handleActivityResult(requestCode, resultCode, intent);
        }

        // A cancelled editor or picker leaves the draft fields unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Each code pairs with a launch that returns the chosen text under "DATA": 200/201 from
        // EditActivity, 202 from JobListActivity and 203 from HobbyListActivity.
        switch (requestCode) {
            case 200:
                if (intent != null) {
                    nickname = intent.getStringExtra("DATA");
                    item_nick.setTextView(nickname);
                }
                break;

            case 201:
                if (intent != null) {
                    email = intent.getStringExtra("DATA");
                    item_email.setTextView(email);
                }
                break;

            case 202:
                if (intent != null) {
                    job = intent.getStringExtra("DATA");
                    item_job.setTextView(job);
                }
                break;

            case 203:
                if (intent != null) {
                    hobby = intent.getStringExtra("DATA");
                    item_hobby.setTextView(hobby);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destroyed = true;

        if (null != socialLogin) {
            socialLogin.release();
        }

    }




    @OnClick({R.id.item_email, R.id.item_nick})
    void onclick(View v) {
        // Nickname and email share EditActivity, which gets a title and the current value; the
        // request code (200 or 201) decides which field the result updates.
        Intent intent = new Intent(this, EditActivity.class);

        switch (v.getId()) {
            case R.id.item_nick:
                intent.putExtra("TITLE", "昵称");
                intent.putExtra("DATA", nickname);
                startActivityForResult(intent, 200);
                break;

            case R.id.item_email:
                intent.putExtra("TITLE", "邮箱");
                intent.putExtra("DATA", email);
                startActivityForResult(intent, 201);
                break;
        }


    }

    /**
     * The job and hobby choices come with the loaded profile, so the rows do nothing before it
     * arrives.
     */
    @OnClick(R.id.item_job)
    void chooseJob() {
        // Without the loaded profile there is no job list to offer, so the tap is ignored.
        if (userProfile == null) {
            return;
        }
        Intent intent = new Intent(this, JobListActivity.class);
        // The job list is passed as a Serializable extra and returns as a String under "DATA" with
        // code 202.
        intent.putExtra("DATA", (Serializable) userProfile.getJobList());
        startActivityForResult(intent, 202);
    }

    @OnClick(R.id.item_hobby)
    void chooseHobby() {
        if (userProfile == null) {
            return;
        }
        Intent intent = new Intent(this, HobbyListActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the list is copied into one; "interest"
        // carries the current hobby, or an empty string when there is none.
        intent.putStringArrayListExtra("DATA", new ArrayList<>(userProfile.getHobbyList()));
        intent.putExtra("interest", TextUtils.isEmpty(hobby) ? "" : hobby);
        startActivityForResult(intent, 203);
    }

    @OnClick(R.id.layout_avater)
    void showAblum() {
        //显示头像选择

        String[] items = {"相机", "相册"};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, items, null);
        dialog.setTitleVisible(false);
        dialog.show();
        dialog.setOnItemClickListener((int which) -> {
            dialog.dismiss();
            TakePhoto takePhoto = getTakePhoto();
            // A random UUID name gives every pick its own file, and uploadAvatar uses that file
            // name as the storage key, so each upload gets a distinct key.
            String tempFileName = UUID.randomUUID().toString() + ".png";
            Uri uri = Uri.fromFile(FileUtils.getOrCreateFile(this, AppConstants.CACHE_DIR, tempFileName));
            CropOptions.Builder builder = new CropOptions.Builder();
            builder.setAspectX(600).setAspectY(600);
            builder.setWithOwnCrop(true);
            final CropOptions cropOptions = builder.create();

            switch (which) {
                case 0:
                    // The camera path needs the camera and storage permissions and the gallery
                    // path only storage; if any is denied, nothing happens.
                    new RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(granted -> {
                                if (granted)
                                    takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                            });
                    break;

                case 1:
                    new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(granted -> {
                                if (granted)
                                    takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
                            });
            }
        });

    }





    @OnClick(R.id.item_date)
    void showDatePick() {
        TimePickerView pvTime = new TimePickerView.Builder(this,
                (Date date, View v1) -> {
                    birthday = DateUtils.format(date);
                    item_date.setTextView(birthday);
                }).
                setType(TimePickerView.Type.YEAR_MONTH_DAY).build();

        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @OnClick(R.id.item_sex)
    void showSex() {
        String[] dialogSex = {getString(R.string.male), getString(R.string.female)};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, dialogSex, null);
        dialog.setTitleVisible(false);
        dialog.show();

        dialog.setOnItemClickListener(which -> {
            dialog.dismiss();
            switch (which) {
                case 0:
                    itemSex.setTextView(getString(R.string.male));
                    sex = 1;
                    break;
                case 1:
                    itemSex.setTextView(getString(R.string.female));
                    sex = 2;
                    break;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Refused while an avatar upload is running, so the request never carries the previous
        // faceUrl in that window.
        if (uploading) {
            showToast("上传头像中");
            return;
        }
        Request request = new Request();
        request.put("openid", UserInfo.getCurrent().getUid());
        request.put("nickname", nickname);
        request.put("face", faceUrl);
        request.put("sex", sex);
        request.put("email", email);
        request.put("birthday", birthday);
        // An empty or null job or hobby is sent as the literal text "null" rather than being left
        // out.
        request.put("job", TextUtils.isEmpty(job) ? "null" : job);
        request.put("hobby", TextUtils.isEmpty(hobby) ? "null" : hobby);

        UserApi.updateInfo(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        if (response.isSuccess()) {
                            //更新个人资料成功，发送事件更新相关字段
                            UserInfo userInfo = new UserInfo();
                            userInfo.setNickname(nickname);
                            userInfo.setFace(faceUrl);
                            eventManager.post("EVENT_0", userInfo);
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
    public void onAuthCancel(int platform) {
        dismissProgressDialog();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        localAvatarPath = result.getImage().getOriginalPath();
        Glide.with(this).load(new File(localAvatarPath)).transform(new CircleCrop(this)).into(imageAvater);
        requestAvatarUploadToken();

    }

    /**
     * 将头像上传至七牛云
     */
    void uploadAvatar(UploadToken uploadToken) {
        UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().build());
        File file = new File(localAvatarPath);
        if (file.exists() == false) {
            return;
        }

        uploading = true;
        String saveKey = file.getName();

        // The completion handler clears uploading on both outcomes. On success the URL is the
        // token's domain followed by the key, so domain "D/" and key "a.png" give "D/a.png".
        uploadManager.put(file, saveKey, uploadToken.getToken(), (key, info, res) -> {
            uploading = false;
            if (info != null && info.isOK()) {
                faceUrl = uploadToken.getDomain() + saveKey;
                timber.log.Timber.i("url->" + faceUrl);
                showToast("头像上传成功!");
            } else {
                showToast("头像上传失败，请稍后重试!");
            }
        }, new UploadOptions(null, null, false,
                (String key, double percent) -> {
                    timber.log.Timber.i("percent->" + percent);
                }, () -> {
            return destroyed;
        }));
    }


    @Override
    public void onAuthComplete(int platform, Map<String, String> map) {
        timber.log.Timber.i("=== onComplete ===");
        if (map == null) {
            dismissProgressDialog();
            if (platform == 0) {
                showToast("授权失败!");
            } else {
                showToast("获取用户信息失败!");
            }
        } else {
            if (platform == 0) {
                switch (loginPlatform) {
                    case 1:
                        socialLogin.getWeixinUserInfo();
                        break;
                    case 2:
                        socialLogin.getQqUserInfo();
                        break;
                    case 3:
                        socialLogin.getSinaUserInfo();
                        break;
                }
            } else {

                String face_id = map.get("openid");
                String name = map.get("screen_name");
                // The avatar URL is only logged; the bind request does not send it.
                String avatar = map.get("iconurl");
                timber.log.Timber.i("openid=%s, name=%s,profile_image_url=%s ", face_id, name, avatar);
                bindWechat(face_id, name);
            }
        }
    }

    @Override
    public void onAuthError(int platform, Throwable e) {
        dismissProgressDialog();
    }

    /**
     * Sends the platform's openid and nickname with loginPlatform as the type. The dialog is
     * closed on every reply, and a response that is not successful produces no toast. Only a
     * WeChat bind updates its row.
     */
    void bindWechat(String face_id, String name) {
        Request request = new Request();
        request.put("openid", face_id);
        request.put("type", loginPlatform);
        request.put("nickname", name);

        UserApi.bindThird(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            switch (loginPlatform) {
                                case 1:
                                    wechatBound = true;
                                    login_wechat.setTextView(name);
                                    showToast("你已成功绑定了微信账号");
                                    break;
                                case 2:
                                    qqBound = true;
                                    break;
                                case 3:
                                    weiboBound = true;
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }
}
