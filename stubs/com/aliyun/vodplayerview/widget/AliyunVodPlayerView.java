// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview), which is not served.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;

/**
 * A player view: the video's cover image over an AliyunVodPlayer, which starts preparing when
 * the play auth is set and plays as soon as it is prepared; the caller's prepared listener is
 * then told, and the cover gives way to the video. It pauses when the screen stops and goes on
 * when it resumes.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    private final AliyunVodPlayer player;
    private final ImageView cover;
    private IAliyunVodPlayer.OnPreparedListener preparedListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new AliyunVodPlayer(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(() -> {
            player.start();
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
        player.setOnFirstFrameStartListener(() -> cover.setVisibility(INVISIBLE));
    }

    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setAuthInfo(AliyunPlayAuth auth) {
        player.prepareAsync(auth);
    }

    public void setCoverUri(String uri) {
        Glide.with(getContext()).load(uri).into(cover);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    /**
     * The view fills whatever size its parent gives it, so only the caller's layout changes.
     */
    public void changeScreenMode(AliyunScreenMode mode) {
    }

    public void onResume() {
        player.start();
    }

    public void onStop() {
        player.pause();
    }

    public void onDestroy() {
        player.release();
    }
}
