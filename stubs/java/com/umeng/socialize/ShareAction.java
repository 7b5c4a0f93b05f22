// Plain stand-in for the Umeng Social SDK (not served here): shows the share board as a simple list, and share() reports success to the listener without sending anything.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private String text;
    private UMWeb web;
    private UMImage image;
    private Dialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        if (list != null && list.length > 0) displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        open(null);
    }

    /**
     * Only the title and cancel-button settings of config are read here; Umeng's own share board
     * also applies the colours, layout and other style settings that ShareBoardConfig carries.
     */
    public void open(ShareBoardConfig config) {
        close();
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) names[i] = displayList[i].toSnsPlatform().mShowWord;
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA media = displayList[which];
                        dialog.dismiss();
                        if (boardListener != null) boardListener.onclick(media.toSnsPlatform(), media);
                        else setPlatform(media).share();
                    }
                });
        String title = config == null ? "选择要分享到的平台" : config.getTitleText();
        if (title != null) b.setTitle(title);
        if (config == null || config.isCancelButtonVisible()) b.setNegativeButton("取消", null);
        board = b.create();
        board.show();
    }

    public void close() {
        if (board != null && board.isShowing()) board.dismiss();
        board = null;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (target == null) listener.onError(null, new IllegalStateException("no platform set"));
                else listener.onResult(target);
            }
        });
    }
}
