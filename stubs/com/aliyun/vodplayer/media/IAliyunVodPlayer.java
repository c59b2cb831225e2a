// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

/**
 * The player's states, scaling modes and listeners.
 */
public interface IAliyunVodPlayer {

    /** Where the player is in its life. */
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Released, Error
    }

    /** How the picture fits the view. */
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT
    }

    /** Told when the video is ready to start. */
    interface OnPreparedListener {
        void onPrepared();
    }

    /** Told when the first frame shows. */
    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    /** Told an error code, an extra code and a message. */
    interface OnErrorListener {
        void onError(int errorCode, int extraCode, String msg);
    }

    /** Told when playback reaches the end. */
    interface OnCompletionListener {
        void onCompletion();
    }

    /** Told the buffered percentage. */
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    /** Told the outcome of a quality change. */
    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    /** Told when playback stops. */
    interface OnStoppedListener {
        void onStopped();
    }
}
