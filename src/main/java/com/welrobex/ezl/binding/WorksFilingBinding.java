/*
 * Binds the activity_works_filing layout. It holds nine final view fields, set once by a subclass
 * constructor, and one data variable, worksModel, of type WorksExtendBean. Callers set the
 * variable through the abstract setWorksModel and read it back through getWorksModel. The static
 * inflate and bind overloads all resolve to inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_works_filing. They add DataBindingUtil.getDefaultComponent() where the caller
 * gives no component.
 */
package com.welrobex.ezl.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.model.works.WorksExtendBean;
import com.welrobex.ezl.widget.EditViewItem;

public abstract class WorksFilingBinding extends ViewDataBinding {

    @NonNull public final LinearLayout container;
    @NonNull public final CheckBox checkBox;
    @NonNull public final TextView label;
    @NonNull public final EditViewItem itemPrimary;
    @NonNull public final EditText editText;
    @NonNull public final EditViewItem itemSecondary;
    @NonNull public final SwitchCompat switchFirst;
    @NonNull public final SwitchCompat switchSecond;
    @NonNull public final EditViewItem itemTertiary;
    /**
     * Marked Bindable, so the library gives it an id in the BR class. Nothing in this class
     * assigns it, so it stays null until a subclass does.
     */
    @Bindable protected WorksExtendBean worksModel;

    /**
     * Takes the nine view arguments in the order the fields are declared. worksModel is not a
     * parameter and starts as null.
     */
    protected WorksFilingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, CheckBox checkBox, TextView label, EditViewItem itemPrimary, EditText editText, EditViewItem itemSecondary, SwitchCompat switchFirst, SwitchCompat switchSecond, EditViewItem itemTertiary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.checkBox = checkBox;
        this.label = label;
        this.itemPrimary = itemPrimary;
        this.editText = editText;
        this.itemSecondary = itemSecondary;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.itemTertiary = itemTertiary;
    }

    @NonNull
    public static WorksFilingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());

    }
    public static WorksFilingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views. The Nullable
     * parameter allows clearing the model with null.
     */
    public abstract void setWorksModel(@Nullable WorksExtendBean worksModel);

    /**
     * Returns the field directly, meaning whatever the subclass last stored, or null if nothing
     * has been stored yet.
     */
    @Nullable
    public WorksExtendBean getWorksModel() {
        return worksModel;
    }

    @Deprecated
    @NonNull
    public static WorksFilingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WorksFilingBinding) ViewDataBinding.<WorksFilingBinding>inflateInternal(inflater, R.layout.activity_works_filing, root, attachToRoot, component);
    }

    @NonNull
    public static WorksFilingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    @NonNull
    public static WorksFilingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WorksFilingBinding) ViewDataBinding.<WorksFilingBinding>inflateInternal(inflater, R.layout.activity_works_filing, null, false, component);
    }

    @Deprecated
    public static WorksFilingBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorksFilingBinding)bind(component, view, R.layout.activity_works_filing);
    }
}
