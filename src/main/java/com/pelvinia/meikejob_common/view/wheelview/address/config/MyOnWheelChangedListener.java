package com.pelvinia.meikejob_common.view.wheelview.address.config;

/**
 * Callback for selection changes on MyWheelView. The old and new current item arrive together in
 * one call.
 */
public interface MyOnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
