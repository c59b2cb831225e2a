/*
 * An AppRecyclerView subclass for use inside scrolling parents. Both constructors turn off nested
 * scrolling on the list returned by getxRecyclerView, and the view measures itself to the full
 * height of its content.
 */
package com.pelvinia.meikejob_common.xrecyclerview.progressindicator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

/**
 * 放在滚动布局里的 AppRecyclerView：列表自身不滚动，高度按全部条目撑开。
 */
public class NoScrollAPPRecyclerView extends AppRecyclerView {

    public NoScrollAPPRecyclerView(@NonNull Context context) {
        super(context);
        getxRecyclerView().setNestedScrollingEnabled(false);
    }

    public NoScrollAPPRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getxRecyclerView().setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest MeasureSpec size lets the content decide the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
