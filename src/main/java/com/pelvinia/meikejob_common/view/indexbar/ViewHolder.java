/*
 * Wraps a header item view and offers one chained setter that writes a string into a child
 * TextView.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * HeaderRecyclerAndFooterWrapperAdapter 头部项的 ViewHolder。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder setText(int viewId, String text) {
        // Searches itemView on every call with no caching, and the id has to belong to a TextView.
        TextView tv = itemView.findViewById(viewId);
        tv.setText(text);
        return this;
    }
}
