/*
 * Abstract holder for the adapter_recharge_record layout, keeping the image, the datetime, money
 * and remark text views, and one bindable OrderRecord variable. A concrete subclass supplies
 * setRecord and so decides how a record reaches the views; getRecord only returns the stored
 * field. The static inflate and bind methods come in pairs: the short forms pass DataBindingUtil's
 * default component to the forms that take one explicitly.
 */
package com.welrobex.ezl.binding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrobex.ezl.model.OrderRecord;

public abstract class AdapterRechargeRecordBinding extends android.databinding.ViewDataBinding {
    @android.databinding.Bindable
    protected OrderRecord record;
    @android.support.annotation.NonNull
    public final ImageView image;
    @android.support.annotation.NonNull
    public final TextView datetimeText;
    @android.support.annotation.NonNull
    public final TextView moneyText;
    @android.support.annotation.NonNull
    public final TextView remarkText;
    protected AdapterRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView datetimeText, TextView moneyText, TextView remarkText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.datetimeText = datetimeText;
        this.moneyText = moneyText;
        this.remarkText = remarkText;
    }
    /**
     * setVariable with BR.record routes here in the concrete subclass, and null is accepted.
     */
    public abstract void setRecord(@android.support.annotation.Nullable OrderRecord Record);
    @android.support.annotation.Nullable
    public OrderRecord getRecord() {
        return record;
    }

    /**
     * In a list adapter, pass the parent with attachToRoot false so the row gets the parent's
     * layout parameters without being added to it.
     */
    @android.support.annotation.NonNull
    public static AdapterRechargeRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AdapterRechargeRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or creates the binding for a view that was inflated from adapter_recharge_record.
     */
    public static AdapterRechargeRecordBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static AdapterRechargeRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.welrobex.ezl.R.layout.adapter_recharge_record, root, attachToRoot, component);
    }
    @Deprecated
    @android.support.annotation.NonNull
    public static AdapterRechargeRecordBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.welrobex.ezl.R.layout.adapter_recharge_record, null, false, component);
    }
    @Deprecated
    public static AdapterRechargeRecordBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable Object component) {
        return (AdapterRechargeRecordBinding)android.databinding.ViewDataBinding.bind(component, view, com.welrobex.ezl.R.layout.adapter_recharge_record);
    }
}
