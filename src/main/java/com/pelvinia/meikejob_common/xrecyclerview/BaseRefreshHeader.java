/*
 * Contract for a pull-to-refresh header: four state values and the callbacks the list makes while
 * the finger moves, when it is released, and when refresh ends.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

interface BaseRefreshHeader {

    /**
     * 1.滑动距离没有超过刷新距离
     */
    int STATE_NORMAL = 0;
    /**
     * 2.滑动距离超过刷新距离
     */
    int STATE_RELEASE_TO_REFRESH = 1;
    /**
     * 3.正在刷新
     */
    int STATE_REFRESHING = 2;
    /**
     * 4.刷新完成
     */
    int STATE_DONE = 3;

    /**
     * 手指滑动事件，更新header的UI
     */
    void onMove(float delta);

    /**
     * 超过刷新高度，手指放开后，事件
     * true，如果header的高度大于刷新的高度
     * false
     */
    boolean releaseAction();

    /**
     * done，刷新完成，重置header状态
     */
    void refreshComplete();
}
