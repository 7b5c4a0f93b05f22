/*
 * Shows one work fetched by id. loadData reads the id and type from the intent, and
 * loadWorksDetail calls either the own-works endpoint or the public endpoint. showWorksDetail
 * fills the text fields and, for display types 1 to 5, shows one media view. For type "self" it
 * also wires the status tag (either a payment dialog or a status-dependent action), the maintain
 * and certificate download rows, and the certificate application entry. Fields shared across
 * callbacks hold the voice player flags, download flags and paths, the chosen pay id and the share
 * helper. A successful payment or certificate application triggers a reload.
 */
package com.welrobex.ezl.ui.works;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MoneyAdapter;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.ShareWrapper;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.utils.ShareHelper;
import com.welrobex.ezl.pay.ShareInfo;
import com.welrobex.ezl.ui.ImageViewerActivity;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.ImageLoadUtils;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.utils.UrlOpener;
import com.welrobex.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * Implements ShareHelper.ShareCallback so that ShareHelper reports share outcomes to
 * onShareResult.
 */
public class WorksDetailActivity extends BaseActivity implements ShareHelper.ShareCallback {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.goapply)
    View goapply;
    @BindView(R.id.item_maintain)
    View item_maintain;
    @BindView(R.id.item_certificate)
    View item_certificate;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_pubdate)
    TextView txt_pubdate;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_worksno)
    TextView txt_worksno;
    @BindView(R.id.txt_cert_state)
    TextView txt_cert_state;
    @BindView(R.id.iv_image)
    ImageView iv_iamge;
    @BindView(R.id.voice)
    View voice;
    @BindView(R.id.ll_cert)
    View ll_cert;
    @BindView(R.id.txtdesc)
    TextView txtdesc;
    @BindView(R.id.video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;

    /**
     * Created in loadData. The fullscreen listener is registered on the accelerometer in onResume
     * and removed in onPause and onBackPressed.
     */
    SensorManager sensorManager;
    JCVideoPlayer.JCAutoFullscreenListener sensorListener;
    MediaPlayer mediaPlayer;
    /**
     * voiceFirstPlay true means the next tap calls playVoice. voicePlaying is set when preparation
     * starts and cleared on completion. voicePrepared is set in onPrepared, so a resume tap only
     * starts a prepared player.
     */
    boolean voicePlaying = false;
    boolean voiceFirstPlay = true;
    boolean voicePrepared = false;

    /**
     * Reused for every image viewer launch and cleared before each use; CertificateClickListener
     * and CertificateDownloadCallback write to it too.
     */
    ArrayList<String> imageList = null;
    /**
     * Saved file paths, each meaningful only once the matching maintainDownloaded or
     * certDownloaded flag is true.
     */
    String maintainPdfPath = null;
    String certificatePdfPath = null;
    /**
     * Only the exact value "self" selects the own-works endpoint and the status, payment and
     * certificate controls. Any other value, including null, takes the public path with a share
     * button.
     */
    private String type; // self;other
    private String worksId;
    /**
     * Built on the first right-button click and reused afterwards.
     */
    private ShareAction shareAction = null;
    private ShareHelper shareHelper = null;

    /**
     * The dialog and its views are rebuilt by showSaveLimitDialog each time an unpaid own work is
     * displayed.
     */
    private Dialog dialog;
    private Button submitButton;
    private TextView dgTitle;
    private View closeView;
    private XRecyclerView recyclerView;
    MoneyAdapter adapter;
    /**
     * "0" means no period chosen. The submit handler overwrites it from the adapter's selected
     * items.
     */
    private String payId = "0";
    private CheckBox scoreCheckBox;
    boolean certDownloaded = false;
    boolean maintainDownloaded = false;

    /**
     * Builds the save-period dialog but does not show it. The pay tag's request fills the list and
     * calls show only after pay options arrive.
     */
    private void showSaveLimitDialog() {
        dialog = new Dialog(this, R.style.ScsDialog);
        // Back cannot dismiss the dialog; only the close view or a successful payment does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_savelimit_layout);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 95% of the display, truncated: a display width of 1080 px gives 1026 px.
        p.width = (int) (display.getWidth() * 0.95);
        window.setAttributes(p);
        dgTitle = dialog.findViewById(R.id.dg_title);
        recyclerView = dialog.findViewById(R.id.xrv);
        closeView = dialog.findViewById(R.id.iv_close);
        scoreCheckBox = dialog.findViewById(R.id.cb_score);
        submitButton = dialog.findViewById(R.id.dg_submit);
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Scans every item and keeps the pay id of the last selected one. With no
                // selection, payId keeps its previous value, which is "0" on first use.
                if (adapter != null && adapter.getItems().size() > 0) {
                    for (PayRecord.PayDetail bean : adapter.getItems()) {
                        if (bean.selected) {
                            payId = bean.getPayId();
                        }
                    }
                }

                // Still "0" means nothing was ever picked, so a toast asks for a choice instead of
                // submitting.
                if ("0".equals(payId)) {
                    showToast("请选择需要保存到年限");
                } else {
                    submitPayment(payId, worksId);
                }
            }
        });
    }

    /**
     * Sends works_id to one of two endpoints chosen by type. Both subscribers behave the same way:
     * a successful response passes its info to showWorksDetail, and a server-side rejection shows
     * the message. It is called again after a payment succeeds and after a certificate application
     * returns RESULT_OK.
     */
    private void loadWorksDetail() {
        Request request = new Request();
        request.put("works_id", worksId);
        if ("self".equals(type)) {
            RemoteApi.getUserWorksDetail(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<WorksDetail>>() {
                        @Override
                        public void onSuccess(ApiResponse<WorksDetail> response) {
                            if (response.isSuccess()) {
                                showWorksDetail(response.getData().getInfo());
                            } else {
                                showToast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo error) {
                            showToast(error.message);
                        }
                    });
        } else {
            // Public works get the share button before the response arrives. Own works only gain
            // it later, in showWorksDetail, when status is 1.
            getTitleBar().setRightButtonText("分享");
            RemoteApi.getWorksDetail(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<WorksDetail>>() {
                        @Override
                        public void onSuccess(ApiResponse<WorksDetail> response) {
                            if (response.isSuccess()) {
                                showWorksDetail(response.getData().getInfo());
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
    public void loadData() {
        setTitle("作品详情");
        if (getIntent() == null) {
            return;
        }
        worksId = getIntent().getStringExtra("DATA");
        type = getIntent().getStringExtra("TYPE");
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();

        loadWorksDetail();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (shareAction == null) {
            shareAction = new ShareAction(this)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .setShareboardclickCallback((snsPlatform, media) -> {
                        shareWorks(media);
                    });
        }
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);

        shareAction.open(config);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    /**
     * Hides all four media views so that each display-type branch can reveal only its own.
     */
    void hideMediaViews() {
        iv_iamge.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        mJcVideoPlayerStandard.setVisibility(View.GONE);
        txtdesc.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            loadWorksDetail();
        }
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }

        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void playVoice(String filePath) {
        // Only http URLs are played. For any other value nothing changes and voiceFirstPlay stays
        // true. Reset, data source and asynchronous prepare must run in this order; playback
        // itself begins in the onPrepared listener set in showWorksDetail.
        if (!StringUtils.isEmpty(filePath) && filePath.startsWith("http")) {
            voiceFirstPlay = false;
            voicePrepared = false;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepareAsync();
                // Set before preparation finishes. The tap handler also checks isPlaying, so a tap
                // during preparation neither pauses nor restarts the player.
                voicePlaying = true;

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voicePlaying = false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // Restoring the flag lets the next tap retry playVoice from the start.
                voiceFirstPlay = true;
                showToast("音频加载失败");
            }
        }
    }

    private void submitPayment(String id, String worksId) {
        // Refuses when no period is chosen or no id is known, so the request is never sent with
        // payid "0".
        if ("0".equals(id) || worksId == null) {
            showToast("请稍后再试");
            return;
        }
        Request request = new Request();
        request.put("works_id", worksId);
        request.put("payid", id);//保存年限
        // Sends 1 when the points checkbox is ticked and 0 otherwise.
        request.put("score", scoreCheckBox.isChecked() ? 1 : 0);//积分 0-不使用;1-使用

        RemoteApi.payWorks(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        // On success the detail is reloaded, which rebuilds the status tag and
                        // dialog for the paid state, and the old dialog is dismissed. Response
                        // code 2048 opens FundsEmptyActivity instead of showing the message.
                        if (response.isSuccess()) {
                            loadWorksDetail();
                            showToast("支付成功");
                            dialog.dismiss();
                        } else if (response.getCode() == 2048) {
                            navigateTo(FundsEmptyActivity.class);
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

    void shareWorks(SHARE_MEDIA platform) {
        // Type 2 with the works id asks the server for share content. A missing share object ends
        // the flow without any message.
        Request request = new Request();
        request.put("type", 2);
        request.put("id", worksId);

        ApiClient.getShareInfo(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<ShareWrapper>>() {
                    @Override
                    public void onSuccess(ApiResponse<ShareWrapper> response) {
                        if (response.isSuccess()) {
                            ShareInfo shareInfo = response.getData().getShare();
                            if (shareInfo == null) {
                                return;
                            }
                            shareInfo.platform = platform;
                            // The helper is created once and reused. onActivityResult forwards
                            // results to it, and it reports back through onShareResult.
                            if (shareHelper == null) {
                                shareHelper = new ShareHelper(WorksDetailActivity.this);
                            }
                            shareHelper.share(shareInfo, WorksDetailActivity.this);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        showToast(errorInfo.message);
                    }
                });
    }

    private void showWorksDetail(WorksDetail.Info detail) {
        // A null detail leaves the screen unchanged. Content text is shown only when non-empty.
        if (detail == null) {
            return;
        }
        txt_title.setText(detail.title);
        txt_category.setText(detail.category);
        if (!StringUtils.isEmpty(detail.content)) {
            txt_content.setVisibility(View.VISIBLE);
            txt_content.setText(detail.content);
        }
        // A non-empty pubdate P becomes "于P发表"; an empty pubdate gives blank text.
        txt_pubdate.setText(StringUtils.isEmpty(detail.pubdate) ? "" : "于" + detail.pubdate + "发表");
        txt_time.setText(detail.time);
        txt_worksno.setText(detail.worksNo);

        // displayType must be a numeric string, because Integer.valueOf throws
        // NumberFormatException otherwise. Values outside 1 to 5 match no case and leave the media
        // views as they were.
        switch (Integer.valueOf(detail.displayType)) {
            case 1://图片
                hideMediaViews();
                iv_iamge.setVisibility(View.VISIBLE);
                ImageLoadUtils.showImg(iv_iamge, detail.url);
                // A tap opens the image viewer with a one-element list holding this work's URL.
                iv_iamge.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        if (imageList == null) {
                            imageList = new ArrayList<>();
                        }
                        imageList.clear();
                        imageList.add(detail.url);
                        Intent intent = new Intent(WorksDetailActivity.this, ImageViewerActivity.class);
                        intent.putExtra("DATA", imageList);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
                break;
            case 2://视频
                hideMediaViews();
                mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
                mJcVideoPlayerStandard.setUp(detail.url, 0, detail.title);
                // The video repeats when it reaches the end.
                mJcVideoPlayerStandard.loop = true;
                break;
            case 3://语音
                hideMediaViews();
                voice.setVisibility(View.VISIBLE);
                // A new player is created each time a voice record is drawn; the old one is
                // released and the first tap prepares the new one again.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                voiceFirstPlay = true;
                voicePlaying = false;
                // onPrepared starts playback at once, so the first tap both prepares and plays.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        voicePrepared = true;
                        mediaPlayer.start();
                    }
                });
                // The first tap loads and plays. Later taps pause while playing, or resume once
                // prepared. After completion voicePlaying is false, so a tap calls start again,
                // which replays the track.
                voice.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        if (voiceFirstPlay) {
                            playVoice(detail.url);
                        } else {
                            if (voicePlaying && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();// pause
                            } else if (voicePrepared) {
                                mediaPlayer.start();// continue
                            }
                        }
                    }
                });
                break;
            // Types 4 and 5 both download the text from the URL and show it in txtdesc.
            case 5:
            case 4:// 文本内容，从地址下载后显示
                hideMediaViews();
                txtdesc.setVisibility(View.VISIBLE);
                ApiClient.fetchUrl(detail.url)
                        .compose(RxTransformers.ioToMainForActivity(this))
                        .subscribe(new ApiSubscriber<okhttp3.ResponseBody>() {
                            @Override
                            public void onSuccess(okhttp3.ResponseBody body) {
                                byte[] bytes = FileUtils.readStreamBytes(body.byteStream());
                                try {
                                    // Java requires every runtime to support UTF-8, so the catch
                                    // below is not reached in practice.
                                    txtdesc.setText(new String(bytes, "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(ErrorHelper.ErrorInfo error) {
                                showToast(error.message);
                            }
                        });
                break;
        }

        if ("self".equals(type)) {// self的才有
            // The status tag appears only when visibleFlag parses to 1. An empty flag or any other
            // number takes the pay branch.
            if (!StringUtils.isEmpty(detail.visibleFlag) && Integer.valueOf(detail.visibleFlag) == 1) {
                txt_state.setVisibility(View.VISIBLE);
                txt_state.setText(detail.statusText);
                // Clears any earlier pay action, so a reload after payment does not keep the old
                // tap behaviour.
                txt_state.setOnClickListener(null);
                // Status 0 is grey. Status 1 is green, reveals the certificate area and adds the
                // share button. Status 2 is red and opens openUrl on tap. Other values keep the
                // text without changing the background.
                switch (Integer.valueOf(detail.status)) {
                    case 0:
                        txt_state.setBackgroundResource(R.drawable.tag_grey_bg);
                        break;
                    case 1:
                        txt_state.setBackgroundResource(R.drawable.tag_green_bg);
                        ll_cert.setVisibility(View.VISIBLE);
                        getTitleBar().setRightButtonText("分享");
                        break;
                    case 2:
                        txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                        txt_state.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                UrlOpener.open(WorksDetailActivity.this, detail.openUrl);
                            }
                        });
                        break;
                }
            } else {// 立即支付：点击后弹出保存年限选择
                // The dialog is built now but shown only after the pay options load.
                showSaveLimitDialog();
                txt_state.setVisibility(View.VISIBLE);
                txt_state.setText("立即支付");
                txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                txt_state.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        Request mRequest = new Request();
                        // Uses the works id from the response detail, not the id read from the
                        // intent.
                        mRequest.put("works_id", detail.worksId);
                        showProgressDialog();
                        RemoteApi.getWorksPay(mRequest.getRequest())
                                .subscribeOn(Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<ApiResponse<PayRecord>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<PayRecord> response) {
                                        dismissProgressDialog();
                                        if (response.isSuccess()) {
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WorksDetailActivity.this);
                                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            recyclerView.setPullRefreshEnabled(false);
                                            recyclerView.setLoadingMoreEnabled(false);
                                            recyclerView.setNestedScrollingEnabled(false);
                                            recyclerView.setHasFixedSize(false);
                                            adapter = new MoneyAdapter();
                                            adapter.addAll(response.getData().getPayList());
                                            recyclerView.setAdapter(adapter);

                                            // The size must be digits only. It is divided by 1024
                                            // and rounded to 2 places half-up: "1536" gives 1.50
                                            // and "1000" gives 0.98, shown with an M suffix.
                                            if (!StringUtils.isEmpty(response.getData().getFileSize())
                                                    && StringUtils.isDigitsOnly(response.getData().getFileSize())) {
                                                dgTitle.setText(Html.fromHtml("你上传的作品文件大小为："
                                                        + "<font color='#f7b94c'>"
                                                        + new BigDecimal(response.getData().getFileSize())
                                                        .divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP) + "</font>M"));
                                            }
                                            // A remark that parses above 0 is shown as the points
                                            // balance, with memo as the deductible amount.
                                            // Otherwise the checkbox is hidden. A non-numeric
                                            // remark makes Integer.valueOf throw.
                                            if (!StringUtils.isEmpty(response.getData().getRemark())
                                                    && Integer.valueOf(response.getData().getRemark()) > 0) {
                                                scoreCheckBox.setText("您当前有积分" + response.getData().getRemark() + "，可抵扣" + response.getData().getMemo() + "元");
                                            } else {
                                                scoreCheckBox.setVisibility(View.GONE);
                                            }
                                            // The dialog is shown only when pay options were
                                            // returned successfully.
                                            dialog.show();
                                        } else {
                                            showToast(response.getMessage());
                                            dismissProgressDialog();
                                        }
                                    }

                                    @Override
                                    public void onFailure(ErrorHelper.ErrorInfo error) {
                                        showToast(error.message);
                                        dismissProgressDialog();
                                    }
                                });
                    }
                });
            }

            item_maintain.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Same flow as the certificate row, except the maintain file is always opened
                    // in the PDF viewer.
                    if (StringUtils.isEmpty(detail.maintainUrl)) {
                        showToast("正在出证中");
                    } else if (detail.maintainUrl.startsWith("http") && detail.maintainUrl.contains(".")) {
                        if (maintainDownloaded) {
                            Intent intent = new Intent(WorksDetailActivity.this, PDFViewerActivity.class);
                            intent.putExtra("DATA", maintainPdfPath);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else {
                            showToast("开始下载...");
                            ApiClient.fetchUrl(detail.maintainUrl)
                                    .compose(RxTransformers.ioToMainForActivity(WorksDetailActivity.this))
                                    .subscribe(new ApiSubscriber<okhttp3.ResponseBody>() {
                                        @Override
                                        public void onSuccess(okhttp3.ResponseBody body) {
                                            byte[] bytes = FileUtils.readStreamBytes(body.byteStream());

                                            String fileName = FileUtils.downloadName(detail.maintainUrl);

                                            FileUtils.getOrCreateDir(WorksDetailActivity.this, AppConstants.DOWNLOAD_DIR);
                                            String filePath = FileUtils.getRootPath(WorksDetailActivity.this)
                                                    + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + fileName;
                                            FileUtils.writeBytes(bytes, filePath);

                                            showToast("文件已保存" + filePath);
                                            // The flag and path are set after the write, so the
                                            // next tap opens the saved file without downloading
                                            // again.
                                            maintainDownloaded = true;
                                            maintainPdfPath = filePath;
                                            Intent intent = new Intent(WorksDetailActivity.this, PDFViewerActivity.class);
                                            intent.putExtra("DATA", maintainPdfPath);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        }

                                        @Override
                                        public void onFailure(ErrorHelper.ErrorInfo error) {
                                            showToast(error.message);
                                        }
                                    });
                        }
                    }
                }
            });

            // Delegates to CertificateClickListener, which shares certDownloaded,
            // certificatePdfPath and imageList with this activity.
            item_certificate.setOnClickListener(new CertificateClickListener(this, detail));

            txt_cert_state.setText(detail.certStatusText);

            // Clearing the listener first means a reload whose certApplyable is not 1 removes any
            // earlier apply action.
            goapply.setOnClickListener(null);// 默认不可点击
            // certApplyable must be a numeric string, because Integer.valueOf throws otherwise.
            if (Integer.valueOf(detail.certApplyable) == 1) {// 可申请
                goapply.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        Intent intent = new Intent(WorksDetailActivity.this, ReqCertificateActivity.class);
                        intent.putExtra("DATA", worksId);
                        // Request code 20 matches the check in onActivityResult that reloads the
                        // detail.
                        startActivityForResult(intent, 20);
                    }
                });
            }
        }
    }

    @Override
    public void onShareResult(String platform, Throwable t) {
        showToast(platform);
    }
}
