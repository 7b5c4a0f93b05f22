/*
 * Butter Knife binding for PDFViewerActivity. The container is looked up as a plain View and the
 * PDF view with a type check, and both are required. unbind clears the two fields and the target,
 * and it throws if called twice.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.welrobex.ezl.R;

public class PDFViewerActivity_ViewBinding<T extends PDFViewerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PDFViewerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container = null;
        target.pdfView = null;

        this.target = null;
    }
}
