// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * The VOD player. A play auth has to be turned into a stream by the VOD service, which is not
 * reachable here: preparing reports a request error (no source: error 502) on the main thread
 * and the player stays in the Error state, so nothing plays.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    private static final int ERR_NO_INPUTFILE = 502;
    private static final int ALIYUN_ERR_REQUEST_ERROR = 601;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunPlayAuth auth;
    private OnErrorListener errorListener;
    private OnStoppedListener stoppedListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setAuthInfo(AliyunPlayAuth auth) {
        this.auth = auth;
    }

    public void prepareAsync(AliyunPlayAuth auth) {
        setAuthInfo(auth);
        prepareAsync();
    }

    public void prepareAsync() {
        final int code = auth == null ? ERR_NO_INPUTFILE : ALIYUN_ERR_REQUEST_ERROR;
        final String msg = auth == null ? "无播放源" : "请求错误";
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == PlayerState.Released) {
                    return;
                }
                state = PlayerState.Error;
                if (errorListener != null) {
                    errorListener.onError(code, 0, msg);
                }
            }
        });
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            state = PlayerState.Started;
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        if (state == PlayerState.Started || state == PlayerState.Paused || state == PlayerState.Completed) {
            state = PlayerState.Stopped;
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    /**
     * Plays the same video again from the start.
     */
    public void replay() {
        stop();
        prepareAsync();
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Released;
    }

    /** Playback position in ms; nothing has played. */
    public long getCurrentPosition() {
        return 0;
    }

    /** Video length in ms; unknown without a stream. */
    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void seekTo(int position) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setCirclePlay(boolean circle) {
    }

    public void enableNativeLog() {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    /** Never told here, as no video becomes ready. */
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    /** Never told here, as no frame shows. */
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
    }

    /** Never told here, as nothing plays to the end. */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /** Never told here, as nothing is buffered. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    /** Never told here, as the quality is never changed. */
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
    }
}
