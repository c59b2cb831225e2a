/*
 * Works like the single-list callback, but the chosen entry also carries a latitude and longitude.
 */
package com.pelvinia.meikejob_common.view.wheelview.listener;

/**
 * @Description: 选择Listener
 */
public interface OnArraySecChangeListener {

    void onArrayChange(String deliverInfo, int code, double lat, double lng);

}
