/*
 * A list-style row that inflates a layout with title, content, icon and divider views. It fills
 * them from the itemTitle, itemIcon, showDivider and contentColor XML attributes. Every
 * constructor goes through initView. Afterwards only the content text can be changed, through
 * setTextView.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;

public class TextViewItem extends RelativeLayout {
    private TextView titleView, contentView;
    private ImageView iconView;
    private View dividerView;

    public TextViewItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TextViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TextViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_textview_item, this, true);
        titleView = view.findViewById(R.id.txt);
        contentView = view.findViewById(R.id.txt_content);
        iconView = view.findViewById(R.id.icon);
        dividerView = view.findViewById(R.id.line);

        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewItem, defStyleAttr, 0);
                String title = typedArray.getString(R.styleable.TextViewItem_itemTitle);
                // An empty or missing title keeps the layout's own text.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                int iconResource = typedArray.getResourceId(R.styleable.TextViewItem_itemIcon, 0);
                // 0 means no resource, so a missing itemIcon leaves the layout's image.
                if (iconResource != 0) {
                    iconView.setImageResource(iconResource);
                }

                // Defaults to true, so the divider shows unless the attribute turns it off; GONE
                // also frees its space.
                boolean showDivider = typedArray.getBoolean(R.styleable.TextViewItem_showDivider, true);
                dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

                int textColor = typedArray.getColor(R.styleable.TextViewItem_contentColor, 0);
                // 0 stands for "not set", so a fully transparent colour (0x00000000) can't be
                // applied and the layout's colour stays.
                if (textColor != 0) {
                    contentView.setTextColor(textColor);
                }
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

    public void setTextView(String content) {
        contentView.setText(content);
    }
}
