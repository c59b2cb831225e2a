package com.pelvinia.meikejob_common.view.wheelview.listener;

/**
 * @Description: 选择Listener
 */
public interface OnMultiSelectListener {

    /**
     *
     * @param indexes 各个滚轮选中的index
     * @param wheelId 选择器的Id，没有设置时为 -1
     */
    void onSelect(int [] indexes, int wheelId);

}
