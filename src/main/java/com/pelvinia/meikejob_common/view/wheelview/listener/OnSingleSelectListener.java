package com.pelvinia.meikejob_common.view.wheelview.listener;

/**
 * @Description: 选择Listener
 */
public interface OnSingleSelectListener {

    /**
     *
     * @param displayName 显示的name
     * @param pkId 选择项的Id
     * @param index 选择到的index
     * @param coded 是否点击确定操作：1 点击确定按钮；0 没有点击确定按钮
     */
    void onSelect(String displayName, long pkId, int index, int coded);

}
