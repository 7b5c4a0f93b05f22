/*
 * Base screen that wraps a subclass's data-binding layout inside a shared frame with a toolbar, a
 * progress panel and an error panel. setContentView inflates both bindings, places the subclass
 * root in the frame's container and wires the panels and toolbar. It then hides the content, so
 * the screen opens in the loading state. showLoadingState, showError and showContent switch the
 * three areas and work only after setContentView has run. Rx subscriptions registered through
 * addSubscription are cleared on demand and unsubscribed in onDestroy.
 */
package com.welrobex.ezl.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.ezl.R;
import com.welrobex.ezl.binding.ActivityBaseBinding;
import com.welrobex.ezl.ui.LoadingDialog;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.StringUtils;
import com.welrobex.ezl.utils.status.StatusBarUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseBindActivity<SV extends
        ViewDataBinding> extends BaseLinkActivity {

    /**
     * Binding for the subclass layout. It is null until setContentView inflates it.
     */
    protected SV binding;
    private View errorLayout;
    private LinearLayout progressLayout;
    /**
     * Binding for the shared frame that holds the toolbar, the title, the right action text and
     * the container.
     */
    private ActivityBaseBinding baseBinding;
    private AnimationDrawable progressAnimation;
    private LoadingDialog loadingDialog;
    /**
     * Created lazily by the first addSubscription. It stays null if nothing is ever added.
     */
    private CompositeSubscription subscriptions;

    private void initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Hook for the toolbar's right text; initToolbar wires it, and it does nothing here.
     */
    public void onActionClick() {

    }

    public TextView getRightTextView() {
        return baseBinding.toolbarRight;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only replaces the dialog's text with a fixed wait message; showProgressDialog is what puts
     * the dialog on screen.
     */
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.updateMessage("请稍后...");
        }
    }

    public void cancelSubscriptions() {
        // clear unsubscribes the current members but keeps the composite usable, so later
        // addSubscription calls still take effect.
        if (subscriptions != null && subscriptions.hasSubscriptions())
            subscriptions.clear();
    }

    /**
     * The framework title is hidden because toolbarTitle, set through setTitle, shows the text
     * instead.
     */
    protected void initToolbar() {
        setSupportActionBar(baseBinding.toolBar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_black_back_nopad);
        }
        baseBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        baseBinding.toolbarRight.setOnClickListener(v -> onActionClick());
    }

    /**
     * Each visibility change is guarded so a view that is already in the right state is not
     * touched. The progress animation stops whenever its panel hides.
     */
    protected void showContent() {
        if (progressLayout.getVisibility() != View.GONE) {
            progressLayout.setVisibility(View.GONE);
        }
        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        if (progressLayout.getVisibility() != View.GONE) {
            progressLayout.setVisibility(View.GONE);
        }
        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        // Error replaces the content: the retry panel shows, while the subclass root and the
        // progress panel are hidden.
        if (errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    protected void showLoadingState() {
        if (progressLayout.getVisibility() != View.VISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        // Restarts the spinner, which showContent and showError stop.
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
        if (errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 跳转页面
     */
    public void navigateTo(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected void loadData() {
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void updateLoadingMessage(String message) {
        // Null or empty text is ignored. Text is also dropped when the dialog is not showing; it
        // is not stored for later.
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.updateMessage(message);
        }
    }

    protected <T extends View> T findView(int resId) {
        return this.findViewById(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissLoading();
        super.onDestroy();
        // unsubscribe, unlike clear in cancelSubscriptions, also ends the composite itself; in
        // RxJava 1, anything added afterwards is unsubscribed at once.
        if (subscriptions != null && subscriptions.hasSubscriptions())
            subscriptions.unsubscribe();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Both layouts are inflated without a parent, so the subclass root gets explicit
        // MATCH_PARENT RelativeLayout params before it is added to the container.
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);
        binding = DataBindingUtil.inflate(
                getLayoutInflater(), layoutResID, null, false);
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(params);
        // The frame layout must contain a RelativeLayout with id container, or addView fails.
        RelativeLayout container = baseBinding.getRoot().findViewById(R.id.container);
        container.addView(binding.getRoot());
        getWindow().setContentView(baseBinding.getRoot());

        initStatusBar();
        // Overrides the status bar color that initStatusBar just chose.
        StatusBarUtil.setStatusBarColor(this, -1);
        progressLayout = findView(R.id.ll_progress_bar);
        errorLayout = findView(R.id.ll_error_refresh);
        // The cast requires the img_progress image's drawable to be an AnimationDrawable.
        progressAnimation = (AnimationDrawable) ((ImageView) findView(R.id.img_progress)).getDrawable();
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }
        initToolbar();
        // A retry tap goes back to the loading state and calls loadData again. The debounced
        // listener takes care of repeated taps.
        errorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                showLoadingState();
                loadData();
            }

        });
        // Content starts hidden behind the running progress panel, so the subclass must call
        // showContent or showError once its data arrives.
        binding.getRoot().setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes only to the custom toolbar title and never calls super. A call before
        // setContentView has no baseBinding to write to.
        baseBinding.toolbarTitle.setText(title);
    }

    public void addSubscription(Subscription rxSubscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(rxSubscription);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
