/*
 * Two-way binding between a CompanyBean and a six-field company form. setCompany registers the
 * bean in observable slot 0, and its property callbacks set one dirty bit per field.
 * executeBindings then copies only the fields with set bits into the views. In the other
 * direction, six InverseBindingListener fields read a view's text on each change and write it into
 * the current bean through its setter. Both paths share the company field, and dirtyFlags is
 * always touched under this object's lock. The text watchers are attached by the first
 * executeBindings after construction, so edits are written back only after that bind has run.
 */
package com.welrobex.ezl.binding;

import android.databinding.ViewDataBinding;
import com.welrobex.ezl.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrobex.ezl.model.usercenter.CompanyBean;

public class CompanyInfoBinding extends CompanyCertBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the state text and the image are found by id, in slots 8 and 9, and both go to the
        // superclass. The views in slots 0 to 7 are kept private here.
        viewsWithIds.put(com.welrobex.ezl.R.id.txt_state, 8);
        viewsWithIds.put(com.welrobex.ezl.R.id.lisimg, 9);
    }

    @android.support.annotation.NonNull
    private final ScrollView rootScroll;
    @android.support.annotation.NonNull
    private final LinearLayout contentLayout;
    @android.support.annotation.NonNull
    private final EditText licenseEdit;
    @android.support.annotation.NonNull
    private final EditText companyNameEdit;
    @android.support.annotation.NonNull
    private final TextView industryText;
    @android.support.annotation.NonNull
    private final TextView cityText;
    @android.support.annotation.NonNull
    private final EditText contactEdit;
    @android.support.annotation.NonNull
    private final EditText emailEdit;
    /**
     * Bit layout: 0x1 means the bean was replaced or all its properties changed; 0x2 is license,
     * 0x4 company_name, 0x8 industry, 0x10 city, 0x20 contact, 0x40 email and 0x80 full
     * invalidation. The -1 start value lasts only until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public CompanyInfoBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 10 slots in total: slots 8 and 9 come from viewsWithIds, and slots 0 to 7 are filled by
        // mapBindings' own scan of the tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private CompanyInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable slots, and setCompany uses slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            );
        this.rootScroll = (ScrollView) bindings[0];
        // Each setTag(null) clears the tag a view carried once it has been placed in its slot.
        this.rootScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.licenseEdit = (EditText) bindings[2];
        this.licenseEdit.setTag(null);
        this.companyNameEdit = (EditText) bindings[3];
        this.companyNameEdit.setTag(null);
        this.industryText = (TextView) bindings[4];
        this.industryText.setTag(null);
        this.cityText = (TextView) bindings[5];
        this.cityText.setTag(null);
        this.contactEdit = (EditText) bindings[6];
        this.contactEdit.setTag(null);
        this.emailEdit = (EditText) bindings[7];
        this.emailEdit.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x80 is enough: every mask tested in executeBindings includes 0x80,
                // so all six views are refreshed and the text watchers are attached.
                dirtyFlags = 0x80L;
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
        if (BR.company == variableId) {
            setCompany((CompanyBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCompany(@android.support.annotation.Nullable CompanyBean Company) {
        // Moves observation to the new bean. Slot 0 stops listening to the old bean and listens to
        // the new one, so later property changes arrive through onFieldChange.
        updateRegistration(0, Company);
        this.company = Company;
        synchronized(this) {
            // 0x1 is in every field mask, so a new bean refreshes all six views. With a null bean
            // every read stays null and each view is given null text.
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding's company property, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCompany((CompanyBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a bean property id to its dirty bit. BR._all marks 0x1 so every field is re-read. Any
     * other property id returns false and triggers no rebind.
     */
    private boolean onChangeCompany(CompanyBean Company, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.license) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.company_name) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.industry) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.contact) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them under the lock. A change that arrives while the
        // views are being updated sets its bit again and causes another rebind instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String companyCompanyName = null;
        java.lang.String companyIndustry = null;
        java.lang.String companyContact = null;
        java.lang.String companyEmail = null;
        com.welrobex.ezl.model.usercenter.CompanyBean company = this.company;
        java.lang.String companyLicense = null;
        java.lang.String companyCity = null;

        // 0xff covers every bit, so the bean is read only when something is dirty. Each inner mask
        // pairs one field bit with 0x1 and 0x80. Example: a city change sets 0x10, which passes
        // only 0x91 here and below, so only cityText is re-read and set.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {
                    // With a null bean the value stays null, and the matching view is later given
                    // null text.
                    if (company != null) {
                        // read Company.industry
                        companyIndustry = company.getIndustry();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (company != null) {
                        // read Company.license
                        companyLicense = company.getLicense();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (company != null) {
                        // read Company.contact
                        companyContact = company.getContact();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (company != null) {
                        // read Company.city
                        companyCity = company.getCity();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (company != null) {
                        // read Company.email
                        companyEmail = company.getEmail();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (company != null) {
                        // read Company.companyName
                        companyCompanyName = company.getCompany_name();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.licenseEdit, companyLicense);
        }
        // 0x80 is only set by invalidateAll, so the two-way listeners are attached on the first bind
        if ((dirtyFlags & 0x80L) != 0) {
            // null is passed for the before, on and after callbacks, leaving only the inverse
            // listener, so each text change in a view calls its matching listener below.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.licenseEdit, null, null, null, licenseChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyNameEdit, null, null, null, companyNameChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.industryText, null, null, null, industryChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityText, null, null, null, cityChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEdit, null, null, null, contactChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailChangedListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameEdit, companyCompanyName);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.industryText, companyIndustry);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, companyCity);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactEdit, companyContact);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, companyEmail);
        }
    }
    /**
     * Copies the license view's text into the current bean. If no bean is set, the edit is
     * dropped.
     */
    private android.databinding.InverseBindingListener licenseChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String licenseSEtText = android.databinding.adapters.TextViewBindingAdapter.getTextString(licenseEdit);
            boolean companyJavaLangObjectNull = false;
            com.welrobex.ezl.model.usercenter.CompanyBean company = CompanyInfoBinding.this.company;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setLicense(licenseSEtText);
            }
        }
    };
    /**
     * Same write-back pattern, targeting the bean's company_name property.
     */
    private android.databinding.InverseBindingListener companyNameChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String companyNameEditTxtSetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyNameEdit);
            boolean companyJavaLangObjectNull = false;
            com.welrobex.ezl.model.usercenter.CompanyBean company = CompanyInfoBinding.this.company;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setCompany_name(companyNameEditTxtSetText);
            }
        }
    };
    /**
     * industryText is typed as a plain TextView, yet any change to its text is still written into
     * the bean's industry property.
     */
    private android.databinding.InverseBindingListener industryChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String industryTxtSetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(industryText);
            boolean companyJavaLangObjectNull = false;
            com.welrobex.ezl.model.usercenter.CompanyBean company = CompanyInfoBinding.this.company;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setIndustry(industryTxtSetText);
            }
        }
    };
    /**
     * Writes cityText's text into the bean's city property, or does nothing when no bean is set.
     */
    private android.databinding.InverseBindingListener cityChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String cityTxtSetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(cityText);
            boolean companyJavaLangObjectNull = false;
            com.welrobex.ezl.model.usercenter.CompanyBean company = CompanyInfoBinding.this.company;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setCity(cityTxtSetText);
            }
        }
    };
    /**
     * Writes the contact view's text into the bean, or does nothing when no bean is set.
     */
    private android.databinding.InverseBindingListener contactChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String contactEditTxtSetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(contactEdit);
            boolean companyJavaLangObjectNull = false;
            com.welrobex.ezl.model.usercenter.CompanyBean company = CompanyInfoBinding.this.company;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setContact(contactEditTxtSetText);
            }
        }
    };
    /**
     * Writes the email view's text into the bean, or does nothing when no bean is set.
     */
    private android.databinding.InverseBindingListener emailChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String emailEditTxtSetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailEdit);
            boolean companyJavaLangObjectNull = false;
            com.welrobex.ezl.model.usercenter.CompanyBean company = CompanyInfoBinding.this.company;
            // company != null
            companyJavaLangObjectNull = (company) != (null);
            if (companyJavaLangObjectNull) {
                company.setEmail(emailEditTxtSetText);
            }
        }
    };
}
