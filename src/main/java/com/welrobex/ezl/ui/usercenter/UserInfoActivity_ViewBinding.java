/*
 * Connects a UserInfoActivity to its layout by finding each view by id under the source view and
 * assigning it, cast to its type, to the matching field on the target. Views that react to clicks
 * get a DebouncingOnClickListener that forwards to a method on the target, and this class keeps
 * its own reference to each of them. unbind reverses both steps. It clears the target's fields,
 * removes every listener it attached and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.welrobex.ezl.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;
import com.welrobex.ezl.widget.TextViewItem;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and nulled at the end of unbind, and that
     * null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * This field and the eight like it below hold each view that got a click listener, so unbind
     * can remove the listeners after the target's fields are cleared.
     */
    private View itemNickView;

    private View itemSexView;

    private View itemEmailView;

    private View itemDateView;

    private View itemMobileView;

    private View itemJobView;

    private View itemHobbyView;

    private View submitButton;

    private View avatarLayoutView;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when no view with this id exists under source, and the
        // description string is used in that error. A missing view therefore stops construction
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.item_nick, "field 'item_nick' and method 'onclick'");
        target.item_nick = Utils.castView(view, R.id.item_nick, "field 'item_nick'", TextViewItem.class);
        itemNickView = view;
        // The debouncing listener ignores a click that arrives too soon after the previous one, so
        // one tap calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Nickname and email both call the same onclick(v), so the target has to tell them
                // apart by the view it is passed.
                target.onclick(v);
            }
        });
        // Sex, date, mobile, job and hobby each call their own no-argument method, so no view is
        // passed on for them.
        view = Utils.findRequiredView(source, R.id.item_sex, "field 'itemSex' and method 'showSex'");
        target.itemSex = Utils.castView(view, R.id.item_sex, "field 'itemSex'", TextViewItem.class);
        itemSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_email, "field 'item_email' and method 'onclick'");
        target.item_email = Utils.castView(view, R.id.item_email, "field 'item_email'", TextViewItem.class);
        itemEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_date, "field 'item_date' and method 'showDatePick'");
        target.item_date = Utils.castView(view, R.id.item_date, "field 'item_date'", TextViewItem.class);
        itemDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDatePick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_modifymobile, "field 'item_mobile' and method 'modifyMobile'");
        target.item_mobile = Utils.castView(view, R.id.item_modifymobile, "field 'item_mobile'", TextViewItem.class);
        itemMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_job, "field 'item_job' and method 'chooseJob'");
        target.item_job = Utils.castView(view, R.id.item_job, "field 'item_job'", TextViewItem.class);
        itemJobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseJob();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_hobby, "field 'item_hobby' and method 'chooseHobby'");
        target.item_hobby = Utils.castView(view, R.id.item_hobby, "field 'item_hobby'", TextViewItem.class);
        itemHobbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseHobby();
            }
        });
        // These two views are only assigned to fields and get no listener, so unbind nulls them
        // but has no listener of theirs to remove.
        target.imageAvater = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'imageAvater'", ImageView.class);
        target.login_wechat = Utils.findRequiredViewAsType(source, R.id.item_bindwx, "field 'login_wechat'", TextViewItem.class);

        // Submit and the avatar layout have no field on the target, so the references kept here
        // are the only ones unbind can use to detach their listeners.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_avater, "method 'showAblum'");
        avatarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAblum();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and checked first, so a second unbind fails before it
        // touches any view.
        T binding = target;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            binding.item_nick = null;
            binding.itemSex = null;
            binding.item_email = null;
            binding.item_date = null;
            binding.item_mobile = null;
            binding.item_job = null;
            binding.item_hobby = null;
            binding.imageAvater = null;
            binding.login_wechat = null;

            // Each listener is removed before its reference is dropped, because the anonymous
            // listener holds the target and would keep forwarding clicks to it.
            itemNickView.setOnClickListener(null);
            itemNickView = null;

            itemSexView.setOnClickListener(null);
            itemSexView = null;

            itemEmailView.setOnClickListener(null);
            itemEmailView = null;

            itemDateView.setOnClickListener(null);
            itemDateView = null;

            itemMobileView.setOnClickListener(null);
            itemMobileView = null;

            itemJobView.setOnClickListener(null);
            itemJobView = null;

            itemHobbyView.setOnClickListener(null);
            itemHobbyView = null;

            submitButton.setOnClickListener(null);
            submitButton = null;

            avatarLayoutView.setOnClickListener(null);
            avatarLayoutView = null;

            // Nulling the target last is what makes a later unbind throw.
            target = null;
        }
    }
}
