/*
 * Concrete binding for UserCertBinding. The public constructor walks the view tree with
 * mapBindings into a 22-slot array. The private constructor casts 20 of those slots to the types
 * that UserCertBinding's constructor expects, and keeps the ScrollView root and an inner
 * LinearLayout in private fields. No variables or observable fields are bound, so setVariable,
 * onFieldChange and executeBindings change no views. The only state is mDirtyFlags, guarded by
 * synchronized blocks; invalidateAll sets it to 1 and executeBindings clears it to 0.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welrobex.ezl.R;

public class UserCertBindingImpl extends UserCertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 through 21. Slots 0 and 1 are left out because the root and the
        // LinearLayout are reached through their tags, and both tags are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_state, 2);
        sViewsWithIds.put(R.id.id_type, 3);
        sViewsWithIds.put(R.id.user_type, 4);
        sViewsWithIds.put(R.id.company_name, 5);
        sViewsWithIds.put(R.id.company_no, 6);
        sViewsWithIds.put(R.id.idno, 7);
        sViewsWithIds.put(R.id.realname, 8);
        sViewsWithIds.put(R.id.imgF, 9);
        sViewsWithIds.put(R.id.idfront, 10);
        sViewsWithIds.put(R.id.wenzi1, 11);
        sViewsWithIds.put(R.id.imgbtnF, 12);
        sViewsWithIds.put(R.id.imgB, 13);
        sViewsWithIds.put(R.id.idback, 14);
        sViewsWithIds.put(R.id.wenzi2, 15);
        sViewsWithIds.put(R.id.imgbtnB, 16);
        sViewsWithIds.put(R.id.photo_company, 17);
        sViewsWithIds.put(R.id.imgC, 18);
        sViewsWithIds.put(R.id.company_license, 19);
        sViewsWithIds.put(R.id.imgbtnC, 20);
        sViewsWithIds.put(R.id.btnSubmit, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public UserCertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private UserCertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. The first argument
        // is slot 21 (btnSubmit, a Button) and the last is slot 15 (wenzi2, a TextView). A cast
        // type that does not match the view in the layout therefore fails with ClassCastException
        // here, at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[5]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[6]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[12]
            , (com.welrobex.ezl.widget.BorderRelativeLayout) bindings[17]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, so the dirty flag is set to 1 and a rebind is requested only after every view
        // field has been assigned.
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
