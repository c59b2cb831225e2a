/*
 * Pull-to-refresh header row whose layout height is its visible height, starting at 0.
 * XRecyclerView feeds finger movement to onMove, calls releaseAction when the finger lifts, and
 * calls refreshComplete when data arrives. The header grows with the drag and offers
 * release-to-refresh once it passes refreshHeight. On release it either animates to refreshHeight
 * and refreshes or collapses to 0, and after completion it shows a done label for 200ms before
 * collapsing.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XRecyclerView 的下拉刷新头：可见高度随手指拉伸，超过刷新高度松手进入刷新，刷新完成后收起。
 */
class RefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private final TextView statusView;
    private final LoadingView loadingView;
    private final int refreshHeight;
    private int state = STATE_NORMAL;
    private ValueAnimator animator;

    RefreshHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 60dp in pixels, for example 180px at density 3; it is both the trigger threshold and the
        // height kept during a refresh.
        refreshHeight = (int) (60 * density);
        setGravity(Gravity.CENTER);
        loadingView = new LoadingView(context);
        loadingView.setVisibility(GONE);
        int size = (int) (18 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        addView(loadingView, lp);
        statusView = new TextView(context);
        statusView.setTextSize(13);
        statusView.setTextColor(Color.parseColor("#999999"));
        addView(statusView);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
        loadingView.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusView.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusView.setText("刷新完成");
                break;
            default:
                statusView.setText("下拉刷新");
                break;
        }
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        // Clamped so an upward drag never makes the height negative.
        getLayoutParams().height = Math.max(0, height);
        requestLayout();
    }

    @Override
    public void onMove(float delta) {
        // A running settle animation is cancelled so the finger takes over from the current
        // height.
        if (animator != null) {
            animator.cancel();
        }
        // While the header is closed, only a downward move (positive delta) opens it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // States ordered after STATE_RELEASE_TO_REFRESH keep their label while dragged. With a
            // 180px threshold, a 200px header reads release-to-refresh and a 150px one reads
            // pull-down.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean startRefresh = false;
        // True only when this release starts a new refresh, so the caller fires onRefresh once.
        if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        // A header that is already refreshing settles back to refreshHeight instead of closing.
        smoothScrollTo(state == STATE_REFRESHING ? refreshHeight : 0);
        return startRefresh;
    }

    /**
     * 直接进入刷新状态并展开到刷新高度（代码触发刷新时用）。
     */
    void startRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(refreshHeight);
    }

    @Override
    public void refreshComplete() {
        // Ignored unless a refresh is running.
        if (state != STATE_REFRESHING) {
            return;
        }
        setState(STATE_DONE);
        postDelayed(() -> {
            smoothScrollTo(0);
            setState(STATE_NORMAL);
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current height over 300ms, setting the layout height on each frame.
        animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        animator.start();
    }
}
