/*
 * Base screen that sets itself up in onCreate. It creates an event helper, inflates the layout,
 * binds views, hides the stock action bar's home and title, builds the loading dialog, locks the
 * screen to portrait and then calls loadData. The setContentView override finds a title bar view
 * by tag, copies the activity title into it and routes its left and right buttons to goBack and
 * onRightClick. The setTitle overrides write only to that bar. onDestroy undoes the onCreate setup
 * and passes the activity to the leak watcher.
 */
package com.welrobex.ezl.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrobex.ezl.ScsApplication;
import com.welrobex.ezl.event.EventHelper;
import com.welrobex.ezl.ui.LoadingDialog;
import com.welrobex.ezl.utils.status.StatusBarUtil;
import com.welrobex.ezl.widget.ActionTitleBar;

public abstract class BaseActivity extends BaseLinkActivity {

    /**
     * Created by ButterKnife.bind in onCreate; onDestroy unbinds it.
     */
    private Unbinder unbinder;
    /**
     * Built in onCreate before loadData runs, so subclasses can show it from loadData.
     */
    private LoadingDialog progressDialog;

    /**
     * Events by name across screens; released with the screen.
     */
    public EventHelper eventManager;

    protected abstract int getLayoutId();

    protected abstract void loadData();

    /**
     * Paging counters that this class leaves for subclasses to use; it never changes them itself.
     */
    public int page = 1;
    public int pageSize = 10;

    private void initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status bar text cannot be set, a semi-transparent black bar is used
        // instead so light text stays readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 头部
     */
    protected ActionTitleBar titleBar = null;


    /**
     * Looks the bar up lazily by its "ActionTitleBar" tag in the whole decor view and caches it.
     * If no view has that tag, it stays null and the lookup repeats on the next call.
     */
    public ActionTitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = getWindow().getDecorView().findViewWithTag("ActionTitleBar");
        }
        return titleBar;
    }

    /**
     * 取消进度条
     */
    public void dismissProgressDialog() {
        // Checking isShowing means a call with nothing on screen does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 关闭当前界面
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        // A null or empty message shows no toast.
        if(!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastRes(int message) {
        showToast(getString(message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventManager = new EventHelper();
        // A layout id of zero or less skips setContentView, so no title bar is looked up and the
        // setTitle overrides do nothing.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so the annotated views already exist in the
        // hierarchy.
        unbinder = ButterKnife.bind(this);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
        progressDialog = new LoadingDialog(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before initStatusBar, so loadData should not depend on status bar styling.
        loadData();
        initStatusBar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper, unbinds the views and watches the activity for leaks. Each of these
        // assumes onCreate ran to completion.
        eventManager.release();
        unbinder.unbind();
        ScsApplication.getRefWatcher(this).watch(this);
        dismissProgressDialog();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item finishes the screen, but the event still reaches super, and super's return
        // value is what the caller gets.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        // Fills the titleBar field; the rest of the setup is skipped for layouts without a tagged
        // bar.
        getTitleBar();
        if (titleBar != null) {
            // Pushes the activity's current title, such as its manifest label, into the bar
            // through the setTitle override below.
            setTitle(getTitle());
            titleBar.getLeftButton().setOnClickListener(v -> {
                goBack();
            });

            // The icon button and the text button both go to the same onRightClick hook, so a
            // subclass overrides one method for either.
            titleBar.getRightButton().setOnClickListener(v -> {
                onRightClick();
            });
            titleBar.getRightTextButton().setOnClickListener(v -> {
                onRightClick();
            });
        }
    }

    public void onRightClick() {

    }

    @Override
    public void setTitle(int titleId) {
        // Without a title bar the call is ignored and super is never called, so the window title
        // stays unchanged.
        if (titleBar != null) {
            titleBar.getTextView().setText(titleId);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder windowToken) {
        // A null token, such as from a view that is not attached, is ignored.
        if (windowToken != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 跳转页面
     */
    public void navigateTo(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleBar != null) {
            titleBar.getTextView().setText(title);
        }
    }

    /**
     * The id must point at a TextView; any other view type fails at the cast.
     */
    public void setViewText(@android.support.annotation.IdRes int id, String text) {
        ((TextView) ButterKnife.findById(this, id)).setText(text);
    }
}
