/*
 * Each render throws away all child views, then inflates and binds one fresh view per data item
 * through the adapter's onBind, with no view reuse, so the cost of a render grows with the list.
 */
package com.pelvinia.meikejob_common.view.nestlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可嵌套在滚动布局里的列表：把适配器的每一项直接铺成子 View，高度随内容撑开。
 * setAdapter 立即铺一次，数据变化后调用 updateUI 重铺。
 */
public class NestFullListView extends LinearLayout {

    private NestFullListViewAdapter adapter;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        this.adapter = adapter;
        updateUI();
    }

    @SuppressWarnings("unchecked")
    public void updateUI() {
        // Clearing first means a null adapter or a null list leaves the view empty instead of
        // showing stale items.
        removeAllViews();
        if (adapter == null || adapter.getDatas() == null) return;
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            // Inflating with this as parent but attachToRoot false gives the item LinearLayout
            // params before addView attaches it.
            View itemView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false);
            adapter.onBind(i, adapter.getDatas().get(i), new NestFullViewHolder(getContext(), itemView));
            addView(itemView);
        }
    }
}
