/*
 * Builds the main screen. initViews inflates one of three view stubs by the current user's type,
 * wires that layout's buttons to dialogs, other screens or capture activities, and loads banner
 * images. Capture activities return through onActivityResult with codes 801 to 804, and each
 * returned path goes to uploadFile. uploadFile fetches a token, uploads the file to Qiniu under a
 * random key and reports the path and URL to the server. onActivityCreated runs initLocation
 * before refreshLocation, which writes the last known GPS position into gpsText or registers
 * locationListener to wait for one.
 */
package com.welrobex.ezl.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fastaccess.permission.base.PermissionHelper;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.UrlItem;
import com.welrobex.ezl.model.UrlPage;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.ui.usercenter.UserCertActivity;
import com.welrobex.ezl.ui.works.AssocCheckListActivity;
import com.welrobex.ezl.ui.works.EvidMainActivity;
import com.welrobex.ezl.ui.works.SearchEvidenceActivity;
import com.welrobex.ezl.ui.works.SearchWorksActivity;
import com.welrobex.ezl.ui.works.evid.EvidOrderActivity;
import com.welrobex.ezl.ui.works.evid.RightsActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainFragment extends BaseFragment {

    /**
     * Obtained in initLocation and null until onActivityCreated has run, which is why onDestroy
     * checks it before removing updates.
     */
    private LocationManager locationManager;
    /**
     * Always the GPS provider once initLocation has run; refreshLocation reads the cached fix from
     * it and registers updates on it.
     */
    private String provider;
    /**
     * Looked up at the end of initViews; refreshLocation and onLocationChanged return without
     * writing anything while it is null.
     */
    TextView gpsText;
    /**
     * Each dialog is built only by the setup method of the layout that uses it: type 4 builds
     * none, type 3 builds only curingDialog, and every other type builds all three.
     */
    Dialog curingDialog, otherDialog, verifyTipsDialog;
    /**
     * Returned by the upload cancellation check in uploadToQiniu. Only onDestroy sets it, to true, and
     * nothing in this class sets it back.
     */
    private boolean resumed = false;
    boolean gpsEnabled;
    /**
     * Either passed to the one-argument constructor or filled from getActivity in
     * onActivityCreated; the location service, the permission helper and the toasts all go through
     * it.
     */
    Activity activity;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.vs_1)
    ViewStub vs_1;

    @BindView(R.id.vs_2)
    ViewStub vs_2;

    @BindView(R.id.vs_3)
    ViewStub vs_3;

    private static final String gpsProvider = LocationManager.GPS_PROVIDER;

    /**
     * Both location permissions are requested together, and refreshLocation goes on to read the
     * position when either one is granted.
     */
    private static final String[] permissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION};
    private PermissionHelper permissionHelper;

    /**
     * Used when the system recreates the fragment; activity is then null until onActivityCreated
     * fills it.
     */
    public MainFragment() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Layout for user type 3, inflated from vs_3. The curing dialog is built first because
     * btn_curing shows it.
     */
    private void setupStateThreeViews() {

        initCuringDialog();

        getRootView().findViewById(R.id.btn_curing).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                curingDialog.show();
            }
        });

        getRootView().findViewById(R.id.btn_works_vrf).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(AssocCheckListActivity.class);
            }
        });

        getRootView().findViewById(R.id.btn_works_srch).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(SearchWorksActivity.class);
            }
        });

        getRootView().findViewById(R.id.btn_evidence_srch).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(SearchEvidenceActivity.class);
            }
        });
    }

    /**
     * Layout for user type 4, inflated from vs_2; only the two search buttons are wired and no
     * dialog is built, so the dialog fields stay null.
     */
    private void setupStateFourViews() {

        getRootView().findViewById(R.id.btn_works_srch).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(SearchWorksActivity.class);
            }
        });

        getRootView().findViewById(R.id.btn_evidence_srch).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(SearchEvidenceActivity.class);
            }
        });
    }

    /**
     * Sizes the window from the default display with truncation: on a 1080 by 1920 display the
     * dialog is 864 wide and 576 high.
     */
    private void initCuringDialog() {
        curingDialog = new Dialog(getActivity(), R.style.ScsDialog);
        curingDialog.setCancelable(true);
        curingDialog.setContentView(R.layout.dialog_main_curing_layout);
        Window window = curingDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = (int) (display.getHeight() * 0.3);
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);

        curingDialog.findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                curingDialog.dismiss();
            }
        });

        curingDialog.findViewById(R.id.btn_selfget).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Starts EvidMainActivity with the extra TYPE set to 1, while the booking button
                // below opens EvidOrderActivity with no extras.
                curingDialog.dismiss();
                Intent intent = new Intent(getContext(), EvidMainActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
            }
        });

        curingDialog.findViewById(R.id.btn_booking).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(EvidOrderActivity.class);
                curingDialog.dismiss();
            }
        });
    }

    /**
     * Must run before refreshLocation, which uses locationManager and permissionHelper, and needs
     * activity to be non-null. The provider is set to GPS whether or not GPS is on; gpsEnabled
     * only records which.
     */
    private void initLocation() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(gpsProvider);
        provider = gpsProvider;
        permissionHelper = PermissionHelper.getInstance(activity);
    }

    /**
     * Layout for every user type other than 3 and 4, inflated from vs_1. All three dialogs are
     * built before any listener that shows one is attached.
     */
    private void setupStateOneViews() {

        initCuringDialog();
        initOtherDialog();
        initVerifyTipsDialog();

        getRootView().findViewById(R.id.btn_curing).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                curingDialog.show();
            }
        });

        getRootView().findViewById(R.id.btn_other).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                otherDialog.show();
            }
        });

        getRootView().findViewById(R.id.btn_filing).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Each capture button passes its own view id, which openCapture maps to an
                // activity and a request code.
                openCapture(R.id.btn_filing);
            }
        });

        getRootView().findViewById(R.id.btn_frost).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                openCapture(R.id.btn_frost);
            }
        });

        getRootView().findViewById(R.id.btn_record).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                openCapture(R.id.btn_record);
            }
        });

        getRootView().findViewById(R.id.btn_file).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                openCapture(R.id.btn_file);
            }
        });

        getRootView().findViewById(R.id.btn_check).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(CheckChainActivity.class);
            }
        });

        getRootView().findViewById(R.id.btn_check1).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(TsaActivity.class);
            }
        });

        getRootView().findViewById(R.id.btn_check2).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                navigateTo(BlockchainActivity.class);
            }
        });

        // Uses a plain listener rather than the debounced one, so every tap calls refreshLocation.
        getRootView().findViewById(R.id.refresh_gps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("点击");
                refreshLocation();
            }
        });
    }

    private void initOtherDialog() {
        otherDialog = new Dialog(getActivity(), R.style.ScsDialog);
        otherDialog.setCancelable(true);
        otherDialog.setContentView(R.layout.dialog_main_other_layout);
        Window window = otherDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Same 30 percent height and 80 percent width as the curing dialog.
        layoutParams.height = (int) (display.getHeight() * 0.3);
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);

        otherDialog.findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                otherDialog.dismiss();
            }
        });

        otherDialog.findViewById(R.id.btn_rights).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                otherDialog.dismiss();
                navigateTo(RightsActivity.class);
            }
        });

        otherDialog.findViewById(R.id.btn_news).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                otherDialog.dismiss();
                navigateTo(NewsListActivity.class);
            }
        });
    }


    private void initVerifyTipsDialog() {
        verifyTipsDialog = new Dialog(getActivity(), R.style.ScsDialog);
        verifyTipsDialog.setCancelable(true);
        verifyTipsDialog.setContentView(R.layout.dialog_verify_tips_layout);
        Window window = verifyTipsDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Larger than the other two dialogs: half the display height and 90 percent of its width,
        // so 960 high and 972 wide on a 1080 by 1920 display.
        layoutParams.height = (int) (display.getHeight() * 0.5);
        layoutParams.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(layoutParams);
    }

    /**
     * Fetches the banner list and shows the image URLs in the order the server returns them. A
     * non-success response or a failure leaves the banner as it was.
     */
    private void loadBanner() {
        RemoteApi.getBanners(
                new Request().getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<UrlPage>>() {
                    @Override
                    public void onSuccess(ApiResponse<UrlPage> response) {

                        if (response.isSuccess()) {
                            List<UrlItem> items = response.getData().getList();

                            List urls = new ArrayList<>();

                            for (UrlItem item : items) {
                                urls.add(item.getUrl());
                            }

                            // Autoplay is stopped before the images are replaced, and the slides
                            // are set to change every 4000 ms once start runs.
                            banner.stopAutoPlay();
                            banner.setDelayTime(4000);
                            banner.setImages(urls)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {

                    }
                });
    }

    /**
     * A current user whose getIsVerify is 0 goes to UserCertActivity instead of a capture screen,
     * and with no current user the check is skipped. The request codes must match
     * onActivityResult, which reads a list of paths for 801 and a single path for the others. An
     * id not listed here does nothing.
     */
    private void openCapture(int id) {

        if (UserInfo.getCurrent() != null && UserInfo.getCurrent().getIsVerify() == 0) {
            navigateTo(UserCertActivity.class);
        } else {
            if (id == R.id.btn_filing) {
                Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                startActivityForResult(intent, 801);
            } else if (id == R.id.btn_frost) {
                Intent intent = new Intent(getActivity(), TakeVideoActivity.class);
                startActivityForResult(intent, 802);
            } else if (id == R.id.btn_record) {
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                startActivityForResult(intent, 803);
            } else if (id == R.id.btn_file) {
                Intent intent = new Intent(getActivity(), TakeFileActivity.class);
                startActivityForResult(intent, 804);
            }
        }

    }

    public void refreshLocation() {

        // The request happens only when neither fine nor coarse location is granted. The method
        // then returns, and the position is not read until refreshLocation is called again, for
        // example from the refresh button.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            permissionHelper.request(permissions);
            return;

        }

        gpsEnabled = locationManager.isProviderEnabled(gpsProvider);

        // Returns the provider's cached fix or null; null leads to registering for updates
        // instead.
        Location location = locationManager.getLastKnownLocation(provider);

        if (location != null) {

            if (gpsText == null)
                return;

            // Each coordinate is cut to its first seven characters, sign and point included:
            // 116.3971284 gives 116.397, -73.98571 gives -73.985, and 39.9 stays as it is.
            String longitude = "" + location.getLongitude();
            String longitudeSub = longitude.length() > 7 ? longitude.substring(0, 7) : longitude;
            String latitude = "" + location.getLatitude();
            String latitudeSub = latitude.length() > 7 ? latitude.substring(0, 7) : latitude;

            gpsText.setText("全球卫星定位坐标东经：" + longitudeSub + "\t北纬：" + latitudeSub);
        } else {
            // With no cached fix, updates are requested at most every 500 ms with no minimum
            // distance, and onLocationChanged fills gpsText when one arrives.
            locationManager.requestLocationUpdates(provider, 500, 0, locationListener);
        }
    }

    /**
     * Shows a toast and opens the system location settings on API levels above 15. The result goes
     * to the host activity with request code 0, not to this fragment's onActivityResult.
     */
    public void promptGpsSettings() {
        Toast.makeText(activity, "请打开GPS设置", Toast.LENGTH_SHORT).show();
        // 转到手机设置界面，用户设置GPS
        if (Build.VERSION.SDK_INT > 15) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The upload cancellation check reads this flag, so Qiniu uploads still running see a
        // cancel request once the fragment is destroyed.
        resumed = true;
        // Null when initLocation never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // activity is only filled here if the constructor did not supply it, and initLocation must
        // come before refreshLocation.
        super.onActivityCreated(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
        initLocation();
        refreshLocation();
    }


    /**
     * 更新GPS显示
     */
    private void updateGpsText(Location location) {
        // Same seven-character formatting as refreshLocation, but without its null check on
        // gpsText.
        String longitude = "" + location.getLongitude();
        String longitudeSub = longitude.length() > 7 ? longitude.substring(0, 7) : longitude;
        String latitude = "" + location.getLatitude();
        String latitudeSub = latitude.length() > 7 ? latitude.substring(0, 7) : latitude;
        gpsText.setText("全球卫星定位坐标东经：" + longitudeSub + "\t北纬：" + latitudeSub);
    }

    /**
     * 定时获取位置信息,通知数据更新
     */
    private android.location.LocationListener locationListener = new android.location.LocationListener() {
        // Shows a toast for each of the three listed provider states and ignores any other status
        // value.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //位置状态发生改变
            switch (status) {
                case LocationProvider.AVAILABLE:
                    //当前GPS状态为可见状态
                    Toast.makeText(activity, "onStatusChanged：当前GPS状态为可见状态", Toast.LENGTH_SHORT).show();
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    //当前GPS状态为服务区外状态
                    Toast.makeText(activity, "onStatusChanged:当前GPS状态为服务区外状态", Toast.LENGTH_SHORT).show();
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    //当前GPS状态为暂停服务状态
                    Toast.makeText(activity, "onStatusChanged:当前GPS状态为暂停服务状态", Toast.LENGTH_SHORT).show();
                    break;
            }

        }

        @Override
        public void onProviderEnabled(String provider) {
            // Re-enabling the provider runs the full refresh again, including the permission
            // check.
            refreshLocation();

        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            // A non-null fix is written to gpsText with the same seven-character cut as
            // refreshLocation.
            if (location != null) {

                if (gpsText == null)
                    return;

                String longitude = "" + location.getLongitude();
                String longitudeSub = longitude.length() > 7 ? longitude.substring(0, 7) : longitude;
                String latitude = "" + location.getLatitude();
                String latitudeSub = latitude.length() > 7 ? latitude.substring(0, 7) : latitude;

                gpsText.setText("全球卫星定位坐标东经：" + longitudeSub + "\t北纬：" + latitudeSub);
            } else {
                String time = "时间：" + location.getTime();
                String longitude = "经度：" + location.getLongitude();
                String latitude = "纬度：" + location.getLatitude();
                String altitude = "海拔：" + location.getAltitude();
            }
        }
    };

    /**
     * Stores the host activity up front. The lint suppression is needed because the system
     * recreates fragments through the no-argument constructor, and in that case onActivityCreated
     * fills activity instead.
     */
    @SuppressLint("ValidFragment")
    public MainFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each path gets its own token request. A non-success reply shows the server message and a
     * failure shows the error message, and in both cases nothing is uploaded.
     */
    void uploadFile(final String path) {

        ApiClient.getWorksToken(new Request().getRequest())
                .compose(RxTransformers.ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> response) {
                        if (response.isSuccess()) {
                            uploadToQiniu(response.getData(), path);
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

    void uploadToQiniu(UploadToken uploadToken, final String path) {

        System.out.println("upload:" + path);

        // A new upload manager is built for each file from the shared upload configuration.
        UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().build());

        File file = new File(path);

        // A path that no longer points to a file is dropped without any message.
        if (!file.exists())
            return;

        // The storage key is a random prefix plus the file's own name, so files that share a name
        // map to different keys and URLs.
        final String fileId = UUID.randomUUID().toString() + "_" + file.getName();

        // The completion callback confirms with the server only when Qiniu reports success. The
        // options pass no extra parameters or MIME type, turn CRC checking off, ignore progress,
        // and use resumed as the cancellation signal.
        uploadManager.put(file, fileId, uploadToken.getToken(), (key, info, response) -> {
            if (info != null && info.isOK()) {

                // The public URL is the token's domain followed directly by the key, so the domain
                // has to end with whatever separator the URL needs.
                String url = uploadToken.getDomain() + fileId;

                Request request = new Request();

                request.put("path", path);
                request.put("url", url);

                // The server receives both the local path and the new URL, and
                // MainFragmentCallback receives its reply.
                RemoteApi.confirmEvidenceUpload(request.getRequest())
                        .compose(RxTransformers.ioToMainForFragment(this))
                        .subscribe(new MainFragmentCallback(MainFragment.this));

            } else {
                showToast("上传失败，请稍后重试!" + info.error);
            }

        }, new UploadOptions(null, null, false, (s, v) -> {

        }, () -> resumed));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Null data is ignored. The result code is not checked, so any returned data is uploaded.
        if (data == null)
            return;

        // Code 801 carries a list under paths, and each entry is uploaded separately. Every other
        // code carries one value under path, which is skipped when empty.
        if (requestCode == 801) {

            List<String> paths = data.getStringArrayListExtra("paths");

            for (String path : paths) {
                uploadFile(path);
            }

        } else {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                uploadFile(path);
            }
        }
    }

    /**
     * 绑定视图、初始化数据
     */
    @Override
    protected void initViews() {

        // Nothing is inflated, no banner loads and gpsText stays null when the root view or the
        // current user is missing.
        if (getRootView() == null)
            return;

        if (UserInfo.getCurrent() == null) {
            return;
        }

        // The user type picks the stub: 3 inflates vs_3, 4 inflates vs_2, and any other value
        // inflates vs_1. A ViewStub can be inflated only once, so this must not run twice on the
        // same view.
        if (UserInfo.getCurrent().getUserType() == 3) {

            vs_3.inflate();
            setupStateThreeViews();

        } else if (UserInfo.getCurrent().getUserType() == 4) {

            vs_2.inflate();
            setupStateFourViews();

        } else {

            vs_1.inflate();
            setupStateOneViews();
        }

        loadBanner();

        // Looked up after inflation so that a view inside the inflated stub can be found. If no
        // view has this id, gpsText stays null and coordinates are never shown.
        gpsText = getRootView().findViewById(R.id.text_gps_3);

    }


}
