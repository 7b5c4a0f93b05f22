/*
 * A compound input row that inflates a layout holding an EditText and a line view, then applies
 * the hint and showLine XML attributes to them. Every constructor routes through initView, so both
 * child views exist before any public method runs. Callers then reach the field through
 * getEditText, or change its hint and input behaviour through the two setters.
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

import com.welrobex.ezl.R;

public class LoginView extends RelativeLayout {
    EditText editText;
    View lineView;

    public LoginView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups search its
        // newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_login, this, true);
        editText = view.findViewById(R.id.edit);
        lineView = view.findViewById(R.id.line);

        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoginView, defStyleAttr, 0);
                // An empty hint keeps the layout's own hint.
                String hint = typedArray.getString(R.styleable.LoginView_hint);
                if (!TextUtils.isEmpty(hint)) {
                    editText.setHint(hint);
                }

                // showLine defaults to true, so the line shows unless the attribute sets it false;
                // GONE also frees its space.
                boolean showLine = typedArray.getBoolean(R.styleable.LoginView_showLine, true);
                lineView.setVisibility(showLine?VISIBLE:GONE);
            } catch (Exception e) {
                // A failure while reading is only printed, and the attributes after it keep their
                // layout defaults.
                e.printStackTrace();
            } finally {
                // The TypedArray is recycled even when reading an attribute throws.
                if (typedArray != null) typedArray.recycle();
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Both values replace the field's current settings outright rather than adding flags to them.
     */
    public void setInputConfig(int inputType, int imeOptions) {
        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);
    }
}
