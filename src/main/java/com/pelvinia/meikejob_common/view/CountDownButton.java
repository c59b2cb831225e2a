/*
 * A verification-code button: startCountDown disables it and hands a 60 second countdown to a
 * DownTimer. Its listener writes the remaining seconds into the label on each tick, and on finish
 * restores the saved label and re-enables the button.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvinia.meikejob_common.widget.downtime.DownTimer;
import com.pelvinia.meikejob_common.widget.downtime.DownTimerListener;

/**
 * 获取验证码按钮：startCountDown 后 60 秒内不可点并显示剩余秒数，结束后恢复原来的文字。
 */
public class CountDownButton extends TextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private final DownTimer downTimer = new DownTimer();
    private CharSequence normalText;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        downTimer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the label never reads 0s while time is left: 59001 ms gives 60 and
                // 1 ms gives 1.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
            }
        });
    }

    public void startCountDown() {
        // The label is saved only while enabled, so calling again mid-countdown keeps the original
        // label instead of a countdown text.
        if (isEnabled()) {
            normalText = getText();
        }
        setEnabled(false);
        downTimer.startDown(COUNT_DOWN_MILLIS);
    }

    /**
     * 页面销毁时调用，停止倒计时。
     */
    public void unbindDownTimer() {
        downTimer.stopDown();
    }
}
