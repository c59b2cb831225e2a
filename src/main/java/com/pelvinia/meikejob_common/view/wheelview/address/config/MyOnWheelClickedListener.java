package com.pelvinia.meikejob_common.view.wheelview.address.config;

/**
 *点击监听器
 */
public interface MyOnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel     the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(MyWheelView wheel, int itemIndex);
}
