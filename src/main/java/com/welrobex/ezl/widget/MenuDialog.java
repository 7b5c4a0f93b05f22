/*
 * A dialog with a close button and left and right buttons, built from the dialog_menu layout.
 * onCreateView finds the buttons, and the two setters attach listeners to them. The setters
 * therefore need that view to exist first, since before it the button fields are null.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.ActionSheet.BaseDialog;

public class MenuDialog extends BaseDialog {
    private TextView leftButton, rightButton;

    public MenuDialog(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        setRightClickListener(rightListener);
        setLeftClickListener(leftListener);
        widthScale(0.7f);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, R.layout.dialog_menu, null);
        // The close button only dismisses; neither side listener runs.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);

        return view;
    }

    @Override
    public void afterShow() {

    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
