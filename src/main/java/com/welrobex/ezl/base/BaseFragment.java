/*
 * Base fragment that builds its root view once and reuses it when the framework asks for a view
 * again. onCreateView detaches the cached root from its old parent instead of inflating anew.
 * onViewCreated binds ButterKnife, creates the event helper if needed, calls initViews and sends
 * back key presses to handleBackPressed. onDestroyView releases the helper, unbinds the views and
 * watches the fragment for leaks. Visibility hints from a pager call onVisible, which calls
 * loadData by default.
 */
package com.welrobex.ezl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrobex.ezl.ScsApplication;
import com.welrobex.ezl.event.EventHelper;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    /**
     * Cached across onDestroyView, so fragment state that lives in views survives a view rebuild.
     */
    private View rootView;
    Unbinder unbinder;
    Context context;
    protected boolean userVisible;
    public int page = 1;
    public int pageSize = 10;
    /**
     * onDestroyView releases the helper but does not clear the field, so a rebuilt view gets the
     * same instance from onViewCreated.
     */
    public EventHelper eventManager = null;
    /**
     * Set on the first onViewCreated and never reset in this class.
     */
    protected boolean viewCreated = false;

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    protected abstract int getLayoutId();

    protected void loadData() {
    }


    protected abstract void initViews();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventManager != null) {
            eventManager.release();
        }
        // ButterKnife must have bound in onViewCreated before this runs.
        unbinder.unbind();
        ScsApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * The result is typed as TextView; an id for any other view type fails at the cast.
     */
    protected TextView findView(int widgetId) {
        return ButterKnife.findById(rootView, widgetId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager hints can arrive before any view exists, so loadData, reached through onVisible,
        // may run before initViews.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    public boolean handleBackPressed() {
        return false;
    }

    public View getRootView() {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // A layout id of zero or less falls back to the framework default view.
            if (getLayoutId() > 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            // A cached root may still be attached to the container from before, and a view cannot
            // have two parents, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        if (eventManager == null) {
            eventManager = new EventHelper();
        }
        // Runs after binding and after the event helper exists, so initViews can use both.
        initViews();
        //回退键监听
        view.setFocusable(true);
        // The root receives key events only while it has focus, which these two flags allow.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only the down event of the back key is offered. Returning true consumes it, while
            // false lets the activity handle back as usual.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (handleBackPressed()) {
                    return true;
                }
                return false;
            }
            return false;
        });
    }


    protected void setViewText(int id, String text) {
        findView(id).setText(text);
    }

    /**
     * 跳转页面
     */
    public void navigateTo(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }
}
