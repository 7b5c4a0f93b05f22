/*
 * A ProgressDialog with its own layout that keeps the message text until onCreate has inflated
 * that layout, then shows it and makes the dialog non-cancelable. setMessage only stores the text,
 * so it affects only a dialog not yet created.
 */
package com.welrobex.ezl.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.utils.StringUtils;

public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
	}
	
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * 更新已显示的提示文字，对话框未创建时不做处理
	 */
	public void updateMessage(String message) {
		if (StringUtils.isEmpty(message)) {
			return;
		}
		
		if (messageView == null) {
			return;
		}

		messageView.setText(message);
	}

	private String message;
	TextView messageView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_loading);
		
		// This view exists only from here on. Before onCreate runs, updateMessage ignores every
		// call.
		messageView = findViewById(android.R.id.message);
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		setCancelable(false);
	}

	/**
	 * The text is only saved for onCreate to apply. After the dialog has been created, changing
	 * the visible text needs updateMessage instead.
	 */
	@Override
	public void setMessage(CharSequence message) {
		this.message = message.toString();
	}
}
