package com.welrobex.ezl.adapter;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.welrobex.ezl.R;
import com.welrobex.ezl.model.NamedFlag;

public class JobListAdapter extends c_2<NamedFlag, e_2> {

    @Override
    protected void a(e_2 helper, NamedFlag item, int position) {
        helper.a(R.id.txt_title, item.getName());
        // The title view's selected state follows isEnabled, so the layout can style enabled
        // entries.
        helper.e(R.id.txt_title).setSelected(item.isEnabled());
        helper.c(R.id.txt_title);
    }

    @Override
    protected int K() {
        return R.layout.adapter_job_list;
    }
}
