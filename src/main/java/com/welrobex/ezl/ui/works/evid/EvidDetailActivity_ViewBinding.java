/*
 * Binds the activity's annotated view fields to views found by id in the given root, and clears
 * them again. The constructor assigns each field through findRequiredView or
 * findRequiredViewAsType, which take the field name for their error messages. unbind nulls every
 * field and the stored target. A second call to unbind throws IllegalStateException.
 */
package com.welrobex.ezl.ui.works.evid;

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
 * T lets the same binding serve EvidDetailActivity and its subclasses.
 */
public class EvidDetailActivity_ViewBinding<T extends EvidDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EvidDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_iamge = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_iamge'", ImageView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.item_address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'item_address'", TextView.class);
        target.txt_worksno = Utils.findRequiredViewAsType(source, R.id.txt_worksno, "field 'txt_worksno'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
        target.txt_cert_state = Utils.findRequiredViewAsType(source, R.id.txt_cert_state, "field 'txt_cert_state'", TextView.class);
        // Fields declared as plain View skip the type cast used for the typed fields above.
        target.ll_cert = Utils.findRequiredView(source, R.id.ll_cert, "field 'll_cert'");
        target.item_certificate = Utils.findRequiredView(source, R.id.item_certificate, "field 'item_certificate'");
        target.item_maintain = Utils.findRequiredView(source, R.id.item_maintain, "field 'item_maintain'");
        target.goapply = Utils.findRequiredView(source, R.id.goapply, "field 'goapply'");
        target.voice = Utils.findRequiredView(source, R.id.voice, "field 'voice'");
        target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so this check rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_iamge = null;
        target.txt_title = null;
        target.item_address = null;
        target.txt_worksno = null;
        target.txt_time = null;
        target.txt_state = null;
        target.txt_content = null;
        target.txt_cert_state = null;
        target.ll_cert = null;
        target.item_certificate = null;
        target.item_maintain = null;
        target.goapply = null;
        target.voice = null;
        target.mJcVideoPlayerStandard = null;

        // Dropping the target lets the activity be freed and marks the binding as cleared.
        this.target = null;
    }
}
