/*
 * Collects an invoice request from five inputs: company, amount, name, mobile and address.
 * loadData sets the input types and prefills mobile, address and real name from the current user.
 * It enables submit only while all five inputs hold text and lets through at most one submit click
 * every two seconds. submit rejects an amount of zero and sends the five texts as they were typed.
 * On success it shows a toast and leaves the screen, and otherwise it toasts the error.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.widget.DecimalInputFilter;
import com.welrobex.ezl.widget.InputViewItem;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.item_company_name) InputViewItem companyName;
    @BindView(R.id.item_money) InputViewItem money;
    @BindView(R.id.item_name) InputViewItem name;
    @BindView(R.id.item_mobile) InputViewItem mobile;
    @BindView(R.id.item_address) InputViewItem address;
    @BindView(R.id.btn_submit) Button btnSubmit;

    @Override
    public void loadData() {
        setTitle("发票");
        companyName.setEditTextInput(InputType.TYPE_CLASS_TEXT, 5);
        money.setEditTextInput(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL, 5);
        // setFilters replaces the whole filter array of the amount field with this single filter.
        money.getEditText().setFilters(new InputFilter[]{
                new DecimalInputFilter()
        });

        name.setEditTextInput(InputType.TYPE_CLASS_TEXT, 5);
        mobile.setEditTextInput(InputType.TYPE_CLASS_NUMBER, 5);
        address.setEditTextInput(InputType.TYPE_CLASS_TEXT, 6);

        // 基础信息填充
        UserInfo info = UserInfo.getCurrent();
        mobile.getEditText().setText(info.getMobile());
        address.getEditText().setText(info.getAddress());
        name.getEditText().setText(info.getRealName());

        // submit is enabled only while every field has text
        Observable.combineLatest(RxTextView.textChangeEvents(companyName.getEditText()),
                RxTextView.textChangeEvents(money.getEditText()),
                RxTextView.textChangeEvents(name.getEditText()),
                RxTextView.textChangeEvents(mobile.getEditText()),
                RxTextView.textChangeEvents(address.getEditText()), (company, amount, realName, phone, addr) -> {
                    // combineLatest emits only after all five sources have emitted, and each
                    // source first emits the text it holds when subscribed, so the button state is
                    // set at once. With the three prefilled fields filled and company empty, the
                    // result is false.
                    return company.text().length() > 0
                            && amount.text().length() > 0
                            && realName.text().length() > 0
                            && phone.text().length() > 0
                            && addr.text().length() > 0;
                }).subscribe(canEnable -> {
            btnSubmit.setEnabled(canEnable);
        });

        // throttleFirst passes the first click and drops any more within two seconds, so a double
        // tap sends one request.
        RxView.clicks(btnSubmit)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(v -> {
                    submit();
                });
    }

    void submit() {
        // An empty amount cannot reach this point because the button stays disabled. Zero-valued
        // text such as "0" or "0.00" parses to 0 and is rejected, while "0.01" passes.
        if (Float.parseFloat(money.getEditText().getText().toString()) == 0) {
            showToast("发票金额不能为0");
            return;
        }

        Request request = new Request();
        request.put("title", companyName.getEditText().getText().toString());
        // The amount is sent as the typed text, not the parsed float, so "12.50" is sent as
        // "12.50".
        request.put("amount", money.getEditText().getText().toString());
        request.put("realname", name.getEditText().getText().toString());
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("address", address.getEditText().getText().toString());

        UserApi.submitInvoice(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> res) {
                        if (res.isSuccess()) {
                            showToast("操作成功");
                            // Leaving the screen only after a success keeps the form filled in
                            // when the server rejects it.
                            onBackPressed();
                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }
}
