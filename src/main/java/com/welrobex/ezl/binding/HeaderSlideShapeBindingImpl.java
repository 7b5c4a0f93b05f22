/*
 * Binds a WorksHeader to the header_slide_shape layout: the category's catdesc text goes to the
 * description TextView, and its picture string goes to ImageLoadUtils.showImg for the icon.
 * setHeader and invalidateAll set dirty bits and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads header.category null-safely and writes both views when
 * either bit is set. Only a new setHeader call or invalidateAll causes a refresh, because the
 * local field count is 0 and onFieldChange tracks nothing.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.welrobex.ezl.BR;
import com.welrobex.ezl.model.works.WorksHeader;
import com.welrobex.ezl.utils.ImageLoadUtils;

public class HeaderSlideShapeBindingImpl extends HeaderSlideShapeBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills its three slots from the layout's binding tags: the root
     * in slot 0, the icon in slot 1 and the description in slot 2.
     */
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HeaderSlideShapeBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderSlideShapeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags read while mapping the two bound views and the root before setRootTag
        // records this binding.
        this.description.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh, separate from bit 0x1 for header, so the first
                // rebind writes both views even if no header was ever set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // The header id must equal the one passed to notifyPropertyChanged in setHeader. Any other id returns
        // false and is ignored.
        if (BR.header == variableId) {
            setHeader((WorksHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@android.support.annotation.Nullable WorksHeader Header) {
        this.header = Header;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll; for example, setHeader right after
            // construction leaves 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so edits made inside a WorksHeader after setHeader go
        // unseen until setHeader is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setHeader that runs during this pass sets
            // its bit again for a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorksHeader header = this.header;
        java.lang.String headerCategoryPicture = null;
        java.lang.String headerCategoryCatdesc = null;
        com.welrobex.ezl.model.works.WorksHeader.WorksCategoryDetail headerCategory = null;

        // Mask 0x3 covers both the header bit and the full-refresh bit; 0x1 or 0x2 alone still
        // enters this branch.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null header leaves headerCategory, and with it both strings, null.
                if (header != null) {
                    // read header.category
                    headerCategory = header.getCategory();
                }


                if (headerCategory != null) {
                    // read header.category.picture
                    headerCategoryPicture = headerCategory.getPicture();
                    // read header.category.catdesc
                    headerCategoryCatdesc = headerCategory.getCatdesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls run even when the strings are null, so a null header or category passes
            // null text and a null picture instead of skipping the update.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, headerCategoryCatdesc);
            ImageLoadUtils.showImg(this.icon, headerCategoryPicture);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
