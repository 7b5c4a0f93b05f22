/*
 * Resolves a layout resource id to the binding class that wraps its inflated views, and resolves a
 * root's layout tag back to the layout id. A static block fills two lookup tables through add: one
 * is keyed by layout id and holds the layout name and a constructor, the other is keyed by the tag
 * string. getDataBinder reads the first table and checks the view's tag against the stored name
 * before constructing. getLayoutId reads the second table, and convertBrIdToString answers reverse
 * lookups of BR ids by reflection.
 */
package com.welrobex.ezl;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.welrobex.ezl.binding.ActivityBaseBindingImpl;
import com.welrobex.ezl.binding.AdapterAntiFakeBindingImpl;
import com.welrobex.ezl.binding.AdapterAssocCheckBindingImpl;
import com.welrobex.ezl.binding.AdapterChatsBindingImpl;
import com.welrobex.ezl.binding.AdapterDissaveFileBindingImpl;
import com.welrobex.ezl.binding.AdapterEvidenceBindingImpl;
import com.welrobex.ezl.binding.AdapterMessageBindingImpl;
import com.welrobex.ezl.binding.AdapterMessageSystemBindingImpl;
import com.welrobex.ezl.binding.AuthorAddBindingImpl;
import com.welrobex.ezl.binding.BaseContainerBinding;
import com.welrobex.ezl.binding.CompanyInfoBinding;
import com.welrobex.ezl.binding.FragmentWorksBindingImpl;
import com.welrobex.ezl.binding.FragmentWorksFooterBindingImpl;
import com.welrobex.ezl.binding.FragmentWorksHeaderBindingImpl;
import com.welrobex.ezl.binding.HeaderSlideShapeBindingImpl;
import com.welrobex.ezl.binding.HeaderTitleBarBindingImpl;
import com.welrobex.ezl.binding.ItemMyCertListBindingImpl;
import com.welrobex.ezl.binding.ItemPublishWorksMoneyBindingImpl;
import com.welrobex.ezl.binding.ItemWithIconBinding;
import com.welrobex.ezl.binding.NewsListItemBindingImpl;
import com.welrobex.ezl.binding.RechargeDetailItemBindingImpl;
import com.welrobex.ezl.binding.RechargeRecordItemBinding;
import com.welrobex.ezl.binding.ScoreItemBindingImpl;
import com.welrobex.ezl.binding.SearchItemBindingImpl;
import com.welrobex.ezl.binding.UserAppointItemBindingImpl;
import com.welrobex.ezl.binding.UserCertBindingImpl;
import com.welrobex.ezl.binding.WorksFilingBindingImpl;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Maps each data-binding layout of the app to its binding class. A layout's root must carry the
 * tag "layout/&lt;name&gt;_0"; any other tag is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Matches the two-argument constructor of each binding class, so a constructor reference such
     * as ActivityBaseBindingImpl::new can be stored and called later without reflection.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Keeps the layout name next to its factory because getDataBinder rebuilds the expected tag
     * from the name on every call.
     */
    private static final class Entry {
        final String name;
        final Factory factory;

        Entry(String name, Factory factory) {
            this.name = name;
            this.factory = factory;
        }
    }

    /**
     * Both tables must be declared above the static block. Static initializers run in source
     * order, so declaring them after it would leave them null when add runs.
     */
    private static final SparseArray<Entry> LAYOUTS = new SparseArray<>();
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        // Each name must equal the layout's resource name, because the tag checked at bind time is
        // built from it. The binding class name need not match: adapter_news_list maps to
        // NewsListItemBindingImpl. Registering the same layout id twice would keep only the later
        // entry in LAYOUTS.
        add(R.layout.activity_base, "activity_base", ActivityBaseBindingImpl::new);
        add(R.layout.activity_header_base, "activity_header_base", BaseContainerBinding::new);
        add(R.layout.adapter_anti_fake, "adapter_anti_fake", AdapterAntiFakeBindingImpl::new);
        add(R.layout.adapter_assoc_check, "adapter_assoc_check", AdapterAssocCheckBindingImpl::new);
        add(R.layout.adapter_chats, "adapter_chats", AdapterChatsBindingImpl::new);
        add(R.layout.adapter_dissave_file, "adapter_dissave_file", AdapterDissaveFileBindingImpl::new);
        add(R.layout.adapter_evidence, "adapter_evidence", AdapterEvidenceBindingImpl::new);
        add(R.layout.adapter_message, "adapter_message", AdapterMessageBindingImpl::new);
        add(R.layout.adapter_message_system, "adapter_message_system", AdapterMessageSystemBindingImpl::new);
        add(R.layout.adapter_news_list, "adapter_news_list", NewsListItemBindingImpl::new);
        add(R.layout.adapter_recharge_detail, "adapter_recharge_detail", RechargeDetailItemBindingImpl::new);
        add(R.layout.adapter_recharge_record, "adapter_recharge_record", RechargeRecordItemBinding::new);
        add(R.layout.adapter_score, "adapter_score", ScoreItemBindingImpl::new);
        add(R.layout.adapter_user_appoint, "adapter_user_appoint", UserAppointItemBindingImpl::new);
        add(R.layout.activity_works_author_add, "activity_works_author_add", AuthorAddBindingImpl::new);
        add(R.layout.activity_company_cert, "activity_company_cert", CompanyInfoBinding::new);
        add(R.layout.activity_user_cert, "activity_user_cert", UserCertBindingImpl::new);
        add(R.layout.activity_works_filing, "activity_works_filing", WorksFilingBindingImpl::new);
        add(R.layout.base_header_title_bar, "base_header_title_bar", HeaderTitleBarBindingImpl::new);
        add(R.layout.fragment_works, "fragment_works", FragmentWorksBindingImpl::new);
        add(R.layout.fragment_works_footer, "fragment_works_footer", FragmentWorksFooterBindingImpl::new);
        add(R.layout.fragment_works_header, "fragment_works_header", FragmentWorksHeaderBindingImpl::new);
        add(R.layout.header_slide_shape, "header_slide_shape", HeaderSlideShapeBindingImpl::new);
        add(R.layout.item_my_cert_list, "item_my_cert_list", ItemMyCertListBindingImpl::new);
        add(R.layout.item_publish_works_money, "item_publish_works_money", ItemPublishWorksMoneyBindingImpl::new);
        add(R.layout.item_search, "item_search", SearchItemBindingImpl::new);
        add(R.layout.item_works_center, "item_works_center", ItemWithIconBinding::new);
    }

    private static void add(int layoutId, String name, Factory factory) {
        LAYOUTS.put(layoutId, new Entry(name, factory));
        // For the name "fragment_works" this stores the key "layout/fragment_works_0", the same
        // string getDataBinder later compares with the root's tag.
        TAG_TO_LAYOUT.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id never passed to add yields null, and the method returns null instead of
        // throwing, so the caller can fall back to another mapper.
        Entry entry = LAYOUTS.get(layoutId);
        if (entry == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // equals is called on the built string. A tag that is not a String, or that names another
        // layout or another suffix, falls through to the IllegalArgumentException; for example
        // adapter_chats with the tag "layout/adapter_chats_1" is refused.
        if (("layout/" + entry.name + "_0").equals(tag)) {
            return entry.factory.create(component, view);
        }
        throw new IllegalArgumentException("The tag for " + entry.name + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root, so none binds to several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, so callers cannot tell the two apart.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Scans every public field of BR and returns the name of the first one whose int value
        // equals localId; an id that no field holds returns null after the loop. getFields gives
        // no fixed order, so only unique ids make the answer unambiguous.
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read ends the whole search with null instead of moving on
                // to the next field.
                return null;
            }
        }
        return null;
    }
}
