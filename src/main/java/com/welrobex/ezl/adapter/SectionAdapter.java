/*
 * Fills a sectioned list, where header rows show the section header text and plain rows show the
 * section's payload. The layouts and data come from the constructor.
 */
package com.welrobex.ezl.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.TextSection;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<TextSection, BaseViewHolder> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<TextSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TextSection item) {

        helper.setText(R.id.txt_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextSection item) {
        // Plain rows expect item.t to hold a String; any other type makes this cast throw
        // ClassCastException.
        helper.setText(R.id.txt_title, (String)item.t);
    }

}
