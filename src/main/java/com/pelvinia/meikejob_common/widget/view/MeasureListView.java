/*
 * A ListView measured to the height of all its rows, leaving scrolling to an enclosing scroll
 * container.
 */
package com.pelvinia.meikejob_common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动布局里的 ListView：高度按全部条目撑开，自身不再滚动。
 */
public class MeasureListView extends ListView {

    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so this is the largest AT_MOST size it
        // can carry, and ListView sums the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
