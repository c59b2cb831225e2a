package com.pelvinia.meikejob_common.view.wheelview.listener;

/**
 * @Description: 选择Listener
 */
public interface OnMultiSelectListener {

    /**
     *
     * @param ids 各个index的Id
     * @param coded 是否点击确定操作：1 点击确定按钮；0 没有点击确定按钮
     */
    void onSelect(int [] ids, int coded);

}
