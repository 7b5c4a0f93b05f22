/*
 * Concrete binding for AuthorAddBinding. The public constructor calls mapBindings to collect 13
 * views into an array, and the private constructor casts those slots into the base class fields
 * and three private container views. The layout binds no variables or observable fields, so
 * setVariable, onFieldChange and executeBindings do no view work. The only state is mDirtyFlags,
 * read and written under the instance lock. It lets hasPendingBindings report whether a rebind
 * requested by invalidateAll has yet to run.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welrobex.ezl.R;

public class AuthorAddBindingImpl extends AuthorAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent here, so
        // mapBindings fills them from the root and the views' own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_type, 3);
        sViewsWithIds.put(R.id.txt_uname, 4);
        sViewsWithIds.put(R.id.id_type, 5);
        sViewsWithIds.put(R.id.idno, 6);
        sViewsWithIds.put(R.id.txt_country, 7);
        sViewsWithIds.put(R.id.ll_country, 8);
        sViewsWithIds.put(R.id.ocountry, 9);
        sViewsWithIds.put(R.id.province, 10);
        sViewsWithIds.put(R.id.city, 11);
        sViewsWithIds.put(R.id.isfamous, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public AuthorAddBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AuthorAddBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: city is slot 11
        // and userType is slot 3. A new view must therefore be added both to the id map and to
        // this list, at matching positions. A local field count of 0 means no observables are
        // tracked.
        super(bindingComponent, root, 0
            , (com.welrobex.ezl.widget.EditViewItem) bindings[11]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[10]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings clears the flag to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
