/*
 * A RecyclerView whose measured height grows to fit all items inside a dialog or scrolling parent.
 */
package com.pelvinia.meikejob_common.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在弹窗或滚动布局里的 RecyclerView：高度按全部条目撑开。
 */
public class MeasureRecyclerView extends RecyclerView {

    public MeasureRecyclerView(Context context) {
        super(context);
    }

    public MeasureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced with AT_MOST at Integer.MAX_VALUE >> 2, the largest
        // size MeasureSpec allows, so the layout manager sizes to its content.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
