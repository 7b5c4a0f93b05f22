/*
 * Lets a user either pick a local file or reopen an existing evidence record, registers that file
 * as evidence with the server, and then takes payment for it. loadData builds a pay-confirm dialog
 * and a low-balance dialog, then branches. With an "evidence" intent extra it fetches that
 * record's detail and rebuilds the file view; otherwise it asks for storage permission and opens a
 * system file picker, whose result arrives in onActivityResult. submitEvidence hashes the chosen
 * file, sends its size, hash and location, and uses the returned cost and balance to open one of
 * the two dialogs. The pay button then consumes the evidence under the hash_sn the server
 * returned, and filePath, hashSn, cost and isPay carry state between these steps.
 */
package com.welrobex.ezl.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.CostRecord;
import com.welrobex.ezl.model.FileRecord;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.EFile;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.EvidenceViews;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.UriPathUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class TakeFileActivity extends PhotoActivity {

    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.tv_filename)
    TextView tvFilename;
    @BindView(R.id.tv_filepath)
    TextView tvFilepath;
    @BindView(R.id.tv_cfile_size)
    TextView tvCFilesize;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.ll_file_box)
    LinearLayout llFileBox;


    /**
     * Cost returned by createEvidence. It stays 0 until a submission succeeds, and the pay button
     * does nothing while it is 0.
     */
    int cost = 0;
    private EvidenceDetail evidenceDetail;

    /**
     * Path of the selected or stored file. It is empty until a pick or the detail fetch sets it,
     * and each picker result resets it to empty first.
     */
    private String filePath = "";
    /**
     * Sent as is_pay. It is set to 1 only when the screen opens on an existing record and stays 0
     * for a freshly picked file.
     */
    private int isPay = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_take_file;
    }

    /**
     * Confirm dialog and its views, looked up once in loadData; submitEvidence fills in the texts
     * before showing it.
     */
    Dialog payDialog;
    TextView payFileSizeView;
    TextView payCostView;
    TextView payMoneyView;
    Button payButton;

    /**
     * Low-balance dialog and its views; its recharge button opens RechargeActivity and then
     * dismisses the dialog.
     */
    Dialog notEnoughBalanceDialog;
    TextView notEnoughFileSizeView;
    TextView notEnoughCostView;
    TextView notEnoughMoneyView;
    Button notEnoughRechargeButton;

    @Override
    public void loadData() {
        this.setTitle("文件证据");
        loadEvidenceFromIntent();

        payDialog = new Dialog(this, R.style.ScsDialog);
        payDialog.setCancelable(true);
        payDialog.setContentView(R.layout.dialog_pay_confirm);
        payDialog.findViewById(R.id.iv_confirm_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payDialog.dismiss();
            }
        });

        notEnoughBalanceDialog = new Dialog(this, R.style.ScsDialog);
        notEnoughBalanceDialog.setCancelable(true);
        notEnoughBalanceDialog.setContentView(R.layout.dialog_not_enough_balance);
        notEnoughBalanceDialog.findViewById(R.id.btn_not_enough_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                notEnoughBalanceDialog.dismiss();
            }
        });
        notEnoughBalanceDialog.findViewById(R.id.btn_not_enought_recharge).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                navigateTo(RechargeActivity.class);
                notEnoughBalanceDialog.dismiss();
            }
        });

        // These lookups must follow the setContentView calls above, because findViewById on a
        // Dialog searches the content set there.
        this.payFileSizeView = this.payDialog.findViewById(R.id.txt_filesize);
        this.payCostView = this.payDialog.findViewById(R.id.txt_cost);
        this.payMoneyView = this.payDialog.findViewById(R.id.txt_money);
        this.payButton = this.payDialog.findViewById(R.id.btn_pay);

        this.notEnoughFileSizeView = this.notEnoughBalanceDialog.findViewById(R.id.txt_not_enough_filesize);
        this.notEnoughCostView = this.notEnoughBalanceDialog.findViewById(R.id.txt_not_enough_cost);
        this.notEnoughMoneyView = this.notEnoughBalanceDialog.findViewById(R.id.txt_not_enough_money);
        this.notEnoughRechargeButton = this.notEnoughBalanceDialog.findViewById(R.id.btn_not_enought_recharge);


        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvidence();
            }
        });

        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // A zero cost means no createEvidence call has succeeded yet, so there is nothing
                // to pay.
                if (cost == 0) {
                    return;
                }

                // hashSn comes from createEvidence or from the reopened record; an empty value
                // means no order exists to consume.
                if (hashSn.equals("")) {
                    showToast("生成订单错误");
                    return;
                }

                Request request = new Request();
                request.put("hash_sn", hashSn);
                showProgressDialog();
                // Subscribes on the IO scheduler and observes on the main thread, so the callbacks
                // can safely touch dialogs and toasts.
                RemoteApi.consumeEvidence(request.getRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyData> model) {
                                dismissProgressDialog();
                                if (model.isSuccess()) {
                                    payDialog.dismiss();
                                    // After a successful payment the event is posted, and the
                                    // inherited counters currentIndex and pendingCount are reset
                                    // to 0 before the success dialog appears.
                                    eventManager.post("EVENT_4", null);
                                    currentIndex = 0;
                                    pendingCount = 0;
                                    showPaySuccessDialog();
                                } else {
                                    // Code 2048 leads to FundsEmptyActivity; any other failure
                                    // code only shows the server message, and the pay dialog stays
                                    // open.
                                    if (model.getCode() == 2048) {
                                        navigateTo(FundsEmptyActivity.class);
                                    } else {
                                        showToast(model.getMessage());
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
        });


        // Reopen branch: an existing record skips the picker, sets isPay to 1 and hides llButtons.
        if (evidenceDetail != null) {
            hashSn = evidenceDetail.getHash_sn();

            isPay = 1;
            llButtons.setVisibility(View.GONE);

            Request request = new Request();
            request.put("hash_sn", evidenceDetail.getHash_sn());
            showProgressDialog();
            RemoteApi.getEvidenceInfo(request)
                    .compose(RxTransformers.ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<EvidenceDetail>>() {
                        @Override
                        public void onSuccess(ApiResponse<EvidenceDetail> model) {
                            dismissProgressDialog();
                            if (model.isSuccess()) {
                                EvidenceDetail detail = model.getData();
                                // The location is split on commas into longitude, then latitude;
                                // for "116.4,39.9", strs[0] is "116.4" and strs[1] is "39.9".
                                String[] strs = detail.getLocation().split(",");
                                longitude = strs[0];
                                latitude = strs[1];
                                List<EFile> files = detail.getFiles();
                                if (files != null && files.size() > 0) {
                                    // Only the first file of the record is used, even when the
                                    // record lists several.
                                    EFile file = files.get(0);
                                    filePath = file.getLocation_path();
                                    File andiFile = new File(filePath);
                                    // The title falls back to hash_sn when the record has none.
                                    etTitle.setText(TextUtils.isEmpty(detail.getTitle()) ? detail.getHash_sn() : detail.getTitle());
                                    if (new File(filePath).exists()) {
                                        tvFilename.setText(andiFile.getName());
                                        tvFilepath.setText(andiFile.getAbsolutePath());
                                        // The size is shown in whole megabytes, rounded up:
                                        // 1,572,864 bytes is 1.5 MB and displays as "2M".
                                        tvCFilesize.setText(((int) Math.ceil(andiFile.length() / 1024.0 / 1024.0)) + "M");
                                        FileRecord record = new FileRecord();
                                        record.setFileSize(new File(filePath).length());
                                        record.setLocalPath(filePath);
                                        record.setFileHash(FileUtils.getFileSha256(new File(filePath)));
                                        // The inherited evidenceList is cleared first so that it
                                        // holds exactly this one record.
                                        evidenceList.clear();
                                        evidenceList.add(record);

                                        List<EFile> fileList = new ArrayList<>();
                                        EFile eFile = new EFile();
                                        eFile.setFile_hash("");
                                        eFile.setLocation_path(filePath);
                                        fileList.add(eFile);

                                        File newFile = new File(filePath);
                                        DebouncedClickListener listener = new DebouncedClickListener() {
                                            @Override
                                            protected void onDebouncedClick(View v) {
                                                showZoomImage((ImageView) v);
                                            }
                                        };
                                        // view type chosen by file extension
                                        if (newFile.getName().toLowerCase().endsWith(".jpg") || newFile.getName().toLowerCase().endsWith(".png")) {
                                            // Lowercasing means "A.JPG" counts as an image.
                                            // .jpg/.png get view type 1, .mp4/.m4a type 2, .mp3
                                            // type 3, and any other extension type 4.
                                            EvidenceViews.createEvidenceView(1, 0, eFile.getLocation_path(), eFile.getFile_url(), llFileBox, TakeFileActivity.this, 800, listener);
                                        } else if (newFile.getName().toLowerCase().endsWith(".mp4") || newFile.getName().toLowerCase().endsWith(".m4a")) {
                                            EvidenceViews.createEvidenceView(2, 0, eFile.getLocation_path(), eFile.getFile_url(), llFileBox, TakeFileActivity.this, 800, listener);
                                        } else if (newFile.getName().toLowerCase().endsWith(".mp3")) {
                                            EvidenceViews.createEvidenceView(3, 0, eFile.getLocation_path(), eFile.getFile_url(), llFileBox, TakeFileActivity.this, 800, listener);
                                        } else {
                                            EvidenceViews.createEvidenceView(4, 0, eFile.getLocation_path(), eFile.getFile_url(), llFileBox, TakeFileActivity.this, 800, listener);
                                        }

                                        promptUpload(detail, TakeFileActivity.this);
                                    } else {
                                        showToast("存储在本地的文件不存在，请重新取证");
                                        // With the stored file gone, btnDone is hidden so that
                                        // submitEvidence cannot run on a missing path.
                                        btnDone.setVisibility(View.GONE);
                                    }
                                } else {
                                    showToast("获取本地证据出错");
                                    btnDone.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(model.getMessage());
                                btnDone.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo error) {
                            dismissProgressDialog();
                            // Like each failure branch in onSuccess, the network-failure path
                            // hides btnDone, leaving the screen read-only.
                            btnDone.setVisibility(View.GONE);
                            showToast(error.message);
                        }
                    });

            // Returning here keeps the file picker from opening in the reopen case.
            return;
        }
        openFilePicker();
    }

    private void openFilePicker() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The picker opens only if the permission is granted; a denial leaves the screen with no
        // file and no message.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                //选择文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 805 is the value onActivityResult matches.
                startActivityForResult(intent, 805);
            }
        });
    }

    private void loadEvidenceFromIntent() {
        // Null when the activity was started without an "evidence" extra, which sends loadData
        // down the picker branch.
        this.evidenceDetail = (EvidenceDetail) this.getIntent().getSerializableExtra("evidence");
    }

    public void submitEvidence() {
        // Both coordinates must be non-empty and not the literal "0"; otherwise submission stops
        // with a toast before any hashing or network work.
        if (TextUtils.isEmpty(longitude) || longitude.equals("0") || latitude.equals("0") || TextUtils.isEmpty(latitude)) {
            showToast("无法获取定位");
            return;
        }

        long tsize = 0;
        String contents = "[";
        int index = 0;
        // This local list shadows the inherited evidenceList. The record goes into both, but only
        // the local list feeds the JSON below.
        List<FileRecord> evidenceList = new ArrayList<>();

        FileRecord record = new FileRecord();
        record.setFileSize(new File(filePath).length());
        record.setLocalPath(filePath);
        // The file's SHA-256 is stored through setFileHash and sent below as file_hash.
        record.setFileHash(FileUtils.getFileSha256(new File(filePath)));
        this.evidenceList.clear();
        this.evidenceList.add(record);

        evidenceList.add(record);
        List<FileRecord> viewList = evidenceList;


        int count = viewList.size();

        // build the file list JSON by hand
        for (FileRecord fileRecord : viewList) {
            index++;
            long filesize = fileRecord.getFileSize();
            tsize = tsize + filesize;
            // Backslashes are escaped before quotes, so the path C:\x"y becomes C:\\x\"y; in the
            // reverse order, the backslash added before the quote would itself be doubled.
            String item = "{\"location_path\":\"" + fileRecord.getLocalPath().replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"file_size\":" + filesize + ",\"file_hash\":\"" + fileRecord.getFileHash() + "\"}";
            // A comma follows every item except the last; with the single record here, count is 1
            // and the result is [{...}] with no trailing comma.
            if (index < count) {
                item = item + ",";
            }

            contents = contents + item;
        }

        contents = contents + "]";

        // Total bytes are rounded up to whole megabytes for the dialog text; 0 bytes gives 0 and 1
        // byte gives 1.
        int filesize = (int) Math.ceil(tsize / 1024.0 / 1024.0);

        Request request = new Request();
        request.put("hash_sn", hashSn);
        request.put("file_type", 4);
        request.put("lng", longitude);
        request.put("lat", latitude);
        request.put("t_size", tsize);
        request.put("json", contents);
        request.put("is_pay", isPay);
        request.put("title", etTitle.getText().toString());

        String desc = "本次证据文件大小为" + filesize + "M";
        payFileSizeView.setText(desc);
        notEnoughFileSizeView.setText(desc);

        showProgressDialog();


        RemoteApi.createEvidence(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<CostRecord>>() {

            @Override
            public void onSuccess(ApiResponse<CostRecord> model) {
                dismissProgressDialog();
                if (model.isSuccess()) {
                    // The cost and the floored balance choose the dialog: a balance of 9.7 against
                    // a cost of 10 gives 9 < 10 and opens the low-balance dialog, while 10.2 gives
                    // 10 and opens the pay dialog.
                    cost = model.getData().getCost();
                    int amount = (int) Math.floor(model.getData().getAmount());
                    // Replaces hashSn with the order id from the response, which the pay button
                    // later sends as hash_sn.
                    hashSn = model.getData().getHashCn();
                    eventManager.post("EVENT_4", null);
                    if (amount < cost) {
                        notEnoughCostView.setText("将消耗" + cost + "代币");
                        notEnoughMoneyView.setText(Html.fromHtml(amount + "E币"));
                        notEnoughBalanceDialog.show();
                    } else {
                        payCostView.setText("将消耗" + cost + "代币");
                        payMoneyView.setText(Html.fromHtml(amount + "E币"));
                        payDialog.show();
                    }
                } else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo error) {
                dismissProgressDialog();
                showToast(error.message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 805) {
            // Clearing filePath first means a failed pick never leaves the previous file selected.
            filePath = "";
            // When no data comes back, for example after a cancelled pick, the activity closes.
            if (null != data) {
                Uri uri = data.getData();
                System.out.println(uri.toString());
                // UriPathUtils turns the Uri into a filesystem path; a null result leaves filePath
                // empty, which leads to the toast-and-finish branch.
                String path = UriPathUtils.getPath(this, uri);
                if (path != null) {
                    filePath = path;
                }
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    String filename = file.getName();
                    String filepath = file.toString();
                    long filesize = file.length();


                    tvFilename.setText(filename);
                    tvFilepath.setText(filepath);
                    tvCFilesize.setText(((int) Math.ceil(filesize / 1024.0 / 1024.0)) + "M");

                    // A single EFile with an empty hash describes the picked file for
                    // EvidenceViews.addEvidenceItems. llFileBox is the container, and a tap on an
                    // item goes to showZoomImage.
                    List<EFile> fileList = new ArrayList<>();
                    EFile eFile = new EFile();
                    eFile.setFile_hash("");
                    eFile.setLocation_path(filePath);
                    fileList.add(eFile);
                    EvidenceViews.addEvidenceItems(fileList, llFileBox, this, new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            showZoomImage((ImageView) v);
                        }
                    });


                } else {
                    showToast("无法获取文件");
                    this.finish();
                }
            } else {
                this.finish();
            }
        }
    }


    /**
     * For content Uris, returns the _data column of the first query row; for file Uris, returns
     * the Uri's path. It returns null for other schemes, for an empty cursor or when the query
     * throws, and the finally block always closes the cursor.
     */
    public String getPathFromUri(Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
