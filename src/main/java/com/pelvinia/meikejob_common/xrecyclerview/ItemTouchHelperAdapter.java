/*
 * Callbacks to move an item between two positions and to remove one at a position.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

public interface ItemTouchHelperAdapter {

    //数据交换
    void onItemMove(int fromPosition, int toPosition);

    //数据删除
    void onItemDismiss(int position);
}
