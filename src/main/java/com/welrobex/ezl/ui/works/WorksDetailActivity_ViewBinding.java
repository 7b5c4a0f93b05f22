/*
 * Binds the views of the work detail page to the WorksDetailActivity fields and releases them
 * again. The constructor finds each view by id in the given root and writes it into the target;
 * unbind sets the same fields and the stored target to null, after which a further unbind throws.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class WorksDetailActivity_ViewBinding<T extends WorksDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Required lookups fail at bind time, naming the field, if an id is absent from the layout or
   * the view has an unexpected class.
   */
  @UiThread public WorksDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_iamge'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_worksno = Utils.findRequiredViewAsType(source, R.id.txt_worksno, "field 'txt_worksno'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txtdesc = Utils.findRequiredViewAsType(source, R.id.txtdesc, "field 'txtdesc'", TextView.class);
    target.txt_pubdate = Utils.findRequiredViewAsType(source, R.id.txt_pubdate, "field 'txt_pubdate'", TextView.class);
    target.txt_cert_state = Utils.findRequiredViewAsType(source, R.id.txt_cert_state, "field 'txt_cert_state'", TextView.class);
    // These four containers and buttons are bound as plain View, matching the activity's field
    // types.
    target.ll_cert = Utils.findRequiredView(source, R.id.ll_cert, "field 'll_cert'");
    target.item_certificate = Utils.findRequiredView(source, R.id.item_certificate, "field 'item_certificate'");
    target.item_maintain = Utils.findRequiredView(source, R.id.item_maintain, "field 'item_maintain'");
    target.goapply = Utils.findRequiredView(source, R.id.goapply, "field 'goapply'");
    target.voice = Utils.findRequiredView(source, R.id.voice, "field 'voice'");
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_iamge = null;
    target.txt_title = null;
    target.txt_category = null;
    target.txt_worksno = null;
    target.txt_time = null;
    target.txt_state = null;
    target.txt_content = null;
    target.txtdesc = null;
    target.txt_pubdate = null;
    target.txt_cert_state = null;
    target.ll_cert = null;
    target.item_certificate = null;
    target.item_maintain = null;
    target.goapply = null;
    target.voice = null;
    target.mJcVideoPlayerStandard = null;

    // Cleared last so the activity is no longer referenced and later unbind calls hit the guard
    // above.
    this.target = null;
  }
}
