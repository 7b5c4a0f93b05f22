/*
 * Concrete binding for adapter_recharge_detail: it maps four text view ids and the root into five
 * slots, hands the text views to RechargeDetailItemBinding and keeps the root RelativeLayout
 * itself. It accepts the record variable through setVariable and stores it, but no expression
 * reads it, so executeBindings only clears the dirty flag.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrobex.ezl.BR;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.OrderRecord;

public class RechargeDetailItemBindingImpl extends RechargeDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots are 1 type id, 2 remark, 3 change number and 4 date-time; slot 0 is the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.txt_typeid, 1);
        viewsWithIds.put(R.id.txt_remark, 2);
        viewsWithIds.put(R.id.txt_change_num, 3);
        viewsWithIds.put(R.id.txt_datetime, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RechargeDetailItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private RechargeDetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so slot 3 goes first, as
        // changeNumText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept here because the parent class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the record variable is taken
        if (BR.record == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            setRecord((OrderRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable OrderRecord Record) {
        this.record = Record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
