/*
 * Binds SearchEvidenceActivity's seven view fields from the layout and forwards taps on the
 * download and submit views to clickDown and clickSubmit, passing the tapped view each time. The
 * activity is held until unbind. unbind nulls every field set here, detaches both listeners and
 * releases the activity, so it may run only once.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

@SuppressWarnings("unchecked")
public class SearchEvidenceActivity_ViewBinding<T extends SearchEvidenceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null value marks the bindings as already
     * cleared.
     */
    protected T target;

    private View downloadView;
    private View submitView;

    @UiThread
    public SearchEvidenceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        // result is looked up as a plain View without a type check, which is enough because the
        // activity only toggles its visibility.
        target.result = Utils.findRequiredView(source, R.id.result, "field 'result'");
        target.app_sn = Utils.findRequiredViewAsType(source, R.id.app_sn, "field 'app_sn'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
        target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
        target.txt_datetime = Utils.findRequiredViewAsType(source, R.id.txt_datetime, "field 'txt_datetime'", TextView.class);
        // This view is stored only so that unbind can clear its listener.
        downloadView = Utils.findRequiredView(source, R.id.tv_download, "method 'clickDown'");
        // The debouncing listener drops rapid repeated taps, which keeps one tap from starting two
        // downloads.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDown(view);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here and touches no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit = null;
        target.result = null;
        target.app_sn = null;
        target.title = null;
        target.txt_content = null;
        target.txt_uname = null;
        target.txt_datetime = null;

        // The listeners capture target, so they are cleared before the view references are dropped
        // to stop the views from keeping the activity reachable.
        downloadView.setOnClickListener(null);
        downloadView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
