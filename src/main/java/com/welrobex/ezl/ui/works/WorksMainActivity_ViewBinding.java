/*
 * Connects WorksMainActivity's fields to views in its layout and routes their clicks to its
 * methods. txt_help goes to help, layout_txt to clickTxt, and the six media layouts go to the
 * shared onClick(View), which branches on the view id. Click views are kept in private fields so
 * unbind can detach their listeners and clear every bound field. The constructor must run before
 * the activity reads its bound fields, and unbind may run only once.
 */
package com.welrobex.ezl.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.ezl.R;

public class WorksMainActivity_ViewBinding<T extends WorksMainActivity> implements Unbinder {
    protected T target;

    /**
     * Each field keeps the view whose listener was set, so unbind can remove exactly those
     * listeners.
     */
    private View viewTxtHelp;
    private View viewLocalVideo;
    private View viewTxt;
    private View viewCamera;
    private View viewAlbum;
    private View viewVideo;
    private View viewRecord;
    private View viewMemoryCard;

    /**
     * findRequiredView fails when an id is missing from the layout, and the quoted description
     * names the field or method in that error. All listeners are DebouncingOnClickListener, which
     * guards the handlers against repeated taps.
     */
    @UiThread
    public WorksMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'help'");
        target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
        viewTxtHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        // layout_local_video is both a field and an onClick source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.layout_local_video, "field 'localVideo' and method 'onClick'");
        target.localVideo = Utils.castView(view, R.id.layout_local_video, "field 'localVideo'", RelativeLayout.class);
        viewLocalVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, because onClick decides what to launch by its id.
                target.onClick(p0);
            }
        });
        // Views with no click handler only need a typed lookup and keep no separate reference.
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_bottom2, "field 'layout2'", LinearLayout.class);
        target.layoutPercent = Utils.findRequiredViewAsType(source, R.id.layout_percent, "field 'layoutPercent'", LinearLayout.class);
        target.uploadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.uploadPercentageTextView, "field 'uploadPercentageTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_txt, "method 'clickTxt'");
        viewTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTxt();
            }
        });
        // layout_camera, layout_album, layout_video, layout_record and layout_memory_card have no
        // fields and exist here only to route clicks to onClick.
        view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onClick'");
        viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_album, "method 'onClick'");
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
        viewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_record, "method 'onClick'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_memory_card, "method 'onClick'");
        viewMemoryCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity's bound fields first, then removes each listener and drops the view
     * references, then clears target. Because target is null afterwards, a second call throws
     * IllegalStateException. After this runs, the activity's null checks on layoutPercent and
     * uploadPercentageTextView matter.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // From here on, any late upload callback sees these fields as null.
        target.txtHelp = null;
        target.localVideo = null;
        target.layout2 = null;
        target.layoutPercent = null;
        target.uploadPercentageTextView = null;

        viewTxtHelp.setOnClickListener(null);
        viewTxtHelp = null;
        viewLocalVideo.setOnClickListener(null);
        viewLocalVideo = null;
        viewTxt.setOnClickListener(null);
        viewTxt = null;
        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewMemoryCard.setOnClickListener(null);
        viewMemoryCard = null;

        this.target = null;
    }
}
