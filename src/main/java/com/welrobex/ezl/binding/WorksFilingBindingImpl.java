/*
 * Keeps a WorksExtendBean, registered as local field 0, in step with two EditTexts. setWorksModel
 * registers the bean and sets bit 0x1, and the bean's property changes come back through
 * onFieldChange as bit 0x2 or 0x4. executeBindings takes and clears the flags, reads only the
 * values whose bits are set and writes them to the views. Typed text flows back through the two
 * InverseBindingListeners, which are attached only on a pass carrying bit 0x8, the bit
 * invalidateAll sets.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.welrobex.ezl.BR;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.works.WorksExtendBean;

/**
 * Binds the works name (cover) and the filing remark (source) of a WorksExtendBean two ways. The
 * other form rows are set by WorksFilingActivity itself.
 */
public class WorksFilingBindingImpl extends WorksFilingBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are found by their tags: the root, the remark and the works name.
        viewsWithIds.put(R.id.item_works_type, 3);
        // Slot numbers must match the indexes the private constructor casts; for example,
        // ll_authors in slot 4 becomes its LinearLayout argument.
        viewsWithIds.put(R.id.ll_authors, 4);
        viewsWithIds.put(R.id.item_done_time, 5);
        viewsWithIds.put(R.id.switch_publish, 6);
        viewsWithIds.put(R.id.item_pub_time, 7);
        viewsWithIds.put(R.id.switch_open, 8);
        viewsWithIds.put(R.id.cb_agree, 9);
        viewsWithIds.put(R.id.txt_terms, 10);
    }

    @android.support.annotation.NonNull
    private final ScrollView mboundView0;
    @android.support.annotation.NonNull
    private final EditText mboundView1;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long dirtyFlags = -1;

    public WorksFilingBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 11 slots, 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private WorksFilingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the works model, under local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[7]
            , (android.support.v7.widget.SwitchCompat) bindings[8]
            , (android.support.v7.widget.SwitchCompat) bindings[6]
            , (com.welrobex.ezl.widget.EditViewItem) bindings[3]
            );
        // Slot 0 is the ScrollView root and slot 1 the remark EditText; neither has a field in the
        // base class, so both are kept here.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        // editText, from slot 2, is the works name field whose tag mapBindings used.
        this.editText.setTag(null);
        setRootTag(root);
        // The first pass sees 0x8, so it attaches both watchers and, with no bean yet, sets both
        // texts to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks of executeBindings, so a full invalidate also attaches the
                // text watchers.
                dirtyFlags = 0x8L;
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
        // Only BR.worksModel is accepted; any other id returns false and changes nothing.
        if (BR.worksModel == variableId) {
            setWorksModel((WorksExtendBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWorksModel(@android.support.annotation.Nullable WorksExtendBean WorksModel) {
        // Registering under local field 0 routes the bean's property notifications to
        // onFieldChange with that id.
        updateRegistration(0, WorksModel);
        this.worksModel = WorksModel;
        synchronized(this) {
            // Bit 0x1 falls in both 0xb and 0xd, so a new bean refreshes both texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.worksModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWorksModel((WorksExtendBean) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to its bit: the whole bean to 0x1, cover to 0x2, source to 0x4. Other
     * properties are not shown, so they trigger no rebind.
     */
    private boolean onChangeWorksModel(WorksExtendBean WorksModel, int fieldId) {
        // BR._all means the whole bean changed and is treated like a new bean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cover) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.source) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String worksModelCover = null;
        java.lang.String worksModelSource = null;
        WorksExtendBean worksModel = this.worksModel;

        // 0xf covers all four bits; with none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x1, 0x2 and 0x8 together. A cover change sets only 0x2: 0x2 & 0xb gives 0x2,
            // so the cover is read, while 0x2 & 0xd gives 0, so the remark is left alone.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (worksModel != null) {
                        // read worksModel.cover
                        worksModelCover = worksModel.getCover();
                    }
            }
            // 0xd is 0x1, 0x4 and 0x8: a new bean, a source change or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (worksModel != null) {
                        // read worksModel.source
                        worksModelSource = worksModel.getSource();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, worksModelCover);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, worksModelSource);
        }
        // Watchers are attached only on passes after invalidateAll, so bean changes alone never
        // add them again.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextcoverAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1sourceAttrChanged);
        }
    }

    /**
     * Copies the typed works name into the bean; with no bean set the text stays in the view only.
     */
    private android.databinding.InverseBindingListener editTextcoverAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String before copying it to cover.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            WorksExtendBean worksModel = WorksFilingBindingImpl.this.worksModel;
            if (worksModel != null) {
                worksModel.setCover(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView1sourceAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as for the name, but the remark text is copied to source.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            WorksExtendBean worksModel = WorksFilingBindingImpl.this.worksModel;
            if (worksModel != null) {
                worksModel.setSource(callbackArg_0);
            }
        }
    };
}
