/*
 * Binds EvidenceDetailActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under source and assigns it to the matching field, and unbind sets
 * the same sixteen fields to null.
 */
package com.welrobex.ezl.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class EvidenceDetailActivity_ViewBinding<T extends EvidenceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing under source or
   * the view is not of the given class, and the quoted field name goes into that error message. It
   * must run on the UI thread.
   */
  @UiThread
  public EvidenceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageICO = Utils.findRequiredViewAsType(source, R.id.image_ico, "field 'imageICO'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEviCount = Utils.findRequiredViewAsType(source, R.id.tv_evi_count, "field 'tvEviCount'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_evi_date, "field 'tvDate'", TextView.class);
    target.tvHashSn = Utils.findRequiredViewAsType(source, R.id.tv_hash_sn, "field 'tvHashSn'", TextView.class);
    target.tvSha1HashSn = Utils.findRequiredViewAsType(source, R.id.tv_sha1_hash_sn, "field 'tvSha1HashSn'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llChainInfo = Utils.findRequiredViewAsType(source, R.id.ll_chain_info, "field 'llChainInfo'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.llChainFile = Utils.findRequiredViewAsType(source, R.id.ll_chain_file, "field 'llChainFile'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgBtnCopy = Utils.findRequiredViewAsType(source, R.id.imgBtnCopy, "field 'imgBtnCopy'", ImageButton.class);
  }

  /**
   * Can run once per binding, because a second call finds target cleared and throws
   * IllegalStateException. The fields are nulled so the activity keeps no view references
   * afterwards, and subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageICO = null;
    target.tvTitle = null;
    target.tvEviCount = null;
    target.tvFileSize = null;
    target.tvLocation = null;
    target.tvDate = null;
    target.tvHashSn = null;
    target.tvSha1HashSn = null;
    target.llLocation = null;
    target.llChainInfo = null;
    target.llUser = null;
    target.tvUser = null;
    target.llChainFile = null;
    target.llTitle = null;
    target.imgRight = null;
    target.imgBtnCopy = null;

    this.target = null;
  }
}
