package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.i;
import android.support.annotation.r0;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.a_2;
import butterknife.internal.d_2;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * Binds the two fields and routes btn_submit clicks to clickSubmit.
 */
public class ServiceCenterActivity_ViewBinding<T extends ServiceCenterActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @r0
  public ServiceCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = d_2.c(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.edit = d_2.c(source, R.id.edit, "field 'edit'", EditText.class);
    View view;
    // The submit button has no field on the activity. Its reference is kept in submitView so
    // unbind can remove the listener.
    view = d_2.a(source, R.id.btn_submit, "method 'clickSubmit'");
    submitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.clickSubmit(p0);
      }
    });
  }

  @i
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.edit = null;

    // Removing the listener drops the anonymous listener's reference to target, so the activity is
    // no longer reachable through the button.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
