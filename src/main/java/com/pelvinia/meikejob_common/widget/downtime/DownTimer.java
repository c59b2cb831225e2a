/*
 * Keeps at most one CountDownTimer. startDown cancels any running countdown before starting a new
 * one with a one-second tick, and each tick and the finish are passed to the listener if one is
 * set.
 */
package com.pelvinia.meikejob_common.widget.downtime;

import android.os.CountDownTimer;

/**
 * 按秒倒计时，把剩余毫秒和结束事件交给 DownTimerListener。重新开始会先取消上一次倒计时。
 */
public class DownTimer {

    private DownTimerListener listener;
    private CountDownTimer timer;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(long millis) {
        stopDown();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Dropping the reference here makes a later stopDown do nothing.
                timer = null;
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    /**
     * 取消倒计时，不回调 onFinish。
     */
    public void stopDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
