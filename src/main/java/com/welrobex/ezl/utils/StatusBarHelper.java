package com.welrobex.ezl.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welrobex.ezl.utils.status.StatusBarUtil;

/**
 * Fluent status-bar set-up for screens that draw under a transparent status bar:
 * with(activity).statusBarDarkFont(..).fitsSystemWindows(..).titleBar(view).keyboardEnable(..).init().
 */
public class StatusBarHelper {
    private final Activity activity;
    private boolean darkFont = false;
    private boolean fitsSystemWindows = false;
    private View titleBar;
    private boolean keyboardEnable = false;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /**
     * Dark icons and text, for a light status bar.
     */
    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    /**
     * This view gets the status-bar height added to its height and top padding, so its content
     * stays below the status bar.
     */
    public StatusBarHelper titleBar(View titleBar) {
        this.titleBar = titleBar;
        return this;
    }

    /**
     * True resizes the window for the soft keyboard.
     */
    public StatusBarHelper keyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
        return this;
    }

    public void init() {
        StatusBarUtil.setTranslucentStatus(activity);
        // The content is laid out from the top of the screen, under the transparent status bar.
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtil.setRootViewFitsSystemWindows(activity, fitsSystemWindows);
        StatusBarUtil.setStatusBarDarkTheme(activity, darkFont);
        if (keyboardEnable) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (titleBar != null && !fitsSystemWindows) {
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    private int getStatusBarHeight() {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
