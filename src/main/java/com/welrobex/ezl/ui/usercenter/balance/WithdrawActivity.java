/*
 * Collects a withdrawal amount, an account type and an account, then posts them to the user API.
 * loadData sets the starting type and the input limits. It also wires two RxBinding streams: one
 * turns the submit button on and off, the other throttles its clicks into submit. showType
 * switches the account type through an action sheet, and payType carries that choice into the
 * request that submit builds. A successful response closes the screen, and the server's message is
 * shown either way.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.widget.ActionSheet;
import com.welrobex.ezl.widget.DecimalInputFilter;
import com.welrobex.ezl.widget.InputViewItem;
import com.welrobex.ezl.widget.TextViewItem;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class WithdrawActivity extends BaseActivity{
	@BindView(R.id.item_withraw_money)
	InputViewItem money;
	@BindView(R.id.item_type)
	TextViewItem type;
	@BindView(R.id.item_withraw_account)
	InputViewItem account;
	@BindView(R.id.btn_submit)
	Button btnSubmit;

	/**
	 * Sent as account_type: 1 for the first choice in showType and 2 for the second. It starts at
	 * 1 to match the label that loadData shows first.
	 */
	private int payType = 1;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_withraw;
	}

	@Override
	public void loadData() {
		setTitle("提现");
		
		type.setTextView(getString(R.string.type_wechat));
		account.getEditText().setText("");
		account.getEditText().setHint("请输入微信账号");
		money.setEditTextInput(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, 5);
		// setFilters replaces the field's whole filter array, so DecimalInputFilter becomes the
		// only InputFilter on the amount field.
		money.getEditText().setFilters(new InputFilter[]{new DecimalInputFilter()});
		account.setEditTextInput(InputType.TYPE_CLASS_TEXT, 6);

		// submit is enabled only while both money and account are filled in
		Observable.combineLatest(RxTextView.textChangeEvents(money.getEditText()),RxTextView.textChangeEvents(account.getEditText()),((charSequence, charSequence2) -> {
			return charSequence.text().length() > 0 && charSequence2.text().length() > 0;
		})).subscribe( enable->{
			btnSubmit.setEnabled(enable);
		});

		// throttleFirst lets the first click through and drops any more in the next 2 seconds, so
		// a quick double tap sends one withdraw request instead of two.
		com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit)
				.throttleFirst(2, TimeUnit.SECONDS)
				.subscribe( arg->{
					submit();
				});
	}

	@OnClick(R.id.item_type)
	void showType() {
		final String[] items = new String[] { getString(R.string.type_wechat), getString(R.string.type_alipay) };
		ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(WithdrawActivity.this, items,null);
        dialog.setCancelable(false);
        dialog.show();
        // The listener is attached after show(). Either choice clears the account text, which
        // fires the text-change stream and turns submit off until a new account is typed.
        dialog.setOnItemClickListener(index->{
			dialog.dismiss();
			switch (index) {
				case 0:
					type.setTextView(getString(R.string.type_wechat));
					payType = 1;
					account.getEditText().setText("");
					account.getEditText().setHint("请输入微信账号");
					break;
				case 1:
					type.setTextView(getString(R.string.type_alipay));
					payType = 2;
					account.getEditText().setText("");
					account.getEditText().setHint("请输入支付宝账号");
					break;
			}
		});
	}

	/**
	 * Reads the fields only at submit time, and money goes out as the raw text of the field.
	 * onSuccess runs for every response that arrives, so the message is shown even when isSuccess
	 * is false. Only a successful response leaves the screen.
	 */
	void submit() {
		Request request = new Request();
		request.put("money", money.getEditText().getText().toString());
		request.put("account_type", payType);
		request.put("account", account.getEditText().getText().toString());
		UserApi.withdraw(request.getRequest())
        		.compose(RxTransformers.ioToMainForActivity(this))
        		.subscribe(new ApiSubscriber<ApiResponse<EmptyData>>(){
					@Override
					public void onSuccess(ApiResponse<EmptyData> response) {
						showToast(response.getMessage());
						if (response.isSuccess()) {
							onBackPressed();
						}
					}
					@Override
					public void onFailure(ErrorHelper.ErrorInfo error) {
						showToast(error.message);
					}
        		});
	}
}
