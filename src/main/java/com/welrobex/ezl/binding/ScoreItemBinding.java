/*
 * Typed holder for the three TextViews of the adapter_score layout: title, datetime and scoreDx,
 * assigned once by a subclass constructor. The static inflate overloads delegate in a chain that
 * adds the default component and, for the one-argument form, a null parent. The chain ends in
 * inflateInternal with R.layout.adapter_score. bind resolves an already inflated view through
 * ViewDataBinding.bind in the same way.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.ezl.R;

public abstract class ScoreItemBinding extends ViewDataBinding {

    @NonNull public final TextView datetime;
    @NonNull public final TextView scoreDx;
    @NonNull public final TextView title;

    protected ScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView datetime, TextView scoreDx, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datetime = datetime;
        this.scoreDx = scoreDx;
        this.title = title;
    }

    /**
     * Passing a parent with attachToRoot false gives the row its layout params from that parent
     * without adding it, so the caller can add it later.
     */
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());

    }
    public static ScoreItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ScoreItemBinding) ViewDataBinding.<ScoreItemBinding>inflateInternal(inflater, R.layout.adapter_score, root, attachToRoot, component);
    }

    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull
    public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ScoreItemBinding) ViewDataBinding.<ScoreItemBinding>inflateInternal(inflater, R.layout.adapter_score, null, false, component);
    }

    /**
     * The component is passed through unchanged, and the one-argument bind supplies the default
     * component.
     */
    @Deprecated
    public static ScoreItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScoreItemBinding)bind(component, view, R.layout.adapter_score);
    }
}
