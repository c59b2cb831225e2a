/*
 * Forwards each scroll position change to one optional listener, after NestedScrollView has done
 * its own handling, so a page can derive a title-bar effect from the offset.
 */
package com.pelvinia.meikejob_common.view.scroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 把滚动位置回调出去的 NestedScrollView，页面据此让标题栏随滚动渐变。
 */
public class GradationNestedScrollView extends NestedScrollView {

    private ScrollViewListener scrollViewListener;

    public GradationNestedScrollView(Context context) {
        super(context);
    }

    public GradationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, the view scrolls like a plain NestedScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Receives the view itself, x and y as the new scroll offsets, and oldx and oldy as the
     * previous ones.
     */
    public interface ScrollViewListener {
        void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
