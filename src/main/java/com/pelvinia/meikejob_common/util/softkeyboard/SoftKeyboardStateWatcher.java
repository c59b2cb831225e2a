/*
 * Detects the soft keyboard by comparing, on each global layout pass of the given root view, the
 * bottom of the window's visible frame with the decor root view's height. One opened/closed flag
 * is kept, and all registered listeners are notified only when it flips, with the covered height
 * on opening. The constructor hooks the watcher into the view tree, and listeners are added with
 * addSoftKeyboardStateListener.
 */
package com.pelvinia.meikejob_common.util.softkeyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘弹出与收起：根布局可见区域比屏幕高度少了超过 1/4，视为键盘已弹出。
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View rootView;
    private final Activity activity;
    /**
     * Starts false, so a keyboard already shown when the watcher is built is reported on the next
     * layout pass.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        int heightDiff = screenHeight - visible.bottom;
        // Opening needs more than a quarter and closing needs less than a quarter, so a gap of
        // exactly screenHeight / 4 changes nothing. For example, a height of 1920 gives a
        // threshold of 480, and a 900 px gap reports opened(900).
        if (!isSoftKeyboardOpened && heightDiff > screenHeight / 4) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < screenHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
