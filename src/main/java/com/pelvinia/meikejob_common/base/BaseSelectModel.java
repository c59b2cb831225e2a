package com.pelvinia.meikejob_common.base;

import java.io.Serializable;

/**
 * 可选择列表项的基类：选中状态，以及供列表、滚轮显示的 id 和名称（由子类给出）。
 */
public class BaseSelectModel implements Serializable {

    private boolean select;

    public long getItemId() {
        return 0;
    }

    public String getItemName() {
        return "";
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
