package com.pelvinia.meikejob_common.view.tag;

import java.util.List;

/**
 * TerritoryItemActivity returns false from onPositionChange to cap the number of picks and to
 * reject duplicate tags.
 */
public interface OnTagSelectListener {
    /**
     * 当选择模式改变后 回调，根据不同的选择模式，会返回一个不同的列表
     *
     * @param parent:           FlowTagLayout
     * @param selectedPosList:  当前被选中的position列表
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedPosList);

    /**
     * @param parent:       FlowTagLayout
     * @param position:     改变的item的位置
     * @param isCheck:      这个位置是否是被选中状态
     * @return 是否允许该item改变状态
     */
    boolean onPositionChange(FlowTagLayout parent, int position, boolean isCheck);
}
