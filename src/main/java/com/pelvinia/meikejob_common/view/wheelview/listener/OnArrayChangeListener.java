/*
 * Callback for a single-list picker that reports the chosen text and its numeric code.
 */
package com.pelvinia.meikejob_common.view.wheelview.listener;

/**
 * @Description: 选择Listener
 */
public interface OnArrayChangeListener {

    void onArrayChange(String deliverInfo, int code);

}
