/*
 * Concrete binding for the header base layout that finds nine views in the inflated tree, hands
 * them to ActivityHeaderBaseBinding and tracks a single pending-work bit. Slot 0 is the root
 * FrameLayout; slots 1 to 8 are resolved through the id table below. No variables or observable
 * fields exist here, so executeBindings has nothing to push into the views and only clears the
 * flag.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrobex.ezl.view.MyNestedScrollView;

public class BaseContainerBinding extends ActivityHeaderBaseBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. The private
        // constructor casts these slot numbers to view types, so changing a number here means
        // changing the matching cast there.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.welrobex.ezl.R.id.mns_base, 1);
        viewsWithIds.put(com.welrobex.ezl.R.id.header_container, 2);
        viewsWithIds.put(com.welrobex.ezl.R.id.container, 3);
        viewsWithIds.put(com.welrobex.ezl.R.id.ll_error_refresh, 4);
        viewsWithIds.put(com.welrobex.ezl.R.id.img_err, 5);
        viewsWithIds.put(com.welrobex.ezl.R.id.ll_progress_bar, 6);
        viewsWithIds.put(com.welrobex.ezl.R.id.img_progress, 7);
        viewsWithIds.put(com.welrobex.ezl.R.id.title_container, 8);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll overwrites it with 0x1. It is
     * read and written only under this object's lock.
     */
    private long dirtyFlags = -1;
    public BaseContainerBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 9 is the array size, one entry for each slot from 0 to 8. includes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private BaseContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (MyNestedScrollView) bindings[1]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            );
        // Clears the root frame's tag once it is mapped. setRootTag then records this binding on
        // the root view so a later bind of that view finds it.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
}
