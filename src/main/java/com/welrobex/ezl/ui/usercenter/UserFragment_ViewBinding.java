/*
 * Binds the user-centre fragment's views and click handlers. The constructor looks up each view in
 * the inflated layout by id, stores the typed ones on the target fragment, and attaches debounced
 * click listeners that call the matching fragment method. unbind() reverses this by clearing the
 * fragment's fields and every listener. It is built once per inflated view and may be unbound only
 * once; a second unbind throws.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

/**
 * Generic over T so the same binding serves UserFragment and any subclass; target is the fragment
 * whose fields and methods are wired, and is null once unbound.
 */
public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
    protected T target;

    /**
     * Every view that gets a click listener is kept here, including rows never stored on the
     * target, so unbind can detach each listener later.
     */
    private View viewImgAvater;
    private View viewItemUinfo;
    private View viewItemInvite;
    private View viewBtnRecharge;
    private View viewBtnRechargeRecord;
    private View viewItemUs;
    private View viewItemFeedback;
    private View viewItemNews;
    private View viewItemSetting;
    private View viewItemVerify;
    private View viewImgShare;

    @UiThread
    public UserFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'balance'", TextView.class);
        target.uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'uname'", TextView.class);
        target.txtUid = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtUid'", TextView.class);
        // The avatar is both a field and a click target, so it is found once as a plain View and
        // then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.img_avater, "field 'imageAvater' and method 'lauchUserInfo'");
        target.imageAvater = Utils.castView(view, R.id.img_avater, "field 'imageAvater'", ImageView.class);
        viewImgAvater = view;
        // ButterKnife's debouncing listener drops a tap that arrives while another debounced tap
        // is still pending, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lauchUserInfo();
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.txtVerify = Utils.findRequiredViewAsType(source, R.id.txt_verify, "field 'txtVerify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_uinfo, "method 'lanchUinfo'");
        viewItemUinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchUinfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_invite, "method 'lanchInvite'");
        viewItemInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'lanchRecharge'");
        viewBtnRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge_record, "method 'lanchRechargeRecord'");
        viewBtnRechargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchRechargeRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_us, "method 'lanchAboutUs'");
        viewItemUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchAboutUs();
            }
        });
        // The feedback row is wired to launchFace, as named in its lookup description.
        view = Utils.findRequiredView(source, R.id.item_feedback, "method 'launchFace'");
        viewItemFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.launchFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_news, "method 'lanchMessage'");
        viewItemNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_setting, "method 'lanchSetting'");
        viewItemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_verify, "method 'lanchVerify'");
        viewItemVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lanchVerify();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'shareApp'");
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareApp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local and checking for null makes a repeated unbind fail with "Bindings
        // already cleared." instead of a NullPointerException further down.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.balance = null;
        target.uname = null;
        target.txtUid = null;
        target.imageAvater = null;
        target.layout = null;
        target.txtVerify = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures the target fragment and would keep it reachable from the view.
        viewImgAvater.setOnClickListener(null);
        viewImgAvater = null;
        viewItemUinfo.setOnClickListener(null);
        viewItemUinfo = null;
        viewItemInvite.setOnClickListener(null);
        viewItemInvite = null;
        viewBtnRecharge.setOnClickListener(null);
        viewBtnRecharge = null;
        viewBtnRechargeRecord.setOnClickListener(null);
        viewBtnRechargeRecord = null;
        viewItemUs.setOnClickListener(null);
        viewItemUs = null;
        viewItemFeedback.setOnClickListener(null);
        viewItemFeedback = null;
        viewItemNews.setOnClickListener(null);
        viewItemNews = null;
        viewItemSetting.setOnClickListener(null);
        viewItemSetting = null;
        viewItemVerify.setOnClickListener(null);
        viewItemVerify = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;

        // The target is cleared last, which arms the guard at the top for any later call.
        this.target = null;
    }
}
