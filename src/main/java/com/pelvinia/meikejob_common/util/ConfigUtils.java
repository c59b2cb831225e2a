/*
 * Shared setup for the app's pull-to-refresh widgets: one method builds the header holder for the
 * refresh layout library, the other gives a platform SwipeRefreshLayout the app color and a
 * listener.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.pelvinia.meikejob_common.R;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * 下拉刷新控件的统一配置。
 */
public class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * 普通样式的刷新头，带上拉加载更多。
     */
    public static BGANormalRefreshViewHolder getBGANormalRefreshViewHolder(Context context) {
        return new BGANormalRefreshViewHolder(context, true);
    }

    public static void initSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // The spinner colors come from the app_color resource, so every list refreshes in the same
        // tint.
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(listener);
    }
}
