/*
 * The footer row for XRecyclerView, built in code. setState switches it among three looks: hidden
 * entirely, a spinner with loading text, or a no-more message. When the caller supplies a no-more
 * view, it replaces the built-in text, and each state shows at most one of the two.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XRecyclerView 的加载更多尾：加载中显示转圈和文字，没有更多时显示 noMoreView（未设置则显示文字），其余时候隐藏。
 */
class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final LinearLayout loadingLayout;
    private final LoadingView loadingView;
    private final TextView noMoreText;
    private View noMoreView;

    LoadingMoreFooter(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        // Uses RecyclerView layout params because this view is handed to the list as its last
        // item.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadingLayout = new LinearLayout(context);
        loadingLayout.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        loadingLayout.setPadding(0, padding, 0, padding);
        int size = (int) (16 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        loadingView = new LoadingView(context);
        loadingLayout.addView(loadingView, lp);
        loadingLayout.addView(text(context, "正在加载..."));
        addView(loadingLayout);
        noMoreText = text(context, "没有更多了");
        noMoreText.setPadding(0, padding, 0, padding);
        addView(noMoreText);
        // Starts in the complete state, which means the footer is gone.
        setState(STATE_COMPLETE);
    }

    void setNoMoreView(View view) {
        if (noMoreView != null) {
            removeView(noMoreView);
        }
        noMoreView = view;
        // A view can have only one parent, so it is removed from any old one first, or addView
        // would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    void setState(int state) {
        // Only STATE_COMPLETE hides the footer; the loading and no-more states both show it.
        setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
        loadingLayout.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // Hiding the spinner this way also stops its animation, because LoadingView ties its
        // animation to its own visibility.
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        boolean noMore = state == STATE_NOMORE;
        // The built-in text shows for no-more only when no custom view is set.
        noMoreText.setVisibility(noMore && noMoreView == null ? VISIBLE : GONE);
        if (noMoreView != null) {
            noMoreView.setVisibility(noMore ? VISIBLE : GONE);
        }
    }

    private static TextView text(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(13);
        tv.setTextColor(Color.parseColor("#999999"));
        return tv;
    }
}
