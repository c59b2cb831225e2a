/*
 * Listens for global layout on the first child of the content view. Whenever the visible window
 * bottom changes, it sets that child's height to the visible height if more than a quarter of the
 * screen is covered, and otherwise back to the full root height.
 */
package com.pelvinia.meikejob_common.util.softkeyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏（沉浸式）页面里 adjustResize 不起作用的问题（Android issue 5497）：
 * 键盘弹出时把内容高度缩到可见区域，收起时恢复。
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private final ViewGroup.LayoutParams layoutParams;
    private int usableHeightPrevious;

    /**
     * content 为 android.R.id.content 的 FrameLayout。
     */
    public static void assistActivity(View content) {
        // The registered listener holds the instance, so the result does not need to be kept.
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        childOfContent = ((ViewGroup) content).getChildAt(0);
        layoutParams = childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = childOfContent.getRootView().getHeight();
            int heightDifference = fullHeight - usableHeightNow;
            // For example, with a 2000px root and a visible bottom of 1200, the gap of 800 is over
            // 500, so the height becomes 1200; with a bottom of 1900, the gap of 100 keeps the
            // full 2000.
            layoutParams.height = heightDifference > fullHeight / 4 ? fullHeight - heightDifference : fullHeight;
            childOfContent.requestLayout();
            // Remembering the bottom skips relayout when nothing changed; without it, each
            // requestLayout would trigger another resize pass.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
