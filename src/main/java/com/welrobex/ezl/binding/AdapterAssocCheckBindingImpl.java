/*
 * Locates the views of an inflated adapter_assoc_check row and tracks a dirty flag for the
 * runtime's rebind cycle. The public constructor maps the view tree into seven slots. The private
 * constructor casts them into the parent's fields, clears the root's tag and then invalidates, in
 * that order.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welrobex.ezl.R;

public class AdapterAssocCheckBindingImpl extends AdapterAssocCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the LinearLayout root, found by its layout tag. Slots 1 to 6 must match the
        // casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_desp, 3);
        sViewsWithIds.put(R.id.txt_datetime, 4);
        sViewsWithIds.put(R.id.txt_tag, 5);
        sViewsWithIds.put(R.id.txt_state, 6);
    }

    public AdapterAssocCheckBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterAssocCheckBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 1 is image, 2 is txt_title into titleText, 3 is txt_desp
        // into despText, 4 is txt_datetime into datetimeText, 5 is txt_tag into tagText and 6 is
        // txt_state into stateText. The 0 passed first means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones and is set to 1 here, so hasPendingBindings stays true
        // until the requested rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each access to mDirtyFlags takes this object's lock, so reads and writes from
        // invalidateAll, hasPendingBindings and executeBindings do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions bound, a rebind only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
