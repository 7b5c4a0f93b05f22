/*
 * Builds the evidence list UI in code, one row of views per EFile, inside a LinearLayout the
 * caller supplies. addEvidenceItems sorts each evidence by the extension of its local file name
 * and hands the row to createEvidenceView. That method adds an image, a video preview with a play
 * overlay, an audio play button or a file-name label. Media sources use the local path when that
 * file exists and the cloud URL when it does not. Beside the media, each row gets a text column
 * with the hash, a copy-link action, a share action and, for version "1" records, certificate
 * links fetched from RemoteApi.
 */
package com.welrobex.ezl.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.SignatureUrls;
import com.welrobex.ezl.model.works.EFile;
import com.welrobex.ezl.ui.VideoPlayerActivity;
import com.welrobex.ezl.widget.VideoPlayer;

import java.io.File;
import java.util.List;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

/**
 * Holds only static helpers and no state; each call writes new views straight into the layout it
 * is given.
 */
public class EvidenceViews {

    /**
     * 证据组件
     *
     * @param type       证据类型，1:图片，2:视频，3:音频 4:文件
     */
    public static void createEvidenceView(final int type, final int index, final String path
            ,final String url, final LinearLayout linearLayout, final Context context, final int avatarSize, final DebouncedClickListener listener) {

        // Only types 1 to 4 add a view, and any other value leaves linearLayout untouched. Media
        // views are avatarSize pixels square, while the type 4 label fills the width.
        switch (type) {
            case 1://图片
                final ImageView avatarImage = new ImageView(context);
                avatarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                linearLayout.addView(avatarImage, new LinearLayout.LayoutParams(
                        avatarSize, avatarSize));
                System.out.println("=================" + url);
                System.out.println("=================" +path);
                // A local file that exists takes priority over the URL; if the local copy is gone,
                // Glide loads from url instead.
                if (new File(path).exists()) {
                    System.out.println("存在");
                    Glide.with(context).load(new File(path)).into(avatarImage);
                } else {
                    Glide.with(context).load(url).into(avatarImage);
                }

                // Only the image case attaches the caller's listener; the other types handle their
                // own clicks or have none.
                avatarImage.setOnClickListener(listener);
                break;
            case 2://视频
                FrameLayout view = new FrameLayout(context);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                linearLayout.addView(view, p);

                //播放按钮
                final ImageView imageView = new ImageView(context);

                imageView.setImageResource(R.drawable.record_play);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setScaleX(0.5f);
                imageView.setScaleY(0.5f);
                imageView.setAdjustViewBounds(true);
                // The overlay resolves the source again at click time, so a local file removed
                // after the row was built falls back to url.
                imageView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        String videoUrl = path;

                        if (!new File(path).exists()) {
                            videoUrl = url;
                        }
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("video_path", videoUrl);
                        context.startActivity(intent);
                    }
                });
                //FrameLayout布局会把前放入的覆盖到后面

                final VideoPlayer videoPlayer = new VideoPlayer(context);

                // The preview makes the same local-first choice as the click handler above.
                if (!new File(path).exists()) {
                    videoPlayer.setVideoPath(url);
                } else {
                    videoPlayer.setVideoPath(path);

                }
                videoPlayer.setOnPreparedListener (new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                            // Once the clip is prepared, seeking to 1 ms and calling start then
                            // pause leaves the player stopped at the start of the clip; after that
                            // the player is disabled.
                            videoPlayer.seekTo(1);
                            videoPlayer.start();
                            videoPlayer.pause();
                            videoPlayer.setEnabled(false);
                    }
                });
                // The player is added first and the play icon second. A FrameLayout draws later
                // children on top, so the icon, scaled to half size, sits over the video.
                view.addView(videoPlayer,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                view.addView(imageView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case 3://声音
                // Audio uses the same local-first choice: the URL is used only when no file exists
                // at path.
                String audioPath=path;
                if (!new File(audioPath).exists()){
                    audioPath = url;
                }
                // Any exception from setDataSource or prepareAsync is caught before the button is
                // created, so in that case this row gets no audio control.
                try {
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    // A one-element array lets the anonymous listeners share a flag they can
                    // change; clicks do nothing until onPrepared sets it.
                    final boolean[] prepared = {false};
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            prepared[0] = true;
                        }
                    });
                    mediaPlayer.setDataSource(audioPath);
                    // Preparation runs asynchronously, so the button below may be shown and
                    // clicked before the flag turns true.
                    mediaPlayer.prepareAsync();
                    final Button playButton = new Button(context);

                    playButton.setBackground(context.getResources().getDrawable(android.R.drawable.ic_media_play));
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click while playing pauses. A click while paused seeks to 0 and
                            // starts, so playback restarts from the beginning rather than
                            // resuming.
                            if (mediaPlayer != null && prepared[0]) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    playButton.setBackground(context.getResources().getDrawable(android.R.drawable.ic_media_play));
                                } else {
                                    mediaPlayer.seekTo(0);
                                    mediaPlayer.start();
                                    playButton.setBackground(context.getResources().getDrawable(android.R.drawable.ic_media_pause));
                                }
                            }
                        }
                    });
                    linearLayout.addView(playButton, new LinearLayout.LayoutParams(
                            avatarSize, avatarSize));
                    // Detaching the button from the window releases the MediaPlayer and clears the
                    // flag, so the button ignores clicks from then on, even if it is attached
                    // again.
                    playButton.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            prepared[0] = false;
                            mediaPlayer.release();
                        }
                    });

                } catch (Exception e) {
                }
                break;
            case 4://文件直接显示文件名称即可
                TextView textName = new TextView(context);
                // Only the name of the local file is shown. It is taken from path even when that
                // file does not exist, and url is not used.
                textName.setText("证据文件名：" + new File(path).getName());
                linearLayout.addView(textName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
        }

    }

    /**
     * 生成证据列表
     */
    public static void addEvidenceItems(final List<EFile> evidences, final LinearLayout container, final Context context, final DebouncedClickListener listener) {
        // 1-based position of the evidence in the list; it is passed to createEvidenceView and
        // advanced once per item at the end of the loop.
        int index = 1;
        for (final EFile evidence : evidences) {

            // The local path drives both the type check below and the file that is shared when
            // there is no cloud URL.
            final File file =new File(evidence.getLocation_path());
            //新创建一个容器,每个容器中包含最左边编号，中间的item，右边间隔的layout
            LinearLayout linearItemContainer = new LinearLayout(context);
            // Padding is in pixels: 20 above and 20 below each row.
            linearItemContainer.setPadding(0, 20, 0, 20); //四个参数按顺序分别是左上右下
            linearItemContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            linearItemContainer.setOrientation(LinearLayout.HORIZONTAL);
            // The row is added to container before it is filled, so rows appear in list order.
            container.addView(linearItemContainer);


            //图片类型
            if (file.getName().toLowerCase().endsWith(".jpg") || file.getName().toLowerCase().endsWith(".png")) {
                createEvidenceView(1, index, evidence.getLocation_path(),evidence.getFile_url(), linearItemContainer, context, 250, listener);
                //视频类型
            } else if (file.getName().toLowerCase().endsWith(".mp4") || file.getName().toLowerCase().endsWith(".m4a")) {
                createEvidenceView(2, index, evidence.getLocation_path(), evidence.getFile_url(),linearItemContainer, context, 250, listener);
                //音频类型
            } else if (file.getName().toLowerCase().endsWith(".mp3")) {

                createEvidenceView(3, index, evidence.getLocation_path(),evidence.getFile_url(), linearItemContainer, context, 250, listener);
            } else {
                // The file-name label goes into container, not the row, so it appears below this
                // row and above the next one.
                createEvidenceView(4, index, evidence.getLocation_path(), evidence.getFile_url(),container, context, 250, listener);
            }
            // Right-hand column of the row, 15 pixels from the media; it holds the hash, link,
            // share and certificate lines in that order.
            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setPadding(15,0,0,0);
            textContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            textContainer.setOrientation(LinearLayout.VERTICAL);
            linearItemContainer.addView(textContainer);
            String textColor = "#666666";

            // The hash lines appear only for a non-null, non-empty hash, and the value is
            // selectable so it can be copied by hand.
            if (evidence.getFile_hash() != null && !evidence.getFile_hash().equals("")) {
                final TextView hash = new TextView(context);

                hash.setText("文件哈希值：");
                hash.setTextColor(Color.parseColor(textColor));
                textContainer.addView(hash);
                TextView hash_value = new TextView(context);
                hash_value.setTextColor(Color.parseColor(textColor));
                hash_value.setTextIsSelectable(true);
                hash_value.setText(evidence.getFile_hash());
                textContainer.addView(hash_value);

            }
            LinearLayout line_url = new LinearLayout(context);
            line_url.setOrientation(LinearLayout.HORIZONTAL);
            line_url.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            textContainer.addView(line_url);
            final TextView url_key = new TextView(context);

            url_key.setTextColor(Color.parseColor(textColor));
            url_key.setText("云端链接：");
            line_url.addView(url_key);

            TextView url_value = new TextView(context);
            // With a cloud URL the value becomes a blue copy action; without one it is a red
            // reminder that the evidence has not been uploaded.
            if (evidence.getFile_url() != null && !evidence.getFile_url().equals("")) {

                url_value.setText("复制链接");
                url_value.setTextColor(Color.BLUE);


                url_value.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        // Copies the raw URL as plain text and confirms with a short toast.
                        ClipData myClip = ClipData.newPlainText("Label", evidence.getFile_url());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制云端地址", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                url_value.setText("证据未上传到云端，请尽快上传");
                url_value.setTextColor(Color.RED);
            }
            line_url.addView(url_value);


            //证据文件转发
            final LinearLayout line_forward_layout = new LinearLayout(context);
            line_forward_layout.setOrientation(LinearLayout.HORIZONTAL);
            line_forward_layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            textContainer.addView(line_forward_layout);
           final TextView line_forward_lable = new TextView(context);
            line_forward_lable.setText("证据文件转发：");
            line_forward_lable.setTextColor(Color.parseColor(textColor));
            line_forward_layout.addView(line_forward_lable);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(50,50));
            // The 50 by 50 pixel share icon sends the URL as text when one exists, and the local
            // file itself when it does not.
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    if(evidence.getFile_url()!=null && !evidence.getFile_url().equals("")){
                        // Share2 is given the context cast to Activity, so this click throws
                        // ClassCastException if the context is not an Activity.
                        new Share2.Builder((Activity)context).setContentType("text/plain").setTextContent(evidence.getFile_url()).setTitle("E证链 证据转发").build().shareBySystem();

                    }else {
                        String type = "*/*";
                        if (file.getName().toLowerCase().endsWith(".jpg") || file.getName().toLowerCase().endsWith(".png")) {
                            type = "image/*";

                        } else if (file.getName().toLowerCase().endsWith(".mp4") || file.getName().toLowerCase().endsWith(".m4a")) {
                            type = "video/*";
                        } else if (file.getName().toLowerCase().endsWith(".mp3")) {
                            type = "audio/*";
                        }
                        new Share2.Builder((Activity) context).setContentType(type).setShareFileUri(
                                FileUtil.getFileUri(
                                        context, type, file)).setTitle("E证链 证据转发").build().shareBySystem();
                    }
                }
            });


            imageView.setImageResource(R.mipmap.ic_sent);
            line_forward_layout.addView(imageView);

            // Only records whose version equals "1" get certificate lines. The red waiting text
            // stays until a successful response changes it.
            if(evidence.getVersion()!=null &&  evidence.getVersion().equals("1")){
                //证书链
                final TextView certTextView =  new TextView(context);
                certTextView.setText("证书:等待网通法链生成证书");
                certTextView.setTextColor(Color.RED);
                textContainer.addView(certTextView);
                Request request = new Request();
                // The archive order number is the key for the certificate lookup.
                request.put("orderno",evidence.getEvidenceArchiveOrderSeqNo());
                // Here the context is cast to BaseActivity for the transformer, so this branch
                // needs a BaseActivity as its context.
                RemoteApi.getTemplateCert(request).compose(RxTransformers.<ApiResponse<SignatureUrls>>ioToMainForActivity((BaseActivity) context)).subscribe(new ApiSubscriber<ApiResponse<SignatureUrls>>() {
                    @Override
                    public void onSuccess(ApiResponse<SignatureUrls> response) {
                        if (response.isSuccess()) {
                            // A non-empty PDF URL turns the waiting text into a blue link;
                            // LinkMovementMethod makes the anchor respond to taps.
                            if(!response.getData().getPdfUrl().equals("")){
                                certTextView.setTextColor(Color.BLUE);
                                certTextView.setText(Html.fromHtml("<a href='"+ response.getData().getPdfUrl()+"'>点击查看天平链证书</a>"));
                                certTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // A non-empty TSA URL adds a second link line at the end of the text
                            // column, after every view already there.
                            if(!response.getData().getTsaUrl().equals("")){
                                TextView tsaCertTextView = new TextView(context);
                                tsaCertTextView.setText(Html.fromHtml("<a href='"+ response.getData().getTsaUrl()+"'>点击查看时间戳证书</a>"));
                                tsaCertTextView.setTextColor(Color.RED);
                                tsaCertTextView.setMovementMethod(LinkMovementMethod.getInstance());
                                textContainer.addView(tsaCertTextView);

                            }

                        }

                    }

                    // Failures change nothing, so the waiting text stays on screen.
                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {

                    }
                });

            }


            index++;

        }

    }


}
