/*
 * Plays the video whose path arrives in the "video_path" intent extra, with a standard
 * MediaController. Playback begins once the player reports it is prepared.
 */
package com.welrobex.ezl.ui;

import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;

public class VideoPlayerActivity extends BaseActivity {

    private VideoView videoView;
    private String videoPath;

    @Override
    public void loadData() {

        videoPath = getIntent().getStringExtra("video_path");
        videoView = findViewById(R.id.videoView);

        MediaController mediaController = new MediaController(this);

        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoPath);

        // Starting inside onPrepared waits until the media is loaded. Unlike TakeVideoActivity, no
        // thread pauses it, so it plays through.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }
}
