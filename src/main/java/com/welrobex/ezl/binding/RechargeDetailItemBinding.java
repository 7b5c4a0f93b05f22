/*
 * Abstract binding for the adapter_recharge_detail row: four text views for type id, remark,
 * change number and date-time, plus a bindable OrderRecord. getRecord reads the record, and it is
 * written through the abstract setRecord of a subclass. Every inflate and bind overload reaches
 * inflateInternal or ViewDataBinding.bind with R.layout.adapter_recharge_detail, and the short
 * overloads use DataBindingUtil's default component.
 */
package com.welrobex.ezl.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.model.OrderRecord;

public abstract class RechargeDetailItemBinding extends ViewDataBinding {
  @Bindable
  protected OrderRecord record;

  @NonNull
  public final TextView changeNumText;

  @NonNull
  public final TextView datetimeText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView typeIdText;

  /**
   * Only stores the resolved text views; the root is not among them.
   */
  protected RechargeDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeNumText, TextView datetimeText, TextView remarkText, TextView typeIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeNumText = changeNumText;
    this.datetimeText = datetimeText;
    this.remarkText = remarkText;
    this.typeIdText = typeIdText;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static RechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the root view of an adapter_recharge_detail layout.
   */
  public static RechargeDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public OrderRecord getRecord() {
    return record;
  }

  public abstract void setRecord(@Nullable OrderRecord record);

  @Deprecated
  @NonNull
  public static RechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RechargeDetailItemBinding>inflateInternal(inflater, R.layout.adapter_recharge_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row has no parent layout parameters yet.
   */
  @NonNull
  public static RechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RechargeDetailItemBinding>inflateInternal(inflater, R.layout.adapter_recharge_detail, null, false, component);
  }

  @Deprecated
  public static RechargeDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RechargeDetailItemBinding)ViewDataBinding.bind(component, view, R.layout.adapter_recharge_detail);
  }
}
