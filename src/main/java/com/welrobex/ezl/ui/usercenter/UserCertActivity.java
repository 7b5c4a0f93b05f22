/*
 * Runs the identity verification form. It loads the user's current verification state and decides
 * whether the form is editable or read-only. It lets the user pick card and user type and capture
 * three images (card front, card back, company license). Each image goes camera or gallery →
 * onActivityResult → fetchUploadToken → uploadFile, which stores the resulting remote URL in a
 * field. clickSubmit then sends those URLs together with the text fields. Image flows pass the
 * chosen file through the shared localImagePath and imageUri fields, so each step depends on the
 * previous one having set them.
 */
package com.welrobex.ezl.ui.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseBindActivity;
import com.welrobex.ezl.binding.UserCertBinding;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.usercenter.VerifyStatus;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.image.ImageUtils;
import com.welrobex.ezl.widget.ActionSheet;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.UUID;

import rx.schedulers.Schedulers;

public class UserCertActivity extends BaseBindActivity<UserCertBinding> {
    /**
     * Chosen document type; 0 means nothing chosen yet, and clickSubmit refuses to send while it
     * stays 0.
     */
    private int cardType   = 0;

    // Request
    private final static int REQUEST_CAMERA_IMAGE1 = 357;
    /**
     * Each code is a picker base plus 257 (camera) or 258 (gallery), as computed in
     * showImagePicker: base 100 gives 357/358 for the card front, 200 gives 457/458 for the back,
     * 300 gives 557/558 for the license.
     */
    private final static int REQUEST_CHOICE_IMAGE1 = 358;
    private final static int REQUEST_CAMERA_IMAGE2 = 457;
    private final static int REQUEST_CHOICE_IMAGE2 = 458;
    private final static int REQUEST_CAMERA_IMAGE3 = 557;
    private final static int REQUEST_CHOICE_IMAGE3 = 558;

    /**
     * Only assigned from a rejected record in fillCertDetail; otherwise clickSubmit sends it as
     * null.
     */
    private String birthday;

    // 身份证正面地址
    private String cardFrontUrl;
    // 身份证背面地址
    private String cardBackUrl;
    // 营业执照地址
    private String companyLicenseUrl;

    // 本地图片路径
    private String localImagePath;
    /**
     * File Uri created in showImagePicker before the camera is opened; the camera result branches
     * read it back, since the camera returns no data Intent for it.
     */
    private Uri    imageUri;
    private int    gender = 1;
    /**
     * Size of the last file handed to uploadFile, kept only for logging after the upload finishes.
     */
    private long   fileSize;

    // 标志页面是否被销毁，但是用户尚未取消操作，销毁页面后，切断上传回调的控制器
    private boolean destroyed = false;

    /**
     * 1 for personal, 2 for company; clickSubmit only demands a company license when this is 2.
     */
    private int userType = 1;

    /**
     * Starts false, so every edit handler ignores taps until loadCertInfo's response sets it in
     * showCertStatus; states 1 and 2 keep it false.
     */
    private Boolean editable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_user_cert);

        // 放宽 VmPolicy，允许将 file:// Uri 交给相机
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        setTitle("认证信息");
        showContent();

        // Asynchronous; the form stays non-editable until this response arrives.
        loadCertInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by the cancellation signal passed to the upload in uploadFile, so an upload still
        // in progress is cancelled once the activity is gone.
        destroyed = true;
    }

    public void clickIdType(View v) {
        if (!editable) {
            return;
        }
        final String choices[] = new String[]{getString(R.string.idcard)};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, choices, null);
        dialog.setTitleVisible(false);
        dialog.show();
        // Only one choice is offered, so position 0 is what the user can pick, and it sets
        // cardType to 1.
        dialog.setOnItemClickListener(position -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    binding.addressItem.getChoose().setText(getString(R.string.idcard));
                    cardType = 1;
                    break;
                case 1:
                    binding.addressItem.getChoose().setText(getString(R.string.ofcert));
                    cardType = 2;
                    break;
                case 2:
                    binding.addressItem.getChoose().setText(getString(R.string.passport));
                    cardType = 3;
                    break;
                case 3:
                    binding.addressItem.getChoose().setText(getString(R.string.rhcard));
                    cardType = 4;
                    break;
            }
        });
    }

    public void clickidFront(View v) {
        if (!editable) {
            return;
        }
        // Base 100 marks the card front; onActivityResult maps 357/358 back to it and uploads with
        // image code 100.
        showImagePicker(100);
    }

    public void clickidBack(View v) {
        if (!editable) {
            return;
        }
        showImagePicker(200);
    }

    public void clickSubmit(View v) {
        hideKeyboard(v.getWindowToken());
        // Checks run in order and stop at the first failure: card type, then front image URL, then
        // the license for company users. The back image and text fields are not checked.
        if (cardType == 0) {
            showToast("请选择证件类型");
            return;
        }

        if (cardFrontUrl == null) {
            showToast("请上传身份证正面");
            return;
        }

        if (userType == 2) {
            if (companyLicenseUrl == null) {
                showToast("请上传企业营业执照");
                return;
            }
        }

        showProgressDialog();
        updateLoadingMessage("正在提交...");

        Request request = new Request();
        // Keys are filled from views whose names do not match their use: card_no comes from
        // phoneItem and realname from emailItem. This matches how fillCertInfo and fillCertDetail
        // fill those same views.
        request.put("user_type", userType);
        request.put("company_name", binding.nameItem.getEditText().getText().toString());
        request.put("company_no", binding.codeItem.getEditText().getText().toString());

        request.put("card_type", cardType);
        request.put("card_no", binding.phoneItem.getEditText().getText().toString());
        request.put("realname", binding.emailItem.getEditText().getText().toString());
        request.put("sex", gender);
        request.put("birthday", birthday);
        request.put("card_main", cardFrontUrl);
        request.put("card_side", cardBackUrl);
        request.put("company_license", companyLicenseUrl);

        // Runs on the IO scheduler and is delivered on the main thread, because the callbacks
        // touch views and call finish().
        UserApi.updatePeople(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        dismissLoading();
                        if (response.isSuccess()) {
                            showToast("提交认证成功");
                            // Marks the cached user as verify state 1 so other screens see a
                            // pending verification without reloading.
                            if (UserInfo.getCurrent() != null) {
                                UserInfo.getCurrent().setIsVerify(1);
                            }
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissLoading();
                        showToast(error.message);
                    }
                });
    }

    public void clickUserType(View v) {
        if (!editable) {
            return;
        }
        final String choices[] = new String[]{"个人", "企业"};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, choices, null);
        dialog.setTitleVisible(false);
        dialog.show();
        dialog.setOnItemClickListener(position -> {
            dialog.dismiss();
            // Dialog position is 0-based, so 0 → 1 (personal) and 1 → 2 (company).
            setUserType(position + 1);
        });
    }

    public void clickCompany(View v) {
        if (!editable) {
            return;
        }
        showImagePicker(300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        timber.log.Timber.i("==== onActivityResult ====");
        // A cancelled camera or gallery result returns here, leaving any previously uploaded URL
        // unchanged.
        if (resultCode != Activity.RESULT_OK) { //此处的 RESULT_OK 是系统自定义得一个常量
            return;
        }

        switch (requestCode) {
            //身份证正面拍照
            case REQUEST_CAMERA_IMAGE1: {
                // The camera branches rely on imageUri set in showImagePicker; a null means no
                // capture file was prepared.
                if (imageUri == null)
                    break;

                Glide.with(this).load(imageUri).into(binding.backImage);

                // uploadFile needs a real file path, so the Uri is resolved to one; an empty path
                // skips the upload entirely.
                localImagePath = ImageUtils.getImagePath(this, imageUri);
                timber.log.Timber.i("uri->%s", imageUri);
                if (!TextUtils.isEmpty(localImagePath)) {
                    // The scan broadcast makes the new photo visible to the media store before it
                    // is uploaded.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                    UserCertActivity.this.sendBroadcast(intent);
                    fetchUploadToken(100);
                }
                break;
            }

            //身份证正面相册拿照片
            case REQUEST_CHOICE_IMAGE1: {
                if (data == null)
                    break;

                //处理相册拿照的操作
                Uri selectedImage = data.getData();

                Glide.with(this).load(selectedImage).into(binding.backImage);


                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // The gallery returns a content Uri, so its DATA column is queried to get the file
                // path uploadFile can open.
                Cursor cursor      = managedQuery(selectedImage, filePathColumn, null, null, null);
                int    columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                String uri = cursor.getString(columnIndex);

                timber.log.Timber.i("uri->%s", uri);

                // The path must be stored before fetchUploadToken, because uploadFile reads this
                // field only when the token arrives.
                localImagePath = uri;
                if (!TextUtils.isEmpty(localImagePath)) {
                    fetchUploadToken(100);

                }
                break;
            }

            //身份证反面拍照
            case REQUEST_CAMERA_IMAGE2: {
                if (imageUri == null)
                    break;

                Glide.with(this).load(imageUri).into(binding.frontImage);


                localImagePath = ImageUtils.getImagePath(this, imageUri);
                timber.log.Timber.i("uri->%s", localImagePath);
                if (!TextUtils.isEmpty(localImagePath)) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                    UserCertActivity.this.sendBroadcast(intent);
                    fetchUploadToken(200);
                }
                break;
            }

            case REQUEST_CHOICE_IMAGE2: {
                if (data == null)
                    break;

                Uri selectedImage = data.getData();

                Glide.with(this).load(selectedImage).into(binding.frontImage);

                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor   cursor         = managedQuery(selectedImage, filePathColumn, null, null, null);
                int      columnIndex    = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                String uri = cursor.getString(columnIndex);

                timber.log.Timber.i("uri->%s", uri);

                localImagePath = uri;
                if (!TextUtils.isEmpty(localImagePath)) {
                    fetchUploadToken(200);
                }
                break;
            }

            //营业执照拍照
            case REQUEST_CAMERA_IMAGE3: {
                if (imageUri == null)
                    break;

                Glide.with(this).load(imageUri).into(binding.licenseImage);

                localImagePath = ImageUtils.getImagePath(this, imageUri);
                timber.log.Timber.i("uri->%s", imageUri);
                if (!TextUtils.isEmpty(localImagePath)) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                    UserCertActivity.this.sendBroadcast(intent);
                    fetchUploadToken(300);
                }
                break;
            }

            //营业执照相册选
            case REQUEST_CHOICE_IMAGE3: {
                if (data == null)
                    break;

                //处理相册拿照的操作
                Uri selectedImage = data.getData();
                Glide.with(this).load(selectedImage).into(binding.licenseImage);

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor      = managedQuery(selectedImage, filePathColumn, null, null, null);
                int    columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                String uri = cursor.getString(columnIndex);

                timber.log.Timber.i("uri->%s", uri);

                localImagePath = uri;
                if (!TextUtils.isEmpty(localImagePath)) {
                    fetchUploadToken(300);
                }
                break;
            }
        }
    }

    /**
     * Shows a camera/gallery choice and launches the chosen source with requestBase + 257 or +
     * 258. For example, base 300 launches the camera with 557 or the gallery with 558. Nothing
     * happens if the requested permissions are denied.
     */
    void showImagePicker(final int requestBase) {
        final String choices[] = new String[]{"相机", "相册"};
        final ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(this, choices, null);
        dialog.setTitleVisible(false);
        dialog.show();
        dialog.setOnItemClickListener(position -> {
            dialog.dismiss();
            switch (position) {
                //调用相机拍照
                case 0: {
                    new RxPermissions(this)
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(rs -> {
                                if (rs) {
                                    // A random UUID name means each capture gets a new file, and
                                    // that name later becomes the upload key and the tail of the
                                    // stored URL.
                                    String picUrl = UUID.randomUUID().toString();
                                    picUrl += ".png";

                                    FileUtils.getOrCreateDir(this, AppConstants.CACHE_DIR);
                                    String   path      = FileUtils.getRootPath(this) + File.separator + AppConstants.CACHE_DIR;
                                    File     file      = new File(path, picUrl);
                                    // Assigned before the camera starts so onActivityResult can
                                    // find the captured file afterwards.
                                    imageUri = Uri.fromFile(file);

                                    ImageUtils.openCamera(this, imageUri, requestBase + 257);
                                }
                            });
                }
                break;
                case 1: {
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(rs -> {
                                if (rs) {
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    // Uses the Activity's startActivityForResult so that this
                                    // Activity's onActivityResult receives the code.
                                    startActivityForResult(intent, requestBase + 258);
                                }
                            });
                }
            }
        });
    }

    private void showCardType(VerifyStatus.CardVerify cardVerify) {
        // Maps the server's card type 1–4 to its label and field; any other value leaves both
        // unchanged.
        switch (cardVerify.cardType) {
            case 1:
                binding.addressItem.getChoose().setText(getString(R.string.idcard));
                cardType = 1;
                break;
            case 2:
                binding.addressItem.getChoose().setText(getString(R.string.ofcert));
                cardType = 2;
                break;
            case 3:
                binding.addressItem.getChoose().setText(getString(R.string.passport));
                cardType = 3;
                break;
            case 4:
                binding.addressItem.getChoose().setText(getString(R.string.rhcard));
                cardType = 4;
                break;
        }
    }

    private void setUserType(int userType) {
        // 0 is treated as personal too; any value other than 0–2 leaves the field and label
        // unchanged but still refreshes the views.
        switch (userType) {
            case 0:
            case 1:
                binding.dateItem.getChoose().setText("个人");
                this.userType = 1;
                break;
            case 2:
                binding.dateItem.getChoose().setText("企业");
                this.userType = 2;
                break;
        }
        updateUserTypeViews();
    }

    private void updateUserTypeViews() {
        // Visibility is decided from the label text set by setUserType, not from the userType
        // field, so the two must stay in step.
        final String item = binding.dateItem.getChoose().getText().toString();
        binding.noteText.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        if (item.equals("个人")) {
            binding.nameItem.setVisibility(View.GONE);
            binding.codeItem.setVisibility(View.GONE);
            binding.borderLayout.setVisibility(View.GONE);
        } else if (item.equals("企业")) {
            binding.nameItem.setVisibility(View.VISIBLE);
            binding.codeItem.setVisibility(View.VISIBLE);
            binding.borderLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadCertInfo() {
        // Sends an empty request; the response state drives showCertStatus.
        UserApi.verifyInfo(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<VerifyStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<VerifyStatus> response) {
                        if (response.isSuccess()) {
                            showCertStatus(response.getData());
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

    private void showCertStatus(VerifyStatus certInfo) {
        binding.statusText.setVisibility(View.GONE);

        System.out.println(certInfo.getState());
        // 0 is a fresh editable form, 1 and 2 show the record read-only, and 3 reopens the form
        // with the previous data and the rejection reason. Any other state leaves everything
        // non-editable.
        switch (certInfo.getState()) {
            case 0:
                editable = true;
                break;

            // States 1 and 2 share one read-only layout and stay non-editable.
            case 1:
            case 2:
                fillCertInfo(certInfo.getVerify(), certInfo.getUserType());
                break;

            // The rejected case prefills only the card fields and images; user type and company
            // fields are left for the user to enter again.
            case 3:
                editable = true;
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(certInfo.getStateName() + ", 原因:" + certInfo.getRemark());
                fillCertDetail(certInfo.getVerify());
                break;
        }
    }

    private void fillCertInfo(VerifyStatus.CardVerify certDetail, int userType) {
        // Locks the form: the text fields are disabled and the submit and clear buttons are hidden
        // below, so nothing can be changed or sent.
        editable = false;

        showCardType(certDetail);
        setUserType(userType);

        binding.emailItem.getEditText().setText(certDetail.realName);
        binding.emailItem.getEditText().setEnabled(false);
        binding.phoneItem.getEditText().setText(certDetail.cardNo);
        binding.phoneItem.getEditText().setEnabled(false);

        binding.nameItem.getEditText().setText(certDetail.companyName);
        binding.nameItem.getEditText().setEnabled(false);

        binding.codeItem.getEditText().setText(certDetail.codeNo);
        binding.codeItem.getEditText().setEnabled(false);

        // Copying the stored URLs into the fields keeps them consistent with what the images show,
        // even though submit is hidden.
        cardFrontUrl = certDetail.cardMain;
        cardBackUrl = certDetail.cardSide;
        companyLicenseUrl = certDetail.license;

        Glide.with(this).load(cardFrontUrl).into(binding.backImage);
        Glide.with(this).load(cardBackUrl).into(binding.frontImage);
        Glide.with(this).load(companyLicenseUrl).into(binding.licenseImage);

        // Hiding submit is what prevents resending a record that is pending or approved.
        binding.submitButton.setVisibility(View.GONE);
        binding.clearAddressButton.setVisibility(View.GONE);
        binding.clearNameButton.setVisibility(View.GONE);
        binding.clearCodeButton.setVisibility(View.GONE);
    }

    private void fillCertDetail(VerifyStatus.CardVerify cardVerify) {
        // Same mapping as showCardType: values 1–4 set the label and cardType, and others leave
        // them as they were.
        switch (cardVerify.cardType) {
            case 1:
                binding.addressItem.getChoose().setText(getString(R.string.idcard));
                cardType = 1;
                break;
            case 2:
                binding.addressItem.getChoose().setText(getString(R.string.ofcert));
                cardType = 2;
                break;
            case 3:
                binding.addressItem.getChoose().setText(getString(R.string.passport));
                cardType = 3;
                break;
            case 4:
                binding.addressItem.getChoose().setText(getString(R.string.rhcard));
                cardType = 4;
                break;
        }

        // Fills the fields back in so the user can correct and resubmit without uploading both
        // card images again.
        birthday = cardVerify.birthday;
        binding.phoneItem.getEditText().setText(cardVerify.cardNo);
        binding.emailItem.getEditText().setText(cardVerify.realName);

        cardFrontUrl = cardVerify.cardMain;
        Glide.with(this).load(cardFrontUrl).into(binding.backImage);
        cardBackUrl = cardVerify.cardSide;
        Glide.with(this).load(cardBackUrl).into(binding.frontImage);
    }

    void fetchUploadToken(int imageCode) {
        Request request = new Request();
        request.put("type", 1);
        // Asks for a fresh upload token for each image. The subscription is bound to DESTROY, so a
        // token arriving after the activity is gone does not start an upload.
        ApiClient.getWorksToken(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<ApiResponse<UploadToken>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> response) {
                        if (response.isSuccess()) {
                            uploadFile(response.getData(), imageCode);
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

    // 文件上传中
    void uploadFile(final UploadToken token, final int imageCode) {
        // Shows a loading indicator, builds an uploader with 128 × 1024 = 131072-byte chunks, and
        // uploads localImagePath under its own file name. On success it stores domain + file name
        // in the URL field selected by imageCode (100 front, 200 back, 300 license). For example,
        // a capture named "abc.png" becomes token domain + "abc.png".
        showLoading();

        Configuration config = RetrofitClient.uploadConfig()
                .chunkSize(128 * 1024)
                .build();

        UploadManager uploadManager = new UploadManager(config);

        showProgressDialog();
        // Reads the shared path at upload time, so it uploads whichever image was picked last.
        File   file     = new File(localImagePath);
        fileSize = file.length();
        String fileName = file.getName();

        // The completion callback is where the URL field gets set; clickSubmit only sees the image
        // after this reports success.
        uploadManager.put(file, fileName, token.getToken(), (key, info, response) -> {
            if ((info != null) && (info.isOK())) {
                // Any other code uploads the file but stores no URL.
                if (imageCode == 200) {
                    cardBackUrl = token.getDomain() + fileName;
                    timber.log.Timber.i("url->" + cardBackUrl);
                } else if (imageCode == 100) {
                    cardFrontUrl = token.getDomain() + fileName;
                    timber.log.Timber.i("url->" + cardFrontUrl);
                } else if (imageCode == 300) {
                    companyLicenseUrl = token.getDomain() + fileName;
                    timber.log.Timber.i("url->" + companyLicenseUrl);
                }

                timber.log.Timber.i("uploadSize->" + fileSize);
            } else {
                showToast("上传失败，请稍后重试!" + info.error + info.statusCode);
            }
            dismissLoading();
        }, new UploadOptions(null, null, false, (progressKey, percent) -> {
            timber.log.Timber.i("percent->" + percent);
            // Percent is a fraction from 0 to 1 scaled to a whole percentage, e.g. 0.456 shows
            // "45%". The update is posted to the main thread because it changes the dialog.
            AsyncRun.runInMain(() -> updateLoadingMessage("请稍后" + (int) (percent * 100) + "%..."));
        }, () -> destroyed));
    }
}
