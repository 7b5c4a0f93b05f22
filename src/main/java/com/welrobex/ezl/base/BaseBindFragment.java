/*
 * Fragment counterpart of the wrapped data-binding screen. onCreateView nests the subclass binding
 * in a shared layout with progress and error panels. onActivityCreated then finds those panels,
 * starts the spinner, wires retry to onRefresh and hides the content. The three state methods
 * switch what is visible and need onActivityCreated to have run. Visibility hints from a pager
 * call onVisible, which calls loadData, and Rx subscriptions are collected for clearing or
 * unsubscribing in onDestroy.
 */
package com.welrobex.ezl.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrobex.ezl.R;
import com.welrobex.ezl.utils.DebouncedClickListener;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseBindFragment<SV extends ViewDataBinding> extends Fragment {

    protected SV binding;
    private LinearLayout progressLayout, errorLayout;
    private AnimationDrawable progressAnimation;
    /**
     * Mirrors the latest user-visible hint so subclasses can check it in loadData and similar
     * methods.
     */
    protected boolean userVisible = false;
    /**
     * The RelativeLayout inside fragment_base that holds the subclass root.
     */
    protected RelativeLayout container;
    private CompositeSubscription subscriptions;

    /**
     * The state methods call into the panel fields, which are null until onActivityCreated assigns
     * them.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base layout is inflated without a parent, so the subclass root gets explicit
        // MATCH_PARENT params before it is added to the container.
        View baseView = inflater.inflate(R.layout.fragment_base, null);
        binding = DataBindingUtil.inflate(
                getActivity().getLayoutInflater(), getLayoutId(), null, false);
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(params);
        // Assigns the field; the container parameter of this method refers to the host group, not
        // this view.
        this.container = baseView.findViewById(R.id.container);
        this.container.addView(binding.getRoot());
        return baseView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lookups go through getView, so they must run after onCreateView has returned the base
        // view.
        progressLayout = findView(R.id.ll_progress_bar);
        progressAnimation = (AnimationDrawable) ((ImageView) findView(R.id.img_progress)).getDrawable();
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }
        errorLayout = findView(R.id.ll_error_refresh);
        // A retry tap shows the loading state and calls onRefresh; loadData is not called.
        errorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                showLoadingState();
                onRefresh();
            }
        });
        // Content starts hidden with the spinner running, so the subclass must call showContent or
        // showError.
        binding.getRoot().setVisibility(View.GONE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null && subscriptions.hasSubscriptions())
            subscriptions.unsubscribe();
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        if(!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected <T extends View> T findView(int resId) {
        View view = getView();
        // getView is null before onCreateView returns or after the view is destroyed, so a call at
        // those times throws.
        return view.findViewById(resId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag and the hooks follow the hint. A pager can deliver a true hint before the view
        // exists, so loadData overrides should not assume the state views are ready.
        if(getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {

    }

    protected void loadData(){
    }

    protected void onRefresh(){}
    public abstract int getLayoutId();

    /**
     * clear unsubscribes the current members but keeps the composite usable for later additions.
     * The unsubscribe in onDestroy ends the composite itself.
     */
    public void cancelSubscriptions() {
        if (subscriptions != null && subscriptions.hasSubscriptions())
            subscriptions.clear();
    }

    public void addSubscription(Subscription rxSubscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(rxSubscription);
    }

    public void navigateTo(Class cls){
        Intent intent=new Intent(getActivity(),cls);
        startActivity(intent);
    }

}
