/*
 * Checks the offset on each scroll change and tells one listener when the view reaches the top or
 * the bottom of its first child.
 */
package com.pelvinia.meikejob_common.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能报告滚到顶部和滚到底部的 ScrollView，页面用滚到底部来加载下一页。
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener scrollChangedListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Changes that leave the vertical offset unchanged, such as purely horizontal ones, are
        // ignored.
        if (scrollChangedListener == null || y == oldy) return;
        if (y == 0) {
            scrollChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0 && y + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight()) {
            scrollChangedListener.onScrolledToBottom();
        }
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
