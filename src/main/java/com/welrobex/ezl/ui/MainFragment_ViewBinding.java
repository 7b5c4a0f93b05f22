/*
 * Butter Knife binding for MainFragment. The constructor looks up the three view stubs and the
 * banner in the source view, fails if any is missing or of the wrong type, and writes them into
 * the fragment's fields. unbind nulls those fields and the target.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.vs_1 = Utils.findRequiredViewAsType(source, R.id.vs_1, "field 'vs_1'", ViewStub.class);
        target.vs_2 = Utils.findRequiredViewAsType(source, R.id.vs_2, "field 'vs_2'", ViewStub.class);
        target.vs_3 = Utils.findRequiredViewAsType(source, R.id.vs_3, "field 'vs_3'", ViewStub.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vs_1 = null;
        target.vs_2 = null;
        target.vs_3 = null;
        target.banner = null;


        this.target = null;
    }
}
