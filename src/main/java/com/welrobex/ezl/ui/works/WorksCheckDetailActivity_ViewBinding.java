/*
 * Binds the review page's views to the WorksCheckDetailActivity fields and clears them again. The
 * constructor looks up every view by id inside the given root and assigns it; unbind nulls the
 * same fields and the stored target, so a second unbind throws.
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

/**
 * The generic parameter lets the binding serve WorksCheckDetailActivity or a subclass.
 */
public class WorksCheckDetailActivity_ViewBinding<T extends WorksCheckDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses the "Required" helpers, so a missing id or a view of the wrong class fails
   * here at bind time, with the field name in the message, rather than later on first use.
   */
  @UiThread public WorksCheckDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
    target.item_nick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'item_nick'", TextView.class);
    target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_iamge'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_worksno = Utils.findRequiredViewAsType(source, R.id.txt_worksno, "field 'txt_worksno'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txtdesc = Utils.findRequiredViewAsType(source, R.id.txtdesc, "field 'txtdesc'", TextView.class);
    target.txt_pubdate = Utils.findRequiredViewAsType(source, R.id.txt_pubdate, "field 'txt_pubdate'", TextView.class);
    // These four are bound as plain View because the activity declares them as View and only
    // changes their visibility or click listener.
    target.ll_cert = Utils.findRequiredView(source, R.id.ll_cert, "field 'll_cert'");
    target.btn_access = Utils.findRequiredView(source, R.id.btn_access, "field 'btn_access'");
    target.btn_unaccess = Utils.findRequiredView(source, R.id.btn_unaccess, "field 'btn_unaccess'");
    target.voice = Utils.findRequiredView(source, R.id.voice, "field 'voice'");
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_avatar = null;
    target.txt_uname = null;
    target.item_nick = null;
    target.iv_iamge = null;
    target.txt_title = null;
    target.txt_category = null;
    target.txt_worksno = null;
    target.txt_time = null;
    target.txt_content = null;
    target.txtdesc = null;
    target.txt_pubdate = null;
    target.ll_cert = null;
    target.btn_access = null;
    target.btn_unaccess = null;
    target.voice = null;
    target.mJcVideoPlayerStandard = null;

    // Dropping the target reference lets the activity be collected and marks this binding as
    // cleared for the check above.
    this.target = null;
  }
}
