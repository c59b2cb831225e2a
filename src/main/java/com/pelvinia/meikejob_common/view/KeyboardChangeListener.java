/*
 * Watches global layouts of the activity's content view and reports the keyboard as shown or
 * hidden once per change. It passes the covered height when shown and 0 when hidden.
 */
package com.pelvinia.meikejob_common.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出和收起：比较窗口可见区域与根视图高度，差值超过根视图的 1/4 视为键盘弹出。
 * 状态变化时回调一次；页面销毁时调用 destroy。
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * The last reported state. It starts hidden, so a first layout with no keyboard reports
     * nothing.
     */
    private boolean isShow;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = contentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - rect.bottom;
        // Example: a root height of 1920 px with a visible bottom of 1100 gives 820, which is
        // above 480, so the keyboard counts as shown.
        boolean show = keyboardHeight > rootHeight / 4;
        if (show != isShow) {
            isShow = show;
            // The state still updates without a listener, so a listener set later hears only the
            // next change.
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }

    public void destroy() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
