/*
 * A labeled input row inflated from a layout that holds a title and an edit field. The XML
 * attributes itemTitle and hint fill them. getEditText and setEditTextInput give callers the
 * cached field.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public class InputViewItem extends RelativeLayout{
    TextView titleView;
    EditText editText;

    public InputViewItem(Context context) {
        super(context);
        init(context, null, 0);
    }

    public InputViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public InputViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so rootView is this layout and the inflated children are added
        // directly to it.
        View rootView = inflater.inflate(R.layout.view_input, this, true);
        editText = rootView.findViewById(R.id.edit);
        titleView= rootView.findViewById(R.id.title);

        // A view created in code has no attrs and keeps the layout's own title and hint.
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = getContext().obtainStyledAttributes(attrs, R.styleable.InputViewItem, defStyle, 0);

                String title = ta.getString(R.styleable.InputViewItem_itemTitle);
                // Empty strings count as unset, so the layout's text is kept; the same holds for
                // hint.
                if (!TextUtils.isEmpty(title)) {
                    this.titleView.setText(title);
                }
                String hint = ta.getString(R.styleable.InputViewItem_hint);
                if (!TextUtils.isEmpty(hint)) {
                    this.editText.setHint(hint);
                }
            } catch (Exception e) {
                // Any exception while reading attributes is printed and ignored. finally still
                // recycles the array when it was obtained.
                e.printStackTrace();
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }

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
