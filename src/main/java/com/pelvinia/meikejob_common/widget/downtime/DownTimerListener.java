/*
 * Callback pair for a countdown, receiving the remaining milliseconds on each tick and a finish
 * notice at the end.
 */
package com.pelvinia.meikejob_common.widget.downtime;

public interface DownTimerListener {
    void onTick(long millisUntilFinished);
    void onFinish();
}
