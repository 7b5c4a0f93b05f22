/*
 * Concrete binding for item_my_cert_list. It finds five id-tagged views in one pass, passes them
 * to the parent in its parameter order, and tracks pending work in a dirty-flag word. No variables
 * or observed fields exist, so a rebind only clears the flag.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.welrobex.ezl.R;

public class ItemMyCertListBindingImpl extends ItemMyCertListBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1. For example, txt_title is slot 2, and bindings[2]
        // is passed as the last constructor argument, becoming txtTitle.
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_category, 3);
        sViewsWithIds.put(R.id.txt_datetime, 4);
        sViewsWithIds.put(R.id.txt_state, 5);
    }
    // views
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemMyCertListBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 6 is the array size: the root plus the five mapped views. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyCertListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared after lookup, then setRootTag associates this binding with the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Accepts every id and value, returns true, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind. Super was given zero local
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists only of resetting the flag, so views keep whatever the caller
            // sets on them.
            mDirtyFlags = 0;
        }
    }
}
