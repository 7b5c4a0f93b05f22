/*
 * Shows a form for filing a rights claim about a work. It prefills name and mobile from the
 * current user, fetches the claim types and a service contact from the server, lets the user pick
 * a type, and posts the form. loadData starts the form request, enables submit only while title
 * and description both hold text, and throttles submit taps. typeNames and filterOptions are
 * filled together when the form loads and are read by the picker. The picked option's id is kept
 * in selectedTypeId, which submit requires, and a successful save closes the screen.
 */
package com.welrobex.ezl.ui.works.evid;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.works.WorksFilter;
import com.welrobex.ezl.utils.Logger;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.EditViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 作品维权
 */
public class RightsActivity extends BaseActivity {

    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.txt_type)
    TextView txt_type;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.txt_desp)
    EditText txt_desp;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.item_name)
    EditViewItem name;
    @BindView(R.id.mobile)
    EditViewItem mobile;
    /**
     * Picker labels, in the same order as filterOptions. Empty until the form response arrives, so
     * a picker opened earlier has no rows.
     */
    private List<String> typeNames = new ArrayList<>();
    private List<WorksFilter.FilterOption> filterOptions = new ArrayList<>();
    /**
     * Null until a type is picked in the picker, and submit refuses to send while it is null.
     */
    private Integer selectedTypeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_rights;
    }

    /**
     * Fills the contact fields synchronously from the current user, then asks the server for the
     * type options. The lists are filled later, on the main thread, when the response arrives.
     */
    private void loadRightForm() {
        name.getEditText().setText(UserInfo.getCurrent().getRealName());
        mobile.getEditText().setText(UserInfo.getCurrent().getMobile());
        Request request = new Request();
        RemoteApi.getRightForm(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<WorksFilter>>() {
            @Override
            public void onSuccess(ApiResponse<WorksFilter> response) {
                if (response.isSuccess()) {
                    // The server's keyword is shown after the fixed prefix, e.g. a keyword "abc"
                    // displays as "联系客服：abc".
                    txt_cservice.setText("联系客服：" + response.getData().getKeyword());
                    // Both lists are appended to and never cleared, so each call to this method
                    // adds another copy of every option.
                    filterOptions.addAll(response.getData().getOptions());
                    for (WorksFilter.FilterOption filterOption : response.getData().getOptions()) {
                        typeNames.add(filterOption.optionName);
                    }
                } else {
                    // On a server-side refusal the lists stay empty and only the message is shown.
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                showToast(errorInfo.message);
            }
        });
    }

    @Override
    public void loadData() {
        setTitle("作品维权");
        getTitleBar().setRightButtonText("维权记录");
        txt_tips.setText("作品维权介绍");
        txt_tips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_qs_mark, 0, 0, 0);
        loadRightForm();

        // submit is enabled only while both title and description are non-empty
        Observable.combineLatest(RxTextView.textChangeEvents(edt_content), RxTextView.textChangeEvents(txt_desp), (title, desc) -> title.text().length() > 0 && desc.text().length() > 0).subscribe(enabled -> {
            // Receives true only when both lengths are above zero. For example, title "a" with an
            // empty description gives false, so the button stays disabled.
            btnSubmit.setEnabled(enabled);
        });
        // ignore repeated taps within one second
        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe((view) -> {
            // throttleFirst passes the first tap and drops any further taps in the next second, so
            // a quick double tap sends one saveRight request.
            submit();
        });
    }

    /**
     * The title bar's right button, labelled 维权记录, opens the list of past claims after the base
     * class has handled the click.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        navigateTo(RightsListActivity.class);
    }

    @OnClick(R.id.txt_tips)
    void clickTips() {
        // Opens the introduction page in the in-app web view, with the tip text as the page title.
        WebViewActivity.start(this, "http://api.service.example/info/right", "作品维权介绍");
    }

    /**
     * Builds a new single-column picker on each tap, filled from typeNames. The keyboard is closed
     * first so it is not left open over the picker.
     */
    @OnClick(R.id.txt_type)
    void clickType(View view) {
        hideKeyboard(view.getWindowToken());
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards the index against typeNames. While the list is empty, every index is out
                // of range and the selection is ignored.
                if (options1 < 0 || options1 >= typeNames.size()) {
                    return;
                }
                String text = typeNames.get(options1);
                Logger.verbose(text);
                txt_type.setText(text);
                // The id is found by matching the label text rather than the index. The loop does
                // not stop at the first match, so if two options share a name, the id of the last
                // one wins.
                for (WorksFilter.FilterOption filterOption : filterOptions) {
                    if (filterOption.optionName.equals(text)) {
                        selectedTypeId = filterOption.optionId;
                    }
                }
            }
        }).setTitleText("维权类型")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(20)
                .setOutSideCancelable(false).build();
        pickerView.setPicker(typeNames);
        pickerView.show();
    }

    /**
     * Sends the picked type id with the title from edt_content, the content from txt_desp, and the
     * name and mobile as they stand in their fields. The button state only checks title and
     * description, so the type is checked here.
     */
    void submit() {
        if (selectedTypeId == null) {
            showToast("请选择维权类型");
            return;
        }

        Request request = new Request();
        request.put("typeid", selectedTypeId);
        request.put("title", edt_content.getText().toString());
        request.put("content", txt_desp.getText().toString());
        request.put("realname", name.getEditText().getText().toString());
        request.put("mobile", mobile.getEditText().getText().toString());

        RemoteApi.saveRight(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyData> response) {
                if (response.isSuccess()) {
                    // Leaves the screen once the server accepts the claim. Failures keep the form
                    // open with its input intact.
                    onBackPressed();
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
}
