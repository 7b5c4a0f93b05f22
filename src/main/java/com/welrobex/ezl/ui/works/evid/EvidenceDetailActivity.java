/*
 * Shows one evidence record fetched from the server, or acts as a relay that opens a capture
 * screen and passes its result back. readIntent runs first and sets hashSn and checkId, which
 * loadDetail then sends to the evidence-info call. The response fills the labels and builds a row
 * per file in llChainFile. Tapping an image row opens a full-screen zoom dialog built by
 * setupDialog, tapping the title opens a check screen for the same hash, and the copy button puts
 * the hash on the clipboard. When an evidence object arrives in the intent, the capture screen's
 * result becomes this activity's result and the activity finishes.
 */
package com.welrobex.ezl.ui.works.evid;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.EFile;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.ui.RecordActivity;
import com.welrobex.ezl.ui.SendCheckActivity;
import com.welrobex.ezl.ui.TakeFileActivity;
import com.welrobex.ezl.ui.TakePhotoActivity;
import com.welrobex.ezl.ui.TakeVideoActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.EvidenceViews;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class EvidenceDetailActivity extends BaseActivity {

    @BindView(R.id.image_ico)
    ImageView imageICO;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_evi_count)
    TextView tvEviCount;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_evi_date)
    TextView tvDate;
    @BindView(R.id.tv_hash_sn)
    TextView tvHashSn;
    @BindView(R.id.tv_sha1_hash_sn)
    TextView tvSha1HashSn;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_chain_info)
    LinearLayout llChainInfo;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_chain_file)
    LinearLayout llChainFile;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.imgBtnCopy)
    ImageButton imgBtnCopy;
    /**
     * Full-screen zoom dialog and its image view, created once by setupDialog and reused by every
     * showZoomImage call.
     */
    protected Dialog dialog;
    protected PhotoView photoView;
    protected PhotoViewAttacher photoAttacher;
    /**
     * Hash of the evidence read from the intent; it keys the detail request, the check screen
     * extra and the clipboard text.
     */
    private String hashSn;
    /**
     * Any non-empty value makes hasCheck true, which shows the chain info, user and file panels.
     */
    private String check = "true";
    /**
     * Sent with the detail request as checkid; it is 0 when the intent has no such extra.
     */
    private int checkId;

    /**
     * Builds the zoom dialog at full width and height. The close button, through the debounced
     * listener, and a plain tap on the image both dismiss it. The PhotoViewAttacher gives
     * photoView its pinch and pan zoom.
     */
    private void setupDialog() {
        dialog = new Dialog(this, R.style.ScsDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_image_zoom);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.btn_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        photoView = dialog.findViewById(R.id.photoView);

        photoView.setOnClickListener(v -> dialog.dismiss());
        photoAttacher = new PhotoViewAttacher(photoView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_evidence_detail;
    }

    /**
     * Order matters here. readIntent must come before loadDetail because the request reads hashSn
     * and checkId. setupDialog must have run before any file row is tapped, because showZoomImage
     * uses photoView and photoAttacher.
     */
    @Override
    public void loadData() {
        setTitle("证据信息");
        System.out.println(check);
        readIntent();
        loadDetail();
        setupDialog();


        llTitle.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the check screen for the same hash; the extra is null if the intent
                // carried none.
                Intent intent = new Intent(EvidenceDetailActivity.this, SendCheckActivity.class);
                intent.putExtra("hash_sn", hashSn);
                startActivity(intent);
            }
        });

        // 复制哈希串
        imgBtnCopy.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies the raw hash string, not the displayed title.
                ClipData mClipData = ClipData.newPlainText("Label", hashSn);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("已复制");
            }
        });
    }

    /**
     * Reads the extras into fields and decides how the screen behaves. With an evidence object it
     * opens the capture screen for that evidence's type, and the result returns through
     * onActivityResult. Without one, it makes the three chain panels visible or gone according to
     * hasCheck.
     */
    public void readIntent() {
        Intent intent = getIntent();

        // Any non-null refresh_evidence value, whatever its text, posts EVENT_4 through
        // eventManager.
        if (intent.getStringExtra("refresh_evidence") != null) {
            eventManager.post("EVENT_4", null);
        }
        hashSn = intent.getStringExtra("hash_sn");
        check = intent.getStringExtra("check");
        check = "true";
        checkId = intent.getIntExtra("checkid", 0);
        EvidenceDetail evidenceDetail = (EvidenceDetail) intent.getSerializableExtra("evidence");
        if (evidenceDetail != null) {
            // An evidence passed in is handed on to the matching capture screen
            switch (evidenceDetail.getType()) {
                // Request codes 801 to 804 match types 1 to 4, and any other type opens nothing.
                // onActivityResult treats only 801 specially, returning a list of paths, while the
                // other codes return one path.
                case 1:
                    Intent intent1 = new Intent(this, TakePhotoActivity.class);
                    intent1.putExtra("evidence", evidenceDetail);
                    startActivityForResult(intent1, 801);
                    break;
                case 2:
                    Intent intent2 = new Intent(this, TakeVideoActivity.class);
                    intent2.putExtra("evidence", evidenceDetail);
                    startActivityForResult(intent2, 802);
                    break;
                case 3:
                    Intent intent3 = new Intent(this, RecordActivity.class);
                    intent3.putExtra("evidence", evidenceDetail);
                    startActivityForResult(intent3, 803);
                    break;
                case 4:
                    Intent intent4 = new Intent(this, TakeFileActivity.class);
                    intent4.putExtra("evidence", evidenceDetail);
                    startActivityForResult(intent4, 804);
                    break;
            }
        } else {
            if (hasCheck()) {
                llChainInfo.setVisibility(View.VISIBLE);
                llUser.setVisibility(View.VISIBLE);
                llChainFile.setVisibility(View.VISIBLE);
            } else {
                llChainInfo.setVisibility(View.GONE);
                llUser.setVisibility(View.GONE);
                llChainFile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True for any non-null, non-empty check string.
     */
    public boolean hasCheck() {
        return check != null && !TextUtils.isEmpty(check);
    }

    /**
     * Sends hash_sn and checkid to the evidence-info endpoint behind a progress dialog, which both
     * callbacks dismiss. On success the labels are filled; a response whose isSuccess is false
     * only shows its message.
     */
    public void loadDetail() {
        Request request = new Request();


        request.put("hash_sn", hashSn);
        request.put("checkid", checkId);
        showProgressDialog();
        RemoteApi.getEvidenceInfo(request).compose(RxTransformers.ioToMainForActivity(EvidenceDetailActivity.this))
                .subscribe(new ApiSubscriber<ApiResponse<EvidenceDetail>>() {
                    @Override
                    public void onSuccess(ApiResponse<EvidenceDetail> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {

                            EvidenceDetail evi = response.getData();
                            // Duration in seconds becomes minutes and seconds: 125 gives 125 / 60
                            // = 2 and 125 % 60 = 5. Types 1 and 4 replace this with an item count,
                            // and an unknown type clears it.
                            int duration = evi.getDuration();
                            System.out.println(duration);
                            int length = duration % 60;
                            String count = (duration / 60) + "分" + length + "秒";
                            String title = evi.getTitle();
                            // Falls back to the hash when the title is null or empty.
                            if (TextUtils.isEmpty(title)) {
                                title = evi.getHash_sn();
                            }
                            String typeTXT = "";
                            // Type picks the label prefix and the icon. Only type 4 hides the
                            // location row, and an unknown type leaves the prefix empty.
                            switch (evi.getType()) {
                                case 1:
                                    typeTXT = "照片证据:";
                                    count = evi.getCount() + "张";
                                    imageICO.setBackground(getResources().getDrawable(R.mipmap.ic_photo));
                                    break;
                                case 2:
                                    typeTXT = "视频证据:";
                                    imageICO.setBackground(getResources().getDrawable(R.mipmap.ic_video));
                                    break;
                                case 3:
                                    typeTXT = "录音证据:";
                                    imageICO.setBackground(getResources().getDrawable(R.mipmap.ic_record));
                                    break;
                                case 4:
                                    typeTXT = "上传证据:";
                                    count = evi.getCount() + "个";
                                    imageICO.setBackground(getResources().getDrawable(R.mipmap.ic_file));
                                    llLocation.setVisibility(View.GONE);
                                    break;
                                default:
                                    count = "";
                                    break;
                            }


                            tvTitle.setText(typeTXT + title);
                            tvEviCount.setText(count);
                            // File size is shown with an M suffix appended to the raw value.
                            tvFileSize.setText(evi.getFilesize() + "M");
                            tvLocation.setText(evi.getLocation());
                            tvDate.setText(evi.getDate());
                            tvHashSn.setText(evi.getHash_sn());
                            tvSha1HashSn.setText(evi.getChain_hash());
                            tvUser.setText(evi.getUser());
                            // Files are added as rows under llChainFile only when the list is
                            // non-null; each row's click passes its ImageView to showZoomImage.
                            if (evi.getFiles() != null) {
                                List<EFile> eFiles = evi.getFiles();
                                EvidenceViews.addEvidenceItems(eFiles, llChainFile, EvidenceDetailActivity.this, new DebouncedClickListener() {
                                    @Override
                                    protected void onDebouncedClick(View v) {
                                        showZoomImage((ImageView) v);

                                    }
                                });
                            }

                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }

    /**
     * Reached after a capture screen started by readIntent returns. A null data intent finishes
     * without setting a result. Otherwise the request code is passed on under code, with the paths
     * list for 801 or the single path for the other codes. This activity then finishes with
     * RESULT_OK whatever resultCode the capture screen gave.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        if (data == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("code", requestCode);
        if (requestCode == 801) {
            intent.putStringArrayListExtra("paths", data.getStringArrayListExtra("paths"));
        } else
            intent.putExtra("path", data.getStringExtra("path"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the tapped image's drawable in the zoom view; update() makes the attacher recompute
     * its scale for the new drawable before the dialog appears.
     */
    private void showZoomImage(ImageView v) {
        photoView.setImageDrawable(v.getDrawable());

        photoAttacher.update();
        dialog.show();
    }


}
