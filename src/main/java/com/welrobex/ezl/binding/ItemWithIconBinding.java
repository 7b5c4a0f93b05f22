/*
 * Concrete binding that maps three views of an item layout. The root LinearLayout stays private,
 * while the icon ImageView and the inner LinearLayout, both found by id, go to
 * WorksCenterItemBinding. With no variables or observed fields, the rebind cycle only sets and
 * clears one flag.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ItemWithIconBinding extends WorksCenterItemBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: slot 1 is a
        // LinearLayout and slot 2 an ImageView.
        viewsWithIds.put(com.welrobex.ezl.R.id.item_ll, 1);
        viewsWithIds.put(com.welrobex.ezl.R.id.item_iv, 2);
    }

    @android.support.annotation.NonNull
    private final LinearLayout itemLayout2;
    private long dirtyFlags = -1;
    public ItemWithIconBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 3 is the array size, covering slots 0 to 2, with slot 0 holding the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ItemWithIconBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.itemLayout2 = (LinearLayout) bindings[0];
        this.itemLayout2.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. hasPendingBindings reports true until executeBindings
                // resets it to 0.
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
        // Any id is reported as set, and nothing is stored.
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
