package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.i;
import android.support.annotation.r0;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.d_2;

import com.welrobex.ezl.R;
import com.welrobex.xrecyclerview.XRecyclerView;

/**
 * Binds recyclerView from source; unbind nulls it again.
 */
public class ScoreActivity_ViewBinding<T extends ScoreActivity> implements Unbinder {
  protected T target;

  @r0
  public ScoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = d_2.c(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @i
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
