/*
 * Concrete binding for the recharge record row. It maps the root RelativeLayout plus the image and
 * three text views into AdapterRechargeRecordBinding. It also keeps an OrderRecord handed in
 * through setRecord or setVariable. The record lives only in the inherited field; executeBindings
 * clears the pending flag and writes nothing into the views.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import com.welrobex.ezl.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrobex.ezl.model.OrderRecord;

public class RechargeRecordItemBinding extends AdapterRechargeRecordBinding {
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;
    public RechargeRecordItemBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 5 slots: slot 0 is the root layout and slots 1 to 4 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    static {
        // Runs during class initialization, before any constructor can read viewsWithIds, so its
        // place after the constructor does not matter.
        viewsWithIds = new SparseIntArray();
        // The superclass receives these slots in the order image 2, datetime 1, money 4, remark 3.
        viewsWithIds.put(com.welrobex.ezl.R.id.txt_datetime, 1);
        viewsWithIds.put(com.welrobex.ezl.R.id.image, 2);
        viewsWithIds.put(com.welrobex.ezl.R.id.txt_remark, 3);
        viewsWithIds.put(com.welrobex.ezl.R.id.txt_money, 4);
    }

    private RechargeRecordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0b10 is the only bit set here. executeBindings resets it to 0, which is the value
            // hasPendingBindings checks.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the record variable is taken. Other ids return false.
        if (BR.record == variableId) {
            setRecord((OrderRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecord(@android.support.annotation.Nullable OrderRecord Record) {
        this.record = Record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor passes 0 observable slots.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
