/*
 * Concrete binding for activity_base: it finds its nine ids in the inflated tree, assigns each to
 * a slot and passes the slots to ActivityBaseBinding's view fields. The layout binds no variables,
 * so the dirty-flag cycle only records that a rebind was asked for, and executeBindings just
 * clears it.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrobex.ezl.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.ll_root, 1);
        viewsWithIds.put(R.id.tool_bar, 2);
        viewsWithIds.put(R.id.toolbar_title, 3);
        viewsWithIds.put(R.id.toolbar_right, 4);
        viewsWithIds.put(R.id.container, 5);
        viewsWithIds.put(R.id.ll_error_refresh, 6);
        viewsWithIds.put(R.id.img_err, 7);
        viewsWithIds.put(R.id.ll_progress_bar, 8);
        viewsWithIds.put(R.id.img_progress, 9);
    }

    public ActivityBaseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ActivityBaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag left on the root before setRootTag marks the root with this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (dirtyFlags != 0) {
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
