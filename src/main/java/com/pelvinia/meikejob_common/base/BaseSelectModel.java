/*
 * Holds one selectable list entry: an id and display name fixed by the constructors, plus a
 * selected flag. setSelect returns the same object so calls can be chained.
 */
package com.pelvinia.meikejob_common.base;

import java.io.Serializable;

/**
 * 可选择列表项的基类：选中状态，以及供列表、滚轮显示的 id 和名称（构造时给出，或由子类覆盖）。
 */
public class BaseSelectModel implements Serializable {

    private long itemId;
    private String itemName;
    /**
     * Stays false unless the three-argument constructor or setSelect sets it.
     */
    private boolean select;

    public BaseSelectModel() {
    }

    public BaseSelectModel(long itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public BaseSelectModel(long itemId, String itemName, boolean select) {
        this(itemId, itemName);
        this.select = select;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelect() {
        return select;
    }

    public BaseSelectModel setSelect(boolean select) {
        this.select = select;
        return this;
    }
}
