/*
 * Holds the item layout id and the data list, which NestFullListView reads through package-private
 * getters, and leaves onBind to subclasses.
 */
package com.pelvinia.meikejob_common.view.nestlist;

import java.util.List;

/**
 * NestFullListView 的适配器：每项用同一个布局，由 onBind 绑定数据。持有传入列表的引用，不复制。
 */
public abstract class NestFullListViewAdapter<T> {

    private final int itemLayoutId;
    private final List<T> datas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    /**
     * Called for each item on every render, with its index, its data and a new holder for the
     * freshly inflated view.
     */
    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    int getItemLayoutId() {
        return itemLayoutId;
    }

    List<T> getDatas() {
        return datas;
    }
}
