/*
 * Builds a SnackbarLayout, inserts it into the container chosen in make, slides it in on the next
 * frame and schedules a slide-out that removes it again. Its FrameLayout params pin it to the top
 * or bottom edge, and a top bar is inserted as the first child. The text, colors and animation all
 * act on that one view.
 */
package com.pelvinia.meikejob_common.view.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部提示条：加到给定容器的最上方（appearDirection 为 0）或最下方，滑入后停留 duration 再滑出移除。
 * duration 同 Snackbar：-1 短（1.5 秒），0 长（2.75 秒），-2 一直显示，正数为毫秒。
 */
public class TSnackbar {

    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final int duration;
    private final boolean fromTop;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        this.fromTop = appearDirection == 0;
        view = new SnackbarLayout(parent.getContext());
        view.messageView.setText(text);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, fromTop ? Gravity.TOP : Gravity.BOTTOM));
    }

    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        // A ViewGroup argument is used as the container itself; any other view is replaced by its
        // parent, so the bar becomes its sibling.
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new TSnackbar(parent, text, duration, appearDirection);
    }

    public View getView() {
        return view;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar setMessageTextColor(int color) {
        view.messageView.setTextColor(color);
        return this;
    }

    public void show() {
        if (fromTop) {
            parent.addView(view, 0);
        } else {
            parent.addView(view);
        }
        // Posting waits for layout, so getHeight is the real bar height; the bar starts one height
        // past its edge and slides to 0 over 250 ms.
        view.post(() -> {
            view.setTranslationY(fromTop ? -view.getHeight() : view.getHeight());
            view.animate().translationY(0).setDuration(250).start();
        });
        // -2 schedules no dismiss, so the bar stays in place.
        if (duration == -2) return;
        // Example: -1 gives 1500 ms, so dismiss starts 1750 ms after show, counting the 250 ms
        // slide-in.
        long showMillis = duration == -1 ? 1500 : duration == 0 ? 2750 : duration;
        view.postDelayed(this::dismiss, 250 + showMillis);
    }

    /**
     * Slides back out toward the same edge over 250 ms and removes the view only once that
     * animation ends.
     */
    private void dismiss() {
        view.animate().translationY(fromTop ? -view.getHeight() : view.getHeight()).setDuration(250)
                .withEndAction(() -> parent.removeView(view)).start();
    }

    /**
     * 提示条本体，内含一行居中的文字。
     */
    public static class SnackbarLayout extends LinearLayout {

        private final TextView messageView;

        public SnackbarLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(13);
            // 12 dp of horizontal padding, converted to pixels with the display density.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            messageView.setPadding(padding, 0, padding, 0);
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public View getMessageView() {
            return messageView;
        }
    }
}
