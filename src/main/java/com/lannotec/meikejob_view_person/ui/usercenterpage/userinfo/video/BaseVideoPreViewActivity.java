/*
 * Plays the video at the "playAddress" entry of getData on a looping MediaPlayer, drawn on the
 * subclass's SurfaceView. startPlay creates the player, hooks the surface callback and optional
 * seek bar, and prepares asynchronously. Once prepared, a handler task refreshes the progress
 * views every second until onDestroy stops it and releases the player.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.util.FormatterUtils;

/**
 * 本地视频预览的基类：循环播放 data 里 "playAddress" 指向的视频，子类给出画面和（可为空的）进度控件。
 */
public abstract class BaseVideoPreViewActivity extends FullAndStatusBarBaseActivity implements SurfaceHolder.Callback {

    /**
     * Stays null until startPlay runs, which onDestroy checks before releasing.
     */
    private MediaPlayer mediaPlayer;
    private final Handler progressHandler = new Handler();
    /**
     * Reposts itself every 1000 ms after its first post in onPrepared, and only removeCallbacks in
     * onDestroy stops it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showProgress();
            progressHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Any of these three view getters may return null, in which case that view is skipped.
     */
    protected abstract SeekBar getProgressView();

    protected abstract TextView getCurrentPositionTextView();

    protected abstract TextView getTotalDurationTextView();

    protected abstract SurfaceView getSurfaceView();

    /**
     * 准备并开始播放；画面在 surface 建好后接上。
     */
    protected void startPlay() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // The display is attached in surfaceCreated, which may come before or after the player is
        // prepared.
        getSurfaceView().getHolder().addCallback(this);
        if (getProgressView() != null) {
            getProgressView().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek, so the setProgress calls from showProgress do not seek
                    // the player back. Progress is in milliseconds because the bar's max is the
                    // duration.
                    if (fromUser) {
                        mediaPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        try {
            // Errors thrown while setting the source or preparing land in the catch below, and the
            // player then never starts.
            mediaPlayer.setDataSource(getData().getString("playAddress"));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The progress loop starts only after prepare, so getDuration is read on a
                    // prepared player.
                    progressHandler.post(progressTask);
                }
            });
            // Returns at once; playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showToast("视频无法播放");
        }
    }

    /**
     * Both values are in milliseconds. For example, a position of 5000 in a 20000 ms video sets
     * the bar to a quarter and shows both times through formatTime.
     */
    private void showProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (getProgressView() != null) {
            // The max is set on every tick, so the bar follows the duration the player reports.
            getProgressView().setMax(duration);
            getProgressView().setProgress(position);
        }
        if (getCurrentPositionTextView() != null) {
            getCurrentPositionTextView().setText(FormatterUtils.formatTime(position));
        }
        if (getTotalDurationTextView() != null) {
            getTotalDurationTextView().setText(FormatterUtils.formatTime(duration));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // The task is removed before release so it cannot query a released player.
        progressHandler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
