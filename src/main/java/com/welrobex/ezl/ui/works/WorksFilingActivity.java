/*
 * Collects a works-filing form, saves it with RemoteApi.saveWorks, and then completes the filing
 * with RemoteApi.payWorks using a payment option the user picks in a dialog. onCreate copies the
 * intent extras into worksInfo, which is bound to the layout. It then builds the non-cancelable
 * save-limit dialog and requests the category options. The authorNames and authorHints lists are
 * kept index-aligned. Between them they drive the tag row, the author editor round-trips and the
 * "people" parameter. A successful save is the only place that sets worksId, fills adapter and
 * shows the dialog, so that save must finish before the dialog's submit button can reach
 * fileWorks.
 */
package com.welrobex.ezl.ui.works;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.MoneyAdapter;
import com.welrobex.ezl.base.BaseBindActivity;
import com.welrobex.ezl.binding.WorksFilingBinding;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.UploadHistory;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.model.works.WorksBanner;
import com.welrobex.ezl.model.works.WorksExtendBean;
import com.welrobex.ezl.model.works.WorksType;
import com.welrobex.ezl.ui.usercenter.CompanyCertActivity;
import com.welrobex.ezl.ui.usercenter.UserCertActivity;
import com.welrobex.ezl.utils.DateUtils;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.Logger;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.schedulers.Schedulers;

public class WorksFilingActivity extends BaseBindActivity<WorksFilingBinding> {


    /**
     * Null until saveWorks succeeds. The dialog's close button passes it to the detail screen, and
     * fileWorks refuses to send anything while it is null.
     */
    private String worksId;
    /**
     * A new adapter is built on each successful save. The dialog's submit handler reads the
     * selected flags of its items.
     */
    MoneyAdapter adapter;
    private Dialog dialog;
    private TextView fileSizeText;
    private XRecyclerView recyclerView;
    private View closeView;
    private Button submitButton;
    /**
     * Size in megabytes, rounded half-up to two decimals. The intent's HINT byte count is divided
     * by 1024*1024, so 5,242,880 gives 5.00. A digits-only server file size is divided by 1024
     * once, so "3072" gives 3.00.
     */
    private BigDecimal fileSizeMb;
    private CheckBox scoreCheckBox;
    /**
     * "0" is the sentinel for no payment option chosen, and both the submit handler and fileWorks
     * test for it.
     */
    private String payId = "0";

    private List<WorksBanner.BannerItem> typeList = new ArrayList<>();
    /**
     * Titles of typeList in the same order, so a picker index into typeNames also identifies the
     * matching item. It stays empty until loadWorksTypes succeeds.
     */
    private List<String> typeNames = new ArrayList<>();
    /**
     * Shared by both date pickers, so it holds whichever date was picked last.
     */
    private String selectedDate;

    private WorksExtendBean worksInfo;
    /**
     * From the type-form response. It is handed to the author screen only while no author has been
     * added yet.
     */
    private WorksType.VerifyData verifyData;
    // 作者（权利人）名称
    List<String> authorNames = new ArrayList<>();
    /**
     * Index-aligned with authorNames: entry i of each list describes the same author. Hints act as
     * the key for de-duplication and edit lookups, and are what gets joined into the "people"
     * request parameter.
     */
    List<String> authorHints = new ArrayList<>();

    // 标签布局属性
    private LinearLayout.LayoutParams tagLayoutParams;
    private int tagPaddingH, tagPaddingV, tagMarginEnd;
    private String peopleNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_works_filing);
        setTitle("作品备案");

        worksInfo = new WorksExtendBean();

        if (null != getIntent()) {
            worksInfo.setLicense(getIntent().getStringExtra("DATA"));
            // The same TYPE extra, with the same default of 4, is sent as file_type by
            // loadWorksTypes and worksSubmit. deleteDraftHistory also reads it through getCount.
            worksInfo.setCount(getIntent().getIntExtra("TYPE", 4));
            fileSizeMb = new BigDecimal(getIntent().getLongExtra("HINT", 0)).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        }

        // 标签属性
        tagPaddingH = DensityUtils.dp2px(this, 8);
        tagPaddingV = DensityUtils.dp2px(this, 4);
        tagMarginEnd = DensityUtils.dp2px(this, 10);
        // One LayoutParams instance is reused for every author tag. Each tag gets a 10dp end
        // margin and vertical centring.
        tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        tagLayoutParams.setMargins(0, 0, tagMarginEnd, 0);

        // Must run before any save response arrives, because the save callback writes into the
        // views found here.
        initSaveLimitDialog();
        binding.setWorksModel(worksInfo);

        loadWorksTypes();

        showContent();
        // The agreement checkbox starts ticked, so worksSubmit passes the agreement check unless
        // the user unticks it.
        binding.checkBox.setChecked(true);
    }

    /**
     * The dialog is set non-cancelable, so only the close icon or a successful payment leaves it.
     * Its width is 95% of the display, for example 1080px gives 1026px.
     */
    private void initSaveLimitDialog() {
        dialog = new Dialog(this, R.style.ScsDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_savelimit_layout);
        Window window = dialog.getWindow();
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.95);
        window.setAttributes(layoutParams);
        fileSizeText = dialog.findViewById(R.id.dg_title);
        scoreCheckBox = dialog.findViewById(R.id.cb_score);
        recyclerView = dialog.findViewById(R.id.xrv);
        closeView = dialog.findViewById(R.id.iv_close);
        submitButton = dialog.findViewById(R.id.dg_submit);
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                dialog.dismiss();
                // By this point the works has already been saved, so closing opens the detail view
                // for worksId in "self" mode and finishes this screen.
                Intent intent = new Intent(WorksFilingActivity.this, WorksDetailActivity.class);
                intent.putExtra("DATA", worksId);
                intent.putExtra("TYPE", "self");
                startActivity(intent);
                WorksFilingActivity.this.finish();
            }
        });

        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // If several items are flagged, the last selected one wins. If nothing is selected
                // now, payId is "0".
                payId = "0";
                if (null != adapter && adapter.getItems().size() > 0) {
                    for (PayRecord.PayDetail pay : adapter.getItems()) {
                        if (pay.selected) {
                            payId = pay.getPayId();
                        }
                    }
                }


                // Reached when the list is empty or nothing is flagged. The user is asked to
                // choose a storage period and no request is sent.
                if ("0".equals(payId)) {
                    showToast("请选择需要保存到年限");
                    return;
                }

                fileWorks(payId, worksId);
            }
        });

    }

    /**
     * Titles are appended in server order so that typeNames indices match typeList. showContent is
     * called again once the data arrives. On failure the type list stays empty and the picker
     * offers nothing.
     */
    private void loadWorksTypes() {
        Request request = new Request();
        request.put("file_type", getIntent().getIntExtra("TYPE", 4));

        RemoteApi.getWorksAddForm(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<WorksType>>() {
                    @Override
                    public void onSuccess(ApiResponse<WorksType> response) {
                        if (response.isSuccess()) {
                            typeList = response.getData().getBannerItems();
                            for (WorksBanner.BannerItem item : typeList) {
                                typeNames.add(item.getTitle());
                            }
                            verifyData = response.getData().getVerifyData();

                            showContent();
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

    public void clickWorksAuthor(View view) {
        hideKeyboard(view.getWindowToken());

        Intent intent = new Intent(this, WorksAuthorAddActivity.class);
        // Verification data goes along only for the first author. Once any author exists the
        // screen opens without it. The result returns under request code 200.
        if (authorHints == null || authorHints.size() == 0) {
            intent.putExtra("DATA", verifyData);
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Rebuilds every tag from scratch, and only when both lists have equal length, so a size
     * mismatch leaves the old tags in place. Each tag captures its own index and, when clicked,
     * opens the editor with that author's hint under request code 201.
     */
    private void refreshAuthorTags() {
        if (authorNames != null && authorHints != null && authorNames.size() == authorHints.size()) {
            binding.container.removeAllViews();
            for (int i = 0; i < authorNames.size(); i++) {
                TextView tagView = new TextView(this);
                tagView.setLayoutParams(tagLayoutParams);
                tagView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
                tagView.setBackground(getResources().getDrawable(R.drawable.round_r4_s1_4_p80));
                tagView.setTextColor(getResources().getColor(R.color.btn_red));
                tagView.setTextSize(12);
                tagView.setText(authorNames.get(i));

                final int index = i;
                tagView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        Intent intent = new Intent(WorksFilingActivity.this, WorksAuthorAddActivity.class);
                        intent.putExtra("HINT", authorHints.get(index));
                        startActivityForResult(intent, 201);
                    }
                });

                binding.container.addView(tagView);
            }
        }
    }

    public void clickWorksDoneTime(View view) {
        hideKeyboard(view.getWindowToken());
        TimePickerView dateFirst = new TimePickerView.Builder(this, (date, v1) -> {
            selectedDate = DateUtils.format(date);
            // The finish date is stored through setAuthor, which worksSubmit sends as fin_time.
            // The picker opens on today's date.
            worksInfo.setAuthor(selectedDate);
            binding.itemPrimary.getChoose().setText(selectedDate);
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();

        dateFirst.setDate(Calendar.getInstance());
        dateFirst.show();
    }

    public void clickWorksPubTime(View view) {
        hideKeyboard(view.getWindowToken());
        TimePickerView picker = new TimePickerView.Builder(this, (date, v) -> {
            selectedDate = DateUtils.format(date);
            // The publication date is stored through setSummary, which worksSubmit sends as
            // publish_time.
            worksInfo.setSummary(selectedDate);
            binding.itemSecondary.getChoose().setText(selectedDate);
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();

        picker.setDate(Calendar.getInstance());
        picker.show();
    }

    public void clickWorksType(View view) {
        hideKeyboard(view.getWindowToken());

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Guards against an empty typeNames, for example when the type request failed, or
                // an out-of-range wheel position.
                if (options1 < 0 || options1 >= typeNames.size()) {
                    return;
                }
                String text = typeNames.get(options1);
                binding.itemTertiary.getChoose().setText(text);

                // The title is what the user sees, but the matching item's subtitle is what gets
                // stored through setTitle and sent as cid. Only the first title match is used.
                for (WorksBanner.BannerItem item : typeList) {
                    if (item.getTitle().equals(text)) {
                        worksInfo.setTitle(item.getSubtitle());
                        break;
                    }
                }
            }
        }).setTitleText("作品分类选择")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setCancelText("取消").setSubmitText("完成")
                .setContentTextSize(20)
                .setSelectOptions(typeNames.indexOf(binding.itemTertiary.getChoose().getText()))
                .setOutSideCancelable(false)
                .build();

        optionsPickerView.setPicker(typeNames);
        optionsPickerView.show();
    }

    public void clickTerms(View view) {
        // Opens the filing agreement page in the in-app web view, showing a loading message while
        // it loads.
        WebViewActivity.start(view.getContext(), "http://api.works-filing.example/info/agreement", "加载中...");
    }

    private void deleteDraftHistory() {
        // Runs only for file types 2 and 3. The draft key is a hash of the current uid, the type,
        // the file URL and "0", concatenated in that order. At most the first matching record is
        // deleted.
        if (2 == worksInfo.getCount() || 3 == worksInfo.getCount()) {
            // 提交成功，删除草稿缓存
            List<UploadHistory> records = DataSupport.where("filesn = ?", HashUtils.hash(UserInfo.getCurrent().getUid()
                    + worksInfo.getCount()
                    + worksInfo.getLicense()
                    + "0"))
                    .find(UploadHistory.class);

            if (null != records && records.size() > 0) {
                records.get(0).delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed author screens change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 200:
                if (null != data) {
                    String result = data.getStringExtra("DATA");
                    String hint = data.getStringExtra("HINT");
                    // An author is added only when both the name and the hint are non-empty and
                    // the hint is not already listed. For example, with hints [a], a returned hint
                    // a is ignored.
                    if (!StringUtils.isEmpty(result) && !StringUtils.isEmpty(hint)) {
                        boolean toAdd = true;
                        for (String item : authorHints) {
                            if(item.equals(hint)){
                                toAdd = false;
                            }
                        }
                        if (toAdd) {
                            authorHints.add(hint);
                            authorNames.add(result);
                            refreshAuthorTags();
                        }
                    }
                }
                break;
            case 201:
                if (null != data) {
                    String result = data.getStringExtra("DATA");
                    String hint = data.getStringExtra("HINT");
                    boolean common = data.getBooleanExtra("common", false);
                    int index = -1;
                    // The edited author is found by hint. If no hint matches, index stays -1 and
                    // the lists are untouched.
                    for (int i = 0; i < authorHints.size(); i++) {
                        if (authorHints.get(i).equals(hint)) {
                            index = i;
                            break;
                        }
                    }

                    if (index > -1) {
                        // The "common" flag means removal: both entries at the index are dropped.
                        // Otherwise only the name at that index is replaced and the hint stays.
                        if (common) {
                            authorHints.remove(index);
                            authorNames.remove(index);
                            showToast("删除成功");
                        } else {
                            authorNames.remove(index);
                            authorNames.add(index, result);
                        }
                        refreshAuthorTags();
                    }
                }
                break;
        }
    }

    public void worksSubmit(View view) {
        // 表单验证
        if (StringUtils.isEmpty(worksInfo.getLicense())) {
            showToast("文件地址错误，请返回上一页重新上传");
            return;
        } else if (StringUtils.isEmpty(worksInfo.getSource())) {
            showToast("请输入作品备案说明");
            return;
        }


        // Both switch values are written into worksInfo before the agreement check, so they are
        // stored even when that check stops the submit.
        worksInfo.setCategory(binding.switchFirst.isChecked() ? "1" : "0");
        worksInfo.setPublisher(binding.switchSecond.isChecked() ? "1" : "0");


        if (!binding.checkBox.isChecked()) {
            showToast("需先同意备案承诺书");
            return;
        }

        // Joins the hints with commas and trims the trailing one, so [x, y] becomes "x,y". It
        // stays null when there are no authors.
        peopleNames = null;
        if (null != authorHints && authorHints.size() > 0) {
            for (String name : authorHints) {
                peopleNames = (peopleNames == null ? "" : peopleNames) + name + ",";
            }

            if (!StringUtils.isEmpty(peopleNames) && peopleNames.endsWith(",")) {
                peopleNames = peopleNames.substring(0, peopleNames.length() - 1);
            }
        }

        // 请求参数
        Request request = new Request();
        // Maps the bean fields to request keys. title holds the category subtitle, author holds
        // the finish date, summary holds the publication date and category holds the open flag.
        request.put("file_type", worksInfo.getCount());
        request.put("file_url", worksInfo.getLicense());
        request.put("cid", worksInfo.getTitle());
        request.put("work_name", worksInfo.getCover());
        request.put("fin_time", worksInfo.getAuthor());
        request.put("is_publish", worksInfo.getPublisher());
        request.put("publish_time", worksInfo.getSummary());
        request.put("is_open", worksInfo.getCategory());
        request.put("people", peopleNames);
        request.put("remark", worksInfo.getSource());

        // The progress dialog is dismissed in every branch below, including failure.
        showProgressDialog();
        RemoteApi.saveWorks(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<PayRecord>>() {
                    @Override
                    public void onSuccess(ApiResponse<PayRecord> response) {
                        if (response.isSuccess()) {
                            Logger.verbose(response.toString());
                            // The draft cache is removed as soon as the save succeeds, before any
                            // payment is made.
                            deleteDraftHistory();
                            worksId = response.getData().getWorksId();
                            dismissLoading();
                            LinearLayoutManager manager = new LinearLayoutManager(WorksFilingActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setPullRefreshEnabled(false);
                            recyclerView.setLoadingMoreEnabled(false);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setHasFixedSize(false);

                            adapter = new MoneyAdapter();
                            adapter.addAll(response.getData().getPayList());
                            recyclerView.setAdapter(adapter);
                            // Replaces the intent-based size only when the server value is
                            // non-empty and all digits, which keeps the BigDecimal parse from
                            // failing.
                            if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isDigitsOnly(response.getData().getFileSize())) {
                                fileSizeMb = new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP);
                            }

                            fileSizeText.setText(Html.fromHtml("你上传的作品文件大小为：<font color='#f7b94c'>" + fileSizeMb + "</font>M"));
                            // The remark is read as a points count and the memo as the amount it
                            // can offset. When the count is missing or not above zero, the points
                            // checkbox is hidden.
                            if(!StringUtils.isEmpty(response.getData().getRemark()) && Integer.valueOf(response.getData().getRemark()) > 0){
                                scoreCheckBox.setText("您当前有积分" + response.getData().getRemark() + "，可抵扣" + response.getData().getMemo() + "元");
                            }else {
                                scoreCheckBox.setVisibility(View.GONE);
                            }

                            // Shown only after the adapter, size text and points line are filled
                            // in, so the dialog never displays stale data from an earlier save.
                            dialog.show();
                        } else {
                            dismissLoading();

                            // For response code 2043, user type 1 is sent to personal
                            // certification and type 2 to company certification. Any other user
                            // type gets no feedback.
                            if (response.getCode() == 2043) {
                                if (UserInfo.getCurrent().getUserType() == 1) {
                                    navigateTo(UserCertActivity.class);
                                } else if (UserInfo.getCurrent().getUserType() == 2) {
                                    navigateTo(CompanyCertActivity.class);
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                        dismissLoading();
                    }
                });
    }

    private void fileWorks(String payId, String worksId) {
        // Both the dialog's choice and a saved works id are required. Otherwise a retry message is
        // shown and nothing is sent.
        if (!"0".equals(payId) && null != worksId) {
            Request request = new Request();
            request.put("works_id", worksId);
            request.put("payid", payId);
            // Sends score 1 when the points checkbox is ticked and 0 otherwise.
            request.put("score",scoreCheckBox.isChecked() ? 1 : 0);

            RemoteApi.payWorks(request.getRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                        @Override
                        public void onSuccess(ApiResponse<EmptyData> response) {
                            if (response.isSuccess()) {
                                showToast("备案成功");
                                // RESULT_OK tells the caller that filing completed before this
                                // screen closes.
                                setResult(RESULT_OK);
                                WorksFilingActivity.this.finish();
                            } else {
                                // Response code 2048 leads to FundsEmptyActivity. Other errors
                                // show the server message and leave the dialog open for another
                                // try.
                                if (response.getCode() == 2048) {
                                    navigateTo(FundsEmptyActivity.class);
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(ErrorHelper.ErrorInfo error) {
                            showToast(error.message);
                        }
                    });
        } else {
            showToast("请稍后再试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids Android's
        // leaked-window error.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
