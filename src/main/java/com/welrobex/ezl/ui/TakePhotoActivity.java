/*
 * Lets the user photograph evidence, or reopen an existing evidence record, then registers it with
 * the server and pays for it. loadData builds the pay and low-balance dialogs. It then either
 * launches the camera or, when an "evidence" intent extra exists, fetches that record, rebuilds
 * the photo list from local files and resubmits it or prompts an upload. Each captured photo
 * arrives in takeSuccess, which hashes it, appends it to the inherited evidenceList and places it
 * in a two-column table. submitEvidence sends the file list to createEvidence, keeps the returned
 * hashSn and cost, and shows one of the two dialogs; the pay button does nothing while cost is
 * still 0, and cost changes only after a successful create.
 */
package com.welrobex.ezl.ui;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.CostRecord;
import com.welrobex.ezl.model.FileRecord;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.EFile;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.widget.TakePhotoBox;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakePhotoActivity extends PhotoActivity {

    private
    final int photoMode = 1;

    @BindView(R.id.tl_photo_content)
    TableLayout tlPhotoContent;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * Set only when the activity was opened with an "evidence" extra; null means a fresh capture
     * session that starts with the camera.
     */
    private EvidenceDetail evidence;
    /**
     * Holds one entry per photo shown, in the order addPhotoBox created them.
     */
    List<TakePhotoBox> photoBoxes = new ArrayList<>();
    Dialog payDialog, balanceDialog;
    TextView fileSizeText, costText, moneyText, notEnoughFileSizeText, notEnoughCostText, notEnoughMoneyText;
    Button payButton, rechargeButton;
    /**
     * Token cost returned by createEvidence; it stays 0 until then, and the pay button ignores
     * clicks while it is 0.
     */
    int cost = 0;
    /**
     * Sent as file_type in the createEvidence request; nothing in this class changes it from 1.
     */
    private int fileType = 1;
    /**
     * 提交时的 is_pay 参数
     */
    private int payType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    private void loadEvidence() {
        // The cast assumes any "evidence" extra is an EvidenceDetail; a missing extra leaves
        // evidence null, which loadData uses to choose the camera path.
        evidence = (EvidenceDetail) getIntent().getSerializableExtra("evidence");
    }

    private void submitEvidence() {
        // Refuses to submit without a usable location: an empty or "0" value for either coordinate
        // stops here with a toast, before any network call.
        if (TextUtils.isEmpty(longitude) || longitude.equals("0") || latitude.equals("0")||TextUtils.isEmpty(latitude)) {
            this.showToast("无法获取定位");
            return;
        }

        int fileCount = evidenceList.size();
        // With nothing captured there is nothing to send, so the call returns quietly without a
        // toast.
        if (fileCount == 0) return;

        int index = 0;
        long total = 0;
        // Builds the JSON array by hand. Each record becomes an object with location_path,
        // file_size and file_hash, and a comma is appended only while index < fileCount, so two
        // records give [{...},{...}] with no trailing comma. total accumulates the byte sizes.
        String fileListJson = "[";
        for (FileRecord fileRecord : evidenceList) {
            index++;

            long fileSize = fileRecord.getFileSize();
            total += fileSize;

            String fileBody = "{" +
                    "\"location_path\":\"" + fileRecord.getLocalPath() + "\"," +
                    "\"file_size\":" + fileSize + "," +
                    "\"file_hash\":\"" + fileRecord.getFileHash() + "\"" +
                    "}";

            if (index < fileCount)
                fileBody += ",";

            fileListJson += fileBody;
        }
        fileListJson += "]";

        // Rounds the byte total up to whole MiB for display only; for example 1,572,864 bytes is
        // 1.5 and shows as 2M, while t_size carries the exact byte count.
        int fileSize = (int) Math.ceil((total / 1024.0 / 1024.0));

        Request request = new Request();
        request.put("hash_sn", hashSn);
        request.put("file_type", fileType);
        request.put("lng", longitude);
        request.put("lat", latitude);
        request.put("t_size", total);
        request.put("json", fileListJson);
        request.put("is_pay", payType);
        request.put("title", etTitle.getText().toString());

        // The size line goes into both dialogs because either one may be shown, depending on the
        // balance returned.
        String message = "本次证据文件大小为" + fileSize + "M";
        fileSizeText.setText(message);
        notEnoughFileSizeText.setText(message);

        showProgressDialog();
        RemoteApi.createEvidence(request.getRequest())
                .compose(RxTransformers.<ApiResponse<CostRecord>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<CostRecord>>() {
                    @Override
                    public void onSuccess(ApiResponse<CostRecord> response) {
                        dismissProgressDialog();

                        if (response.isSuccess()) {
                            // Keeps cost and the server's hash for the pay button. The balance is
                            // floored, so an amount of 12.7 becomes 12, and against a cost of 15
                            // the low-balance dialog opens instead of the pay dialog.
                            cost = response.getData().getCost();
                            int amount = (int) Math.floor(response.getData().getAmount());
                            hashSn = response.getData().getHashCn();
                            eventManager.post("EVENT_4", null);
                            if (amount < cost) {
                                notEnoughCostText.setText("将消耗" + cost + "代币");
                                notEnoughMoneyText.setText(Html.fromHtml(amount + "E币"));
                                balanceDialog.show();
                            } else {
                                costText.setText("将消耗" + cost + "代币");
                                moneyText.setText(Html.fromHtml(amount + "E币"));
                                payDialog.show();
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }

    private void launchCamera() {
        // Camera and storage permissions are requested first; if they are refused, nothing
        // happens. Each capture targets a new UUID-named jpg in the cache directory, and the
        // result comes back through takeSuccess.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) return;
                    TakePhoto takePhoto = getTakePhoto();
                    String fileName = UUID.randomUUID().toString() + ".jpg";
                    File tempFile = FileUtils.getOrCreateFile(this, AppConstants.CACHE_DIR, fileName);
                    takePhoto.onPickFromCapture(Uri.fromFile(tempFile));
                });
    }

    @Override
    public void loadData() {
        setTitle("拍照取证");

        // Both dialogs are built once here and reused by submitEvidence, which fills their text
        // views, so they must exist before any submit runs.
        payDialog = new Dialog(this, R.style.ScsDialog);
        payDialog.setCancelable(true);
        payDialog.setContentView(R.layout.dialog_pay_confirm);
        payDialog.findViewById(R.id.iv_confirm_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payDialog.dismiss();
            }
        });

        balanceDialog = new Dialog(this, R.style.ScsDialog);
        balanceDialog.setCancelable(true);
        balanceDialog.setContentView(R.layout.dialog_not_enough_balance);
        balanceDialog.findViewById(R.id.btn_not_enough_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                balanceDialog.dismiss();
            }
        });
        // Recharging leaves this screen: the activity finishes right after opening
        // RechargeActivity.
        balanceDialog.findViewById(R.id.btn_not_enought_recharge).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                balanceDialog.dismiss();
                navigateTo(RechargeActivity.class);
                finish();
            }
        });

        // The text views and buttons are looked up inside each dialog's own content view, not the
        // activity layout.
        fileSizeText = payDialog.findViewById(R.id.txt_filesize);
        costText = payDialog.findViewById(R.id.txt_cost);
        moneyText = payDialog.findViewById(R.id.txt_money);
        payButton = payDialog.findViewById(R.id.btn_pay);
        notEnoughFileSizeText = balanceDialog.findViewById(R.id.txt_not_enough_filesize);
        notEnoughCostText = balanceDialog.findViewById(R.id.txt_not_enough_cost);
        notEnoughMoneyText = balanceDialog.findViewById(R.id.txt_not_enough_money);
        rechargeButton = balanceDialog.findViewById(R.id.btn_not_enought_recharge);

        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // Stops payment until createEvidence has produced a cost and a loaded or returned
                // hashSn is non-empty.
                if (cost == 0) return;

                if (hashSn.equals("")) {
                    TakePhotoActivity.this.showToast("生成订单错误");
                    return;
                }

                Request request = new Request();
                request.put("hash_sn", hashSn);
                showProgressDialog();
                RemoteApi.consumeEvidence(request.getRequest()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyData> response) {
                                dismissProgressDialog();

                                if (response.isSuccess()) {
                                    payDialog.dismiss();

                                    eventManager.post("EVENT_4", null);

                                    // After a successful payment the inherited currentIndex and
                                    // pendingCount restart at 0 before the success dialog is
                                    // shown.
                                    currentIndex = 0;
                                    pendingCount = 0;
                                    showPaySuccessDialog();
                                } else {
                                    // Response code 2048 routes to FundsEmptyActivity; any other
                                    // failure code only shows the server message.
                                    if (response.getCode() == 2048) {
                                        navigateTo(FundsEmptyActivity.class);
                                    } else
                                        showToast(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(ErrorHelper.ErrorInfo error) {
                                dismissProgressDialog();
                                showToast(error.message);
                            }
                        });
            }
        });

        loadEvidence();
        // Reopening an existing record: the capture button row is hidden and the record is fetched
        // by its hash_sn.
        if (evidence != null) {
            hashSn = evidence.getHash_sn();
            llButtons.setVisibility(View.GONE);

            Request request = new Request();
            request.put("hash_sn", evidence.getHash_sn());

            showProgressDialog();
            RemoteApi.getEvidenceInfo(request)
                    .compose(RxTransformers.<ApiResponse<EvidenceDetail>>ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<EvidenceDetail>>() {
                        @Override
                        public void onSuccess(ApiResponse<EvidenceDetail> response) {
                            dismissProgressDialog();
                            if (response.isSuccess()) {
                                EvidenceDetail evidenceDetail = response.getData();

                                List<EFile> fileList = evidenceDetail.getFiles();
                                // The location is expected as "lng,lat"; for example "12.5,34.5"
                                // gives longitude 12.5 and latitude 34.5, which submitEvidence
                                // later checks.
                                String[] location = evidenceDetail.getLocation().split(",");
                                longitude = location[0];
                                latitude = location[1];
                                // The title field falls back to the hash_sn when the record has no
                                // title.
                                etTitle.setText(TextUtils.isEmpty(evidenceDetail.getTitle()) ? evidenceDetail.getHash_sn() : evidenceDetail.getTitle());
                                int uploadFlag = 1; //本地文件是否全部存在
                                // Each server file is added to evidenceList before its local path
                                // is checked. The first missing file sets uploadFlag to 0 and ends
                                // the loop, so files before it keep their photo boxes and that
                                // file gets none.
                                for (EFile file : fileList) {
                                    FileRecord fileRecord = new FileRecord();
                                    fileRecord.setFileHash(file.getFile_hash());
                                    fileRecord.setFileUrl(file.getFile_url());
                                    fileRecord.setLocalPath(file.getLocation_path());
                                    fileRecord.setFileSize(new File(file.getLocation_path()).length());
                                    evidenceList.add(fileRecord);
                                    //本地不存在就重新取证
                                    if (!new File(file.getLocation_path()).exists()) {
                                        uploadFlag = 0;
                                        break;
                                    }
                                    uploadFlag = 1;
                                    addPhotoBox(file.getLocation_path());
                                }
                                // When every local file is present, an unpaid and not-yet-uploaded
                                // record goes back through submitEvidence; any other state is
                                // handed to promptUpload.
                                if (uploadFlag != 0) {
                                    //未支付并且未上传
                                    if (evidenceDetail.getIs_pay() == 0 && evidenceDetail.getHas_upload() == 0) {
                                        submitEvidence();
                                    } else {
                                        promptUpload(evidenceDetail, TakePhotoActivity.this);
                                    }
                                } else {
                                    // Without the local files the record cannot be completed here,
                                    // so both the done and take-photo buttons are hidden.
                                    showToast("存储在本地的文件不存在，请重新取证");
                                    btnDone.setVisibility(View.GONE);
                                    btnTakePhoto.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(response.getMessage());
                                btnDone.setVisibility(View.GONE);
                                btnTakePhoto.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo error) {
                            dismissProgressDialog();
                            showToast(error.message);
                            btnDone.setVisibility(View.GONE);
                            btnTakePhoto.setVisibility(View.GONE);
                        }
                    });
        } else
            launchCamera();
    }


    /**
     * 预览照片
     */
    public void previewPhoto(ImageView view) {
        showZoomImage(view);
    }

    public void addPhotoBox(String photo) {
        TakePhotoBox box = new TakePhotoBox(this);
        box.setPhoto(photo);
        photoBoxes.add(box);

        // Finds the first row holding fewer than two boxes and appends a new row only when none
        // exists, so photos lay out two per row: the third photo finds row 0 full and opens row 1.
        int count = tlPhotoContent.getChildCount();
        TableRow row = null;
        boolean needCreateNewRow = true;
        for (int i = 0; i < count; i++) {
            row = (TableRow) tlPhotoContent.getChildAt(i);
            if (row.getChildCount() < 2) {
                needCreateNewRow = false;
                break;
            }
        }

        if (needCreateNewRow) {
            row = new TableRow(this);
            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            tlPhotoContent.addView(row, rowParams);
        }

        if (row != null) {
            // Each cell is wrap-content wide and 300 pixels high, and the row gets 20 pixels of
            // top and bottom padding.
            TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 300);
            row.addView(box, cellParams);
            row.setPadding(0, 20, 0, 20);
        }

        // Tapping a thumbnail opens the zoomed preview of that image.
        box.getImage().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                previewPhoto((ImageView) v);
            }
        });

    }

    @OnClick(R.id.btn_take_photo)
    void onClick() {
        launchCamera();
    }

    @OnClick(R.id.btn_done)
    void onComplete() {
        submitEvidence();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelled = true;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        timber.log.Timber.i("takeSuccess");
        // Hashes the captured file with SHA-256 and records its length now, and submitEvidence
        // later sends these as file_hash and file_size.
        String photo = result.getImage().getOriginalPath();

        FileRecord fileRecord = new FileRecord();
        fileRecord.setLocalPath(photo);
        fileRecord.setFileHash(FileUtils.getFileSha256(new File(photo)));
        fileRecord.setFileSize(new File(photo).length());

        evidenceList.add(fileRecord);
        addPhotoBox(photo);
    }
}
