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
     * @param wheelId 选择器的Id，没有设置时为 -1
     */
    void onSelect(String displayName, long pkId, int index, int wheelId);

}
