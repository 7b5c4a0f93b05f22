/*
 * Lets the user pick or capture an image, video or audio file, or move to text entry, then uploads
 * the file with the storage SDK's UploadManager and opens a follow-up screen with the resulting
 * URL. Each source sets mediaType and filePath, then calls requestUploadToken, which fetches a
 * token from the API and, on success, hands it to uploadFile. When the token request or the upload
 * fails, a local history record is saved for video and audio. contentType, read from the "TYPE"
 * extra, chooses the title, the help target and the screen opened after upload. isDestroyed, set
 * in onDestroy, is the upload's cancellation signal.
 */
package com.welrobex.ezl.ui.works;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.UploadHistory;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.ui.PhotoActivity;
import com.welrobex.ezl.ui.works.evid.EvidSelfActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.UriPathUtils;
import com.welrobex.ezl.video.MediaRecorderActivity;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.RecordDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import timber.log.Timber;

import org.json.JSONObject;

public class WorksMainActivity extends PhotoActivity {

    @BindView(R.id.txt_help)
    TextView txtHelp;
    @BindView(R.id.layout_local_video)
    RelativeLayout localVideo;
    @BindView(R.id.layout_bottom2)
    LinearLayout layout2;
    @BindView(R.id.layout_percent)
    LinearLayout layoutPercent;
    /**
     * Absolute path of the file to upload. It is set by the incoming intent, by a picker or
     * recorder result, by the camera callback or by the record dialog, and is read later by
     * uploadFile and saveLocalHistory.
     */
    private String filePath;
    /**
     * Stays "" until an upload succeeds; it then holds the token domain joined directly to the
     * object key.
     */
    private String uploadUrl = "";

    /**
     * Length of the file taken when uploadFile starts; it is passed as the "HINT" extra on the
     * evidence path.
     */
    private long fileSize;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private long maxFileSize = 10 * 1024 * 1024;

    /**
     * Polled through the lambda given to UploadOptions as the cancellation signal, so an upload
     * still running after onDestroy is asked to stop.
     */
    private boolean isDestroyed = false;

    Boolean uploadEnabled = true;

    //1图片 2视频 3语音
    private int mediaType = 4;
    /**
     * Comes from the "TYPE" intent extra in loadData. 1 selects the self-evidence flow; any other
     * value selects works filing. It is also stored in each history record.
     */
    protected int contentType = 0;
    @BindView(R.id.uploadPercentageTextView)
    TextView uploadPercentageTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_main;
    }

    /**
     * Only video (2) and audio (3) are recorded, so image uploads and the default mediaType of 4
     * save nothing. The record is marked not uploaded and keeps the local path.
     */
    private void saveLocalHistory() {
        if (mediaType == 2 || mediaType == 3) {
            UploadHistory uploadHistory = new UploadHistory();
            uploadHistory.setUserid(UserInfo.getCurrent().getUid());
            uploadHistory.setContentType(contentType);

            uploadHistory.setCreatedTime(new Date());
            uploadHistory.setFileType(mediaType);
            uploadHistory.setIsuploaded(false);
            uploadHistory.setLocalPath(filePath);
            // The serial is HashUtils.hash of the user id, media type, local path and content type
            // joined with +.
            uploadHistory.setFilesn(HashUtils.hash(uploadHistory.getUserid() + mediaType + filePath + contentType));
            uploadHistory.save();
        }
    }

    /**
     * Counterpart of saveLocalHistory for a finished upload, also limited to video and audio. It
     * stores the remote URL instead of the local path and marks the record uploaded.
     */
    private void saveUploadedHistory() {
        if (mediaType == 2 || mediaType == 3) {
            UploadHistory uploadHistory = new UploadHistory();
            uploadHistory.setUserid(UserInfo.getCurrent().getUid());
            uploadHistory.setContentType(contentType);
            uploadHistory.setCreatedTime(new Date());
            uploadHistory.setFileType(mediaType);
            uploadHistory.setIsuploaded(true);
            uploadHistory.setUrlPath(uploadUrl);
            // Here the serial is built from uploadUrl in place of filePath.
            uploadHistory.setFilesn(HashUtils.hash(uploadHistory.getUserid() + mediaType + uploadUrl + contentType));
            uploadHistory.save();
        }
    }

    @Override
    public void loadData() {
        getTitleBar().setRightButtonText("未完成列表");
        // A data Uri means the activity was started with a file. Its path is resolved and uploaded
        // at once, before any option is tapped. mediaType still holds its initial 4 on this path,
        // so the follow-up screen gets TYPE 4 and a failure saves no history.
        Uri path = getIntent().getData();
        if (path != null) {

            try {

                String pickPath = UriPathUtils.getPath(this, path);
                Timber.i("pickPath->%s", pickPath);
                filePath = pickPath;
                requestUploadToken();
            } catch (Exception e) {
                showToast("获取文件失败.");
            }
        }

        // Defaults to 0 (works filing) when the extra is absent. 1 switches to the evidence title
        // and help text and hides layout_bottom2.
        contentType = getIntent().getIntExtra("TYPE", 0);
        if (contentType == 1) {
            setTitle("自助取证");
            txtHelp.setText("自助取证介绍");
            layout2.setVisibility(View.GONE);
        } else {
            setTitle("作品备案");

        }
    }

    @Override
    public void onRightClick() {
        // Opens DisSaveFileListActivity after the base handling.
        super.onRightClick();
        //未完成列表
        navigateTo(DisSaveFileListActivity.class);
    }

    /**
     * 请求上传Token
     */
    void requestUploadToken() {
        // Every caller sets filePath before this call. The compose step applies
        // RxTransformers.ioToMainForActivity(this) to the request. A response whose isSuccess() is
        // true goes on to uploadFile. A false isSuccess() or a transport error shows the message
        // and saves local history.
        ApiClient.getWorksToken(new Request().getRequest())
                .compose(RxTransformers.<ApiResponse<UploadToken>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> response) {
                        if (response.isSuccess()) {
                            // 上传文件
                            uploadFile(response.getData());
                        } else {
                            showToast(response.getMessage());
                            saveLocalHistory();
                        }

                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                        saveLocalHistory();

                    }
                });
    }

    @OnClick(R.id.layout_txt)
    void clickTxt() {
        // Text entry is handled in WorksTxtActivity, which runs its own upload.
        navigateTo(WorksTxtActivity.class);
    }

    @Override
    public void takeCancel() {
        // Cancelling the camera only logs, and filePath keeps its earlier value.
        super.takeCancel();
        Timber.i("takeCancel");
    }

    @OnClick(R.id.txt_help)
    void help() {
        // The evidence flow opens a web page; filing opens HelpActivity.
        if (contentType == 1) {
            WebViewActivity.start(this, "http://api.filing.example/info/doevidence", "");
        } else {
            navigateTo(HelpActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != RESULT_OK)
            return;
        // The codes match the launches in onClick: 801 album image, 802 recorded video, 803 picked
        // video, 805 picked audio. Each branch clears filePath first, so a result without data
        // leaves it empty and nothing is uploaded. Without that step the previous file would be
        // sent again.
        switch (requestCode) {
            case 801:
                //选择相册
                filePath = "";
                // In the album branch the empty check sits inside the data check, which has the
                // same effect as the other branches.
                if (data != null) {
                    Uri uri = data.getData();
                    String imgPath = UriPathUtils.getPath(this, uri);
                    System.out.println("图片路径 -->> " + imgPath);
                    filePath = imgPath;
                    if (!TextUtils.isEmpty(filePath)) {
                        requestUploadToken();
                    }
                }
                break;
            case 802:
                filePath = "";
                if (data != null) {
                    // MediaRecorderActivity returns a plain path in an extra rather than a content
                    // Uri, so no resolution is needed.
                    filePath = data.getStringExtra(MediaRecorderActivity.EXTRA_PATH);
                }
                if (!TextUtils.isEmpty(filePath)) {
                    requestUploadToken();
                }
                break;
            case 803:
                filePath = "";
                if (data != null) {

                    Uri uri = data.getData();
                    String imgPath = UriPathUtils.getPath(this, uri);
                    System.out.println("图片路径 -->> " + imgPath);
                    filePath = imgPath;
                }
                if (!TextUtils.isEmpty(filePath)) {
                    requestUploadToken();
                }
                break;
            case 805:
                filePath = "";
                if (data != null) {
                    Uri uri = data.getData();
                    String imgPath = UriPathUtils.getPath(this, uri);
                    System.out.println("图片路径 -->> " + imgPath);
                    filePath = imgPath;
                }
                if (!TextUtils.isEmpty(filePath)) {
                    requestUploadToken();
                }
                break;
        }
    }

    /**
     * Each option first requests its runtime permissions through RxPermissions. granted is true
     * only when all of them are granted, and a denial does nothing. mediaType is set before
     * launching because it later decides the TYPE extra and whether history is saved. The camera
     * result comes back through takeSuccess, and the record dialog calls back directly. Every
     * other option returns through onActivityResult.
     */
    @OnClick({R.id.layout_album, R.id.layout_camera, R.id.layout_video, R.id.layout_record, R.id.layout_memory_card,R.id.layout_local_video})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_album:
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {

                                //相册
                                mediaType = 1;
                                Intent albumIntent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // Images picked here return under code 801.
                                startActivityForResult(albumIntent, 801);

                            }
                        });
                break;
            case R.id.layout_camera:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                mediaType = 1;
                                TakePhoto takePhoto = getTakePhoto();
                                // A random name keeps each photo from overwriting an earlier one.
                                // The result arrives in takeSuccess.
                                String fileName = UUID.randomUUID().toString() + ".jpg";
                                takePhoto.onPickFromCapture(Uri.fromFile(FileUtils.getOrCreateFile(this, AppConstants.IMAGE_DIR, fileName)));
                            }
                        });
                break;
            case R.id.layout_local_video:
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                mediaType = 2;
                                //相册
                                Intent albumIntent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                albumIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                // Videos picked here return under code 803.
                                startActivityForResult(albumIntent, 803);
                            }
                        });
                break;
            case R.id.layout_video:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                mediaType = 2;
                                // The recording screen returns its file path under code 802.
                                startActivityForResult(new Intent(this, MediaRecorderActivity.class), 802);
                            }
                        });
                break;
            case R.id.layout_record:
                new RxPermissions(this)
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                mediaType = 3;
                                Timber.i("click");
                                RecordDialog recordDialog = new RecordDialog(this);
                                recordDialog.show();
                                // The dialog delivers the recorded path. mediaType is set to 3
                                // again just before upload, so the value is correct even if
                                // another option changed it while the dialog was open.
                                recordDialog.setRecordListener(path -> {
                                    filePath = path;
                                    if (!TextUtils.isEmpty(filePath)) {
                                        mediaType = 3;
                                        requestUploadToken();
                                    }
                                });
                            }
                        });
                break;
            case R.id.layout_memory_card:
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                mediaType = 3;
                                // GET_CONTENT with CATEGORY_OPENABLE lets any app offer an
                                // openable audio file, which returns under code 805.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("audio/*");
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(intent, 805);
                            }
                        });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read by the cancellation lambda built in uploadFile.
        isDestroyed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    @Override
    public void takeSuccess(TResult result) {
        // The camera capture succeeded. The original (unprocessed) image path becomes filePath,
        // with mediaType already set to 1 by the camera option.
        super.takeSuccess(result);
        Timber.i("takeSuccess");
        filePath = result.getImage().getOriginalPath();
        requestUploadToken();
    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Timber.i("" + msg);
        // The library's failure message is shown as is, and no upload starts.
        showToast(msg);
    }

    /**
     * 上传文件
     */
    void uploadFile(UploadToken token) {
        // Works with the token from requestUploadToken and builds a new UploadManager on each
        // call.
        Timber.i("pathName->%s", filePath);

        // 获取上传对象
        UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().build());
        File file = new File(filePath);
        // A missing file returns silently: no toast, no history, and the progress panel stays
        // hidden.
        if (!file.exists())
            return;
        fileSize = file.length();

        // Shown before the upload starts and hidden again in the completion handler, whatever the
        // result.
        layoutPercent.setVisibility(View.VISIBLE);

        // The object key is a random prefix plus the file name, so files that share a name map to
        // different keys.
        String key = UUID.randomUUID().toString() + "_" + file.getName();
        // The completion handler runs once per upload. On success the URL is the domain joined
        // directly to the key, so domain "d/" and key "u_a.mp4" give "d/u_a.mp4".
        uploadManager.put(file, key, token.getToken(),
                (String key1, ResponseInfo info, JSONObject response) -> {
                    // info响应信息
                    if (info != null && info.isOK()) {
                        // uploadUrl
                        uploadUrl = token.getDomain() + key;
                        Timber.i("url->" + uploadUrl);
                        Timber.i("uploadSize->" + fileSize);

                        // 上传成功 跳转备案
                        if (contentType == 1) {
                            Intent intent = new Intent(this, EvidSelfActivity.class);
                            intent.putExtra("DATA", uploadUrl);
                            intent.putExtra("HINT", fileSize);
                            intent.putExtra("TYPE", mediaType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, WorksFilingActivity.class);
                            intent.putExtra("DATA", uploadUrl);
                            intent.putExtra("HINT", file.length());
                            intent.putExtra("TYPE", mediaType);
                            startActivity(intent);

                        }
                        // Runs after the next screen has been started, and only for video or
                        // audio.
                        saveUploadedHistory();


                    } else {
                        // The failed upload is kept as a local record before the error text is
                        // shown.
                        saveLocalHistory();
                        showToast("上传失败，请稍后重试!" + info.error);
                    }

                    // unbind in the view binding sets layoutPercent to null, which is why it is
                    // checked here.
                    if (layoutPercent != null)
                        layoutPercent.setVisibility(View.GONE);
                }, new UploadOptions(null, null, false,
                        (key12, percent) -> {
                            Timber.i("percent->" + percent);
                            // The progress callback posts its work to the main thread before
                            // touching the TextView.
                            AsyncRun.runInMain(() -> {
                                // Shown progress never drops below 60: a fraction of 0.25 gives
                                // 25, which is raised to 60, and 0.8 shows "80 %".
                                int percentInt = (int) (percent * 100);
                                if (percentInt < 60) {
                                    percentInt = 60;
                                }
                                // The view may already be unbound when a late progress event
                                // arrives.
                                if (uploadPercentageTextView != null)
                                    uploadPercentageTextView.setText(percentInt + " %");

                            });

                        },
                        () -> isDestroyed)
        );
    }
}
