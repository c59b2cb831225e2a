package com.pelvinia.meikejob_common.view.tag;

public interface OnInitSelectedPosition {
    /**
     * 初始化设置默认选中项
     *
     * @param position:目标项的position
     * @return 是否选中
     */
    boolean isSelectedPosition(int position);
}
