/*
 * Binds ImageViewerActivity's pager, page indicator and progress bar to views found by id in the
 * given root. It must run before the activity touches those fields, and unbind nulls them again.
 */
package com.welrobex.ezl.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.HackyViewPager;
import com.welrobex.ezl.widget.pagerindicator.CirclePageIndicator;

public class ImageViewerActivity_ViewBinding<T extends ImageViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view has another type,
    // e.g. a pager view that is not a HackyViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.indicator = null;
    target.progressBar = null;

    this.target = null;
  }
}
