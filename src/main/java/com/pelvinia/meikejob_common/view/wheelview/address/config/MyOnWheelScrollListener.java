package com.pelvinia.meikejob_common.view.wheelview.address.config;

/**
 * 滚轮下拉回调监听器
 */
public interface MyOnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(MyWheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(MyWheelView wheel);
}
