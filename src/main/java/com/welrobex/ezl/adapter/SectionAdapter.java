package com.welrobex.ezl.adapter;

import com.chad.library.b.a.d_2;
import com.chad.library.b.a.e_2;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.TextSection;

import java.util.List;

public class SectionAdapter extends d_2<TextSection, e_2> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<TextSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void a(e_2 helper, TextSection item) {

        helper.a(R.id.txt_head, item.header);
    }

    @Override
    protected void a(e_2 helper, TextSection item, int position) {
        // The cast throws ClassCastException when a row's title is not a String.
        helper.a(R.id.txt_title, (String)item.title);
    }

    @Override
    protected int K() {
        return 0;
    }
}
