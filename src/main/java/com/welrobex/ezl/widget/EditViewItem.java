/*
 * A labeled row inflated from a layout that holds a title, an edit field and a "choose" text. XML
 * attributes fill the texts and choose whether the edit field or the choose text is shown. Callers
 * reach the cached views through getChoose and getEditText, or set the field's input type with
 * setEditTextInput.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public class EditViewItem extends LinearLayout {

    TextView titleView;
    EditText editText;
    TextView chooseView;

    public EditViewItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EditViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EditViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so rootView is this layout itself and the inflated children are
        // added directly to it.
        View rootView = inflater.inflate(R.layout.view_edit, this, true);
        editText = rootView.findViewById(R.id.edit);
        titleView= rootView.findViewById(R.id.title);
        chooseView = rootView.findViewById(R.id.choose);

        // A view created in code has no attrs, so the layout's own texts and visibilities stay
        // unchanged.
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = getContext().obtainStyledAttributes(attrs, R.styleable.EditViewItem, defStyle, 0);

                String title = ta.getString(R.styleable.EditViewItem_itemTitle);
                // Empty strings count as unset, so the layout's text is kept. The same holds for
                // hint, text and choose.
                if (!TextUtils.isEmpty(title)) {
                    this.titleView.setText(title);
                }
                String hint = ta.getString(R.styleable.EditViewItem_hint);
                if (!TextUtils.isEmpty(hint)) {
                    this.editText.setHint(hint);
                }
                String text = ta.getString(R.styleable.EditViewItem_editText);
                if (!TextUtils.isEmpty(text)) {
                    this.editText.setText(text);
                }
                String choose = ta.getString(R.styleable.EditViewItem_chooseText);
                if (!TextUtils.isEmpty(choose)) {
                    this.chooseView.setText(choose);
                }
                // isChoose defaults to true, so the edit field stays hidden unless isChoose is set
                // to false.
                boolean isChoose = ta.getBoolean(R.styleable.EditViewItem_isChoose, true);

                if (isChoose) {
                    this.editText.setVisibility(View.GONE);
                    this.chooseView.setVisibility(View.VISIBLE);
                } else {
                    this.editText.setVisibility(View.VISIBLE);
                    this.chooseView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any exception while reading attributes is printed and ignored. Attributes after
                // the failing one are not applied, and finally still recycles the array.
                e.printStackTrace();
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }

    }

    public TextView getChoose(){
        return chooseView;
    }
    public EditText getEditText(){
        return editText;
    }

    /**
     * inputType takes InputType flags and imeoptions takes EditorInfo IME action values.
     */
    public void setEditTextInput(int inputType, int imeoptions){
        editText.setInputType(inputType);
        editText.setImeOptions(imeoptions);
    }
}
