/*
 * Builds a title bar from an inflated layout that holds a title text, a left image button, a right
 * image button, a right text button and a bottom line, then shows, hides or fills those parts from
 * XML attributes. Every constructor calls init. init inflates the layout, caches the child views,
 * copies a plain background attribute, reads the styled attributes, and only then adds the
 * inflated view as the single child. Callers reach the cached views through the getters, or change
 * them through setters that also make the touched button visible. Background setters are copied
 * onto the bar view and every child.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrobex.ezl.R;

/**
 * 自定义标题栏.
 */
public class ActionTitleBar extends FrameLayout {

    public static final String TAG = "ActionTitleBar";
    private View barView = null;

    private TextView titleView = null;
    private ImageButton leftButton = null;
    private ImageButton rightButton = null;
    private Button rightTextButton = null;

    public ActionTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public ActionTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // The tag is the TAG constant, so findViewWithTag(TAG) on an ancestor returns this bar.
        setTag(TAG);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the view gets layout params from this parent but is not added
        // until the end of init, after every attribute has been applied to it.
        barView = inflater.inflate(R.layout.view_title_bar, this, false);
        titleView = barView.findViewById(R.id.actionTitleView);
        leftButton = barView.findViewById(R.id.actionButton1);
        rightButton = barView.findViewById(R.id.actionButton2);
        rightTextButton = barView.findViewById(R.id.actionButton3);

        if (attrs != null) {

            // The raw attribute set is searched by name, ignoring case, for "background". The
            // search stops at the first match. Only values with a resource id above 0 are
            // re-applied; a literal color has no resource id and is skipped.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attName = attrs.getAttributeName(i);
                if (attName != null && attName.equalsIgnoreCase("background")) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    if (resId > 0) {
                        // Clears the drawable the super constructor already applied.
                        // setBackgroundResource is overridden below, so it also sets barView;
                        // there are no children yet at this point.
                        this.setBackgroundDrawable(null);
                        this.setBackgroundResource(resId);
                    }
                    break;
                }
            }
        }

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ActionTitleBar);

        // The bottom line is shown unless showBottomLine is false.
        boolean showLine = ta.getBoolean(R.styleable.ActionTitleBar_showBottomLine, true);

        barView.findViewById(R.id.line).setVisibility(
                (showLine) ? View.VISIBLE : View.GONE);

        String title = ta
                .getString(R.styleable.ActionTitleBar_titleText);
        if (title != null) {
            titleView.setText(title);
        }

        // 0 means no title color was set
        int titleColor = ta.getColor(R.styleable.ActionTitleBar_titleColor, 0);
        // A fully transparent color also reads as 0, so it cannot be applied through this
        // attribute.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }

        // The left button defaults to visible.
        leftButton
                .setVisibility(
                        ta.getBoolean(R.styleable.ActionTitleBar_showLeftButton, true) ? View.VISIBLE
                                : View.GONE);

        String rightBtnText = ta
                .getString(R.styleable.ActionTitleBar_rightText);
        // A rightText value swaps the right side to the text button and hides the icon button.
        if (rightBtnText != null) {
            rightTextButton.setText(rightBtnText);
            rightTextButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }

        Drawable buttonIcon = ta
                .getDrawable(R.styleable.ActionTitleBar_rightIcon);
        // This runs after the rightText check. If both rightText and rightIcon are set, the icon
        // button is made visible again next to the text button.
        if (buttonIcon != null) {
            rightButton.setImageDrawable(buttonIcon);
            rightButton.setVisibility(View.VISIBLE);
        }
        ta.recycle();

        // barView becomes the single child here, so later loops over getChildCount reach it twice:
        // once directly and once as a child.
        addView(barView);
    }


    /**
     * 获取左边按钮
     */
    public ImageButton getLeftButton() {
        return leftButton;
    }

    /**
     * 获取右边按钮
     */
    public ImageButton getRightButton() {
        return rightButton;
    }

    /**
     * 获取右边文字按钮
     */
    public Button getRightTextButton() {
        return rightTextButton;
    }

    /**
     * 获取标题组件TextView
     */
    public TextView getTextView() {
        return titleView;
    }

    /**
     * barView is null during the super constructor, which can set a background before init runs,
     * so the null check covers that call.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (barView != null) {
            barView.setBackgroundColor(color);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {

        super.setBackgroundResource(resid);
        if (barView != null) {
            barView.setBackgroundResource(resid);
        }

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resid);
        }
    }

    /**
     * Setting an image also forces the left button visible, even if showLeftButton was false.
     */
    public void setLeftButtonImage(int resId) {
        leftButton.setImageResource(resId);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * 左边按钮显示 / 隐藏
     *
     * @param visible
     */
    public void setLeftButtonVisible(int visible) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        leftButton.setVisibility(visible);
    }

    public void setRightButtonImage(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the rightText attribute, this leaves rightButton's visibility unchanged, so both
     * right buttons can show at once.
     */
    public void setRightButtonText(CharSequence text) {
        rightTextButton.setText(text);
        rightTextButton.setVisibility(View.VISIBLE);
    }

    /**
     * 右边按钮显示 / 隐藏
     *
     * @param visible
     */
    public void setRightButtonVisible(int visible) {
        rightButton.setVisibility(visible);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * resId is a string resource.
     */
    public void setRightButtonText(int resId) {
        rightTextButton.setText(resId);
        rightTextButton.setVisibility(View.VISIBLE);
    }

    /**
     * textColor is a packed ARGB color int, not a resource id.
     */
    public void setRightButtonTextAndColor(CharSequence text, int textColor) {
        rightTextButton.setText(text);
        rightTextButton.setTextColor(textColor);
        rightTextButton.setVisibility(View.VISIBLE);

    }
}
