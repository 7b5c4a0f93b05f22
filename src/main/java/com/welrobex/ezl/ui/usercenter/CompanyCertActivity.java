/*
 * Collects a company's certification details (license number, name, industry, province and city,
 * contact, email and a license image) and submits them to the server. On creation it builds
 * province and city name lists from a bundled asset, fetches the industry list, binds an empty
 * CompanyBean to the layout and asks for the current verification status, prefilling the form when
 * the state is 3. The license image comes from the camera (request 0x101) or the gallery (0x102);
 * onActivityResult sets filePath, fetchUploadToken gets a token, and uploadFile sends the file and
 * stores the resulting URL in licenseUrl for clickSubmit. The city is kept as one "province-city"
 * string, built by the picker or fillCompanyInfo and split again by clickCity and clickSubmit.
 */
package com.welrobex.ezl.ui.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseBindActivity;
import com.welrobex.ezl.binding.CompanyCertBinding;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.usercenter.CompanyBean;
import com.welrobex.ezl.model.usercenter.Province;
import com.welrobex.ezl.model.usercenter.StringListHolder;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.usercenter.VerifyStatus;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.JsonAssetReader;
import com.welrobex.ezl.utils.JsonUtils;
import com.welrobex.ezl.utils.Logger;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.utils.image.ImageUtils;
import com.welrobex.ezl.widget.ActionSheet;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 企业认证
 */

public class CompanyCertActivity extends BaseBindActivity<CompanyCertBinding> {
    /**
     * Provinces parsed from the asset; index i here lines up with index i of cityNames and
     * districtNames.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * cityNames.get(i) holds the city names of provinces.get(i), in the same order as that
     * province's cities.
     */
    private List<List<String>> cityNames = new ArrayList<>();
    /**
     * districtNames.get(i).get(j) holds the districts of city j in province i; a city with no
     * areas gets a single empty string, so every inner list has at least one entry.
     */
    private List<List<List<String>>> districtNames = new ArrayList<>();
    /**
     * Filled by loadIndustries with addAll, so each successful load appends to the list rather
     * than replacing it.
     */
    private List<String> industries = new ArrayList<>();

    /**
     * Form model bound to the layout; the pickers write through binding.getCompany(), which
     * returns this same object once onCreate has set it.
     */
    private CompanyBean companyBean;

    /**
     * Remote URL of the license image, taken from the existing verify record or built after an
     * upload; it is sent as "license" on submit and stays null if neither happened.
     */
    private String licenseUrl;
    /**
     * Set just before the camera is launched and read back in onActivityResult for request 0x101.
     */
    private Uri imageUri; //输出照片的路径地址
    /**
     * A random UUID plus ".png", so each camera shot writes a new file in the cache directory.
     */
    private String imageFileName;
    /**
     * Local path of the image to upload: the camera file's path or the gallery row's DATA column.
     */
    private String filePath;
    /**
     * Recorded by uploadFile for logging only.
     */
    private long fileSize;

    /**
     * Returned by the upload's cancellation signal, so an upload still running is cancelled once
     * onDestroy has set it.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_cert);
        setTitle("企业认证");

        // The province lists are read synchronously from the asset, so they are ready before any
        // picker can open.
        loadProvinces();
        loadIndustries();

        // The bean must be bound before loadCertStatus, so that fillCompanyInfo fills the object
        // the layout shows.
        companyBean = new CompanyBean();
        binding.setCompany(companyBean);

        loadCertStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Rerun by a tap on the error view after a failed industry load.
     */
    @Override
    protected void loadData() {
        loadIndustries();
    }

    private void loadIndustries() {
        // Clears any error view left from an earlier failure; on failure showError brings it back
        // and loadData can retry.
        showContent();
        UserApi.getIndustry(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<StringListHolder>>() {
                    @Override
                    public void onSuccess(ApiResponse<StringListHolder> response) {
                        if (response.isSuccess()) {
                            industries.addAll(response.getData().getValues());
                            showContent();
                        } else {
                            showToast(response.getMessage());
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                        showError();
                    }
                });
    }

    /**
     * Flattens the Province tree into parallel name lists for the pickers; for example a province
     * at index 2 with city A (areas x, y) and city B (no areas) gives cityNames[2] = [A, B] and
     * districtNames[2] = [[x, y], [""]].
     */
    private void loadProvinces() {
        String json = new JsonAssetReader().readAsset(this, "province.json");
        List<Province> array = JsonUtils.fromJsonList(json, Province.class);
        // Replaces the initial empty list with the parsed one, keeping it index-aligned with the
        // lists built below.
        provinces = array;

        for (int i = 0; i < array.size(); i++) {
            List<String> cities = new ArrayList<>();
            List<List<String>> districts = new ArrayList<>();

            for (int j = 0; j < array.get(i).getCities().size(); j++) {
                cities.add(array.get(i).getCities().get(j).getName());

                List<String> areas = new ArrayList<>();
                if (array.get(i).getCities().get(j).getAreas() == null
                        || array.get(i).getCities().get(j).getAreas().size() == 0) {
                    areas.add("");
                } else {
                    for (int k = 0; k < array.get(i).getCities().get(j).getAreas().size(); k++) {
                        areas.add(array.get(i).getCities().get(j).getAreas().get(k));
                    }
                }

                districts.add(areas);
            }

            cityNames.add(cities);
            districtNames.add(districts);
        }
    }

    /**
     * Errors only raise a toast; the form then stays empty and can be filled by hand.
     */
    private void loadCertStatus() {
        UserApi.verifyInfo(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    private void showCertStatus(VerifyStatus data) {
        // The status line is hidden by default; only state 3 shows the state name with the remark
        // and prefills the form, and any other state leaves the form blank.
        binding.nameView.setVisibility(View.GONE);
        switch (data.getState()) {
            case 3:
                binding.nameView.setVisibility(View.VISIBLE);
                binding.nameView.setText(data.getStateName() + ", 原因:" + data.getRemark());

                fillCompanyInfo(data.getVerify());
                break;
        }
    }

    private void fillCompanyInfo(VerifyStatus.CardVerify verify) {
        companyBean.setLicense(verify.codeNo);
        companyBean.setCompany_name(verify.companyName);
        companyBean.setIndustry(verify.industry);
        // Joined with "-" to match the format that clickCity and clickSubmit split on.
        companyBean.setCity(verify.province + "-" + verify.city);// 省, 市
        companyBean.setContact(verify.contact);
        companyBean.setEmail(verify.email);
        // Keeping the existing URL lets the user resubmit without uploading a new image; Glide
        // shows that image in the preview.
        licenseUrl = verify.license;
        Glide.with(this).load(licenseUrl).into(binding.avatarView);
    }

    /**
     * Preselects the picker from the current value: for "P-C" it finds P's index in provinces and
     * C's index in that province's cities, and any name not found leaves that column at 0.
     */
    public void clickCity(View view) {
        hideKeyboard(view.getWindowToken());

        Integer option1 = 0;
        Integer option2 = 0;
        String city = binding.getCompany().getCity();

        if (!StringUtils.isEmpty(city)) {
            String[] sp = city.split("-");
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getName().equals(sp[0])) {
                    option1 = i;
                    break;
                }
            }
            for (int j = 0; j < cityNames.get(option1).size(); j++) {
                if (cityNames.get(option1).get(j).equals(sp[1])) {
                    option2 = j;
                    break;
                }
            }
        }

        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // The picker is given only provinces and cityNames, so it has two columns and the
                // third index is not used.
                String s = provinces.get(i).getName() + "-" + cityNames.get(i).get(i1);
                Logger.verbose(s);
                binding.getCompany().setCity(s);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setSelectOptions(option1, option2)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        picker.setPicker(provinces, cityNames);

        picker.show();
    }

    /**
     * Preselects the current industry by its position in the list; the listener's bounds check
     * keeps an index outside the list, for example when the list is empty after a failed load,
     * from reaching industries.get.
     */
    public void clickIndustryType(View view) {
        hideKeyboard(view.getWindowToken());
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                if (i < 0 || i >= industries.size()) {
                    return;
                }
                String s = industries.get(i);
                Logger.verbose(s);
                binding.getCompany().setIndustry(s);
            }
        }).setTitleText("行业类型选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(20)
                .setSelectOptions(industries.indexOf(binding.getCompany().getIndustry()))
                .setOutSideCancelable(false)
                .build();

        picker.setPicker(industries);
        picker.show();
    }

    /**
     * Offers camera or gallery in a sheet. Camera asks for camera and storage permission, creates
     * the cache directory, points imageUri at a new file there and launches with 0x101; gallery
     * asks for storage only and launches a pick with 0x102. If permission is denied, nothing
     * happens.
     */
    public void clickLisImg(View view) {
        String[] items = {"相机", "相册"};
        final ActionSheet.ChoiceDialog dialog =
                new ActionSheet.ChoiceDialog(this, items, null);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnItemClickListener(position -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    imageFileName = UUID.randomUUID().toString() + ".png";
                                    // The directory has to exist before the camera app writes the
                                    // file into it.
                                    FileUtils.getOrCreateDir(this, AppConstants.CACHE_DIR);
                                    imageUri = Uri.fromFile(new File(FileUtils.getRootPath(this)
                                            + File.separator + AppConstants.CACHE_DIR, imageFileName));
                                    ImageUtils.openCamera(this, imageUri, 0x101);
                                }
                            });
                    break;
                case 1:
                    new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, 0x102);
                                }
                            });
                    break;
            }
        });
    }

    /**
     * Only the city is checked before sending; the other fields go as they stand, possibly empty.
     * On success the cached current user is marked verified (isVerify = 1) and the screen closes.
     */
    public void clickSubmit(View view) {
        hideKeyboard(view.getWindowToken());
        String city = companyBean.getCity();

        if (StringUtils.isEmpty(city)) {
            showToast("请选择城市");
        } else {
            Request request = new Request();
            request.put("code_no", companyBean.getLicense());
            request.put("company_name", companyBean.getCompany_name());
            request.put("industry", companyBean.getIndustry());
            // "province-city" is split at "-", with index 0 sent as province and index 1 as city.
            request.put("province", city.split("-")[0]);
            request.put("city", city.split("-")[1]);
            request.put("contact", companyBean.getContact());
            request.put("email", companyBean.getEmail());
            request.put("license", licenseUrl);

            UserApi.updateCompany(request.getRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                        @Override
                        public void onSuccess(ApiResponse<EmptyData> response) {
                            if (response.isSuccess()) {
                                showToast("提交认证成功");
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
                            showToast(error.message);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        timber.log.Timber.i("==== onActivityResult ====");
        // A cancelled capture or pick returns here, leaving the previous preview and licenseUrl
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String uri;
        switch (requestCode) {
            case 0x101:
                // imageUri is the file URI set before launch, so its path is the local file the
                // camera wrote.
                if (imageUri != null) {
                    Glide.with(this).load(imageUri).into(binding.avatarView);
                    filePath = imageUri.getPath();
                    if (!TextUtils.isEmpty(filePath)) {
                        fetchUploadToken();
                    }
                }
                break;
            case 0x102:
                if (data == null) {
                    return;
                }
                Uri uriSys = data.getData();
                Glide.with(this).load(uriSys).into(binding.avatarView);

                // The gallery returns a content URI; the MediaStore DATA column of the first row
                // gives the file path that uploadFile opens.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(uriSys, proj, null, null, null);
                int actualIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                uri = cursor.getString(actualIndex);
                timber.log.Timber.i("uri->%s", uri);
                filePath = uri;
                if (!TextUtils.isEmpty(filePath)) {
                    fetchUploadToken();
                }
                break;
        }
    }

    /**
     * Requests an upload token with type 1. The chain is bound until DESTROY, so no callback runs
     * after the activity is gone, and a successful response goes straight into uploadFile.
     */
    void fetchUploadToken() {
        Request request = new Request();
        request.put("type", 1);
        ApiClient.getWorksToken(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ApiResponse<UploadToken>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> response) {
                        if (response.isSuccess()) {
                            uploadFile(response.getData());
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
     * Uploads filePath under the file's own name as the key: the UUID name for camera shots, the
     * original name for gallery picks. The progress dialog is shown before the upload starts and
     * dismissed in the completion callback whether it succeeds or fails.
     */
    void uploadFile(UploadToken obj) {
        UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().build());
        final String token = obj.getToken();
        showProgressDialog();
        File file = new File(filePath);
        fileSize = file.length();
        final String key = file.getName();
        uploadManager.put(file, key, token, (key1, info, response) -> {
            if (info != null && info.isOK()) {
                // The URL is the token's domain string followed directly by the key, with no
                // separator added here.
                licenseUrl = obj.getDomain() + key;
                timber.log.Timber.i("url->" + licenseUrl);
                timber.log.Timber.i("uploadSize->" + fileSize);
            } else {
                showToast("上传失败，请稍后重试!" + info.error + info.statusCode);
            }
            dismissLoading();
        }, new UploadOptions(null, null, false,
                (k, percent) -> {
                    timber.log.Timber.i("percent->" + percent);
                    // Converts the fraction to a whole percent, for example 0.456 gives 45, and
                    // posts the dialog text to the main thread.
                    AsyncRun.runInMain(() -> updateLoadingMessage("请稍后" + ((int) (percent * 100)) + "%..."));
                }, () -> destroyed)
        );
    }
}
