// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * The VOD player. Preparing a play auth fetches vid.mp4 from the VOD store (the stand-in at the
 * setting "vod.store.url", where the upload client puts videos) off the main thread: if it is
 * there and a play auth was given, the player is Prepared with the length read from the file's
 * movie header (0 if it has none) and start() makes it Started (the first frame is then told);
 * otherwise a request error (601; 502 with no source) is told and the player stays in Error.
 * No frames are decoded here, so the position stays 0 and nothing completes. Listeners are told
 * on the main thread.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    private static final int ERR_NO_INPUTFILE = 502;
    private static final int ALIYUN_ERR_REQUEST_ERROR = 601;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunPlayAuth auth;
    private Object preparing;
    private long duration;
    private boolean frameShown;
    private OnErrorListener errorListener;
    private OnStoppedListener stoppedListener;
    private OnPreparedListener preparedListener;
    private OnFirstFrameStartListener firstFrameListener;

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
        final AliyunPlayAuth a = auth;
        final Object token = new Object();
        preparing = token;
        new Thread(() -> {
            final long length = a == null || a.playAuth == null || a.playAuth.isEmpty() ? -1 : fetch(a.vid);
            handler.post(() -> {
                if (preparing != token || state == PlayerState.Released) {
                    return;
                }
                preparing = null;
                if (length < 0) {
                    state = PlayerState.Error;
                    if (errorListener != null) {
                        errorListener.onError(a == null ? ERR_NO_INPUTFILE : ALIYUN_ERR_REQUEST_ERROR, 0, a == null ? "无播放源" : "请求错误");
                    }
                    return;
                }
                duration = length;
                frameShown = false;
                state = PlayerState.Prepared;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            });
        }, "vod-prepare").start();
    }

    /** The video's length in ms from the store's vid.mp4 (0 without a movie header), or -1 if the store lacks it. */
    private static long fetch(String vid) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vod.store.url", "http://127.0.0.1/vod/") + vid + ".mp4").openConnection();
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            ByteBuffer b = ByteBuffer.wrap(out.toByteArray());
            for (int i = 0; i + 24 <= b.limit(); i++) {
                boolean v1 = b.get(i + 4) == 1;
                if (b.getInt(i) == 0x6d766864 && (!v1 || i + 36 <= b.limit())) {
                    // mvhd: version, flags, creation and modification times, time scale, duration
                    long scale = b.getInt(i + (v1 ? 24 : 16)) & 0xffffffffL;
                    long units = v1 ? b.getLong(i + 28) : b.getInt(i + 20) & 0xffffffffL;
                    return scale == 0 ? 0 : units * 1000 / scale;
                }
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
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
            if (!frameShown && firstFrameListener != null) {
                frameShown = true;
                handler.post(() -> {
                    if (state == PlayerState.Started) {
                        firstFrameListener.onFirstFrameStart();
                    }
                });
            }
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
        preparing = null;
        state = PlayerState.Idle;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        preparing = null;
        state = PlayerState.Released;
    }

    /** Playback position in ms; no frames are decoded here. */
    public long getCurrentPosition() {
        return 0;
    }

    /** Video length in ms, from the movie header of the stored file. */
    public long getDuration() {
        return duration;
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

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Told when a prepared video is first started. */
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        firstFrameListener = listener;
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
