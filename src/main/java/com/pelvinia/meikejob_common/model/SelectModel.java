/*
 * Selection state shared by list items: a flag that starts false and an int state that starts at
 * 1.
 */
package com.pelvinia.meikejob_common.model;

/**
* 项目名称：MeiKeJob
 * 类描述: 是否选择
*/
public class SelectModel {
    /**
     * 选择
     */
    private boolean isSelect = false;
    /**
     * 状态
     */
    private int selectModel = 1;

    public SelectModel() {
    }

    /**
     * Sets both values at once; the no-arg constructor keeps false and 1.
     */
    public SelectModel(boolean isSelect, int selectModel) {
        this.isSelect = isSelect;
        this.selectModel = selectModel;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(int selectModel) {
        this.selectModel = selectModel;
    }
}
