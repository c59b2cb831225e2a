/*
 * Wraps the caller's adapter so the refresh header is always item 0 and the loading footer always
 * the last item, and forwards the caller adapter's change notifications shifted by one. Touch
 * moves while the header is attached drive RefreshHeader, and a release past its threshold calls
 * onRefresh. When scrolling stops with the last data row visible and more items exist than
 * attached views, the footer shows loading and onLoadMore is called once until loadMoreComplete or
 * setNoMore. A set empty view is swapped with the list whenever the caller adapter has zero items.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;

/**
 * 带下拉刷新和上拉加载更多的 RecyclerView。列表在顶部时下拉超过刷新高度松手回调 onRefresh；
 * 停止滚动时若已到最后一项（且列表超过一屏、未标记没有更多）显示加载尾并回调 onLoadMore。
 * 数据方用 refreshComplete/loadMoreComplete/setNoMore 结束状态。设置了空页面时，列表无数据就隐藏自己、显示空页面。
 * 适配器被包一层：第 0 项是刷新头，最后一项是加载尾，其余位置减一后交给原适配器。
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Finger distance is divided by this, so a 100px drag opens the header 50px.
     */
    private static final float DRAG_RATE = 2;

    /**
     * Single instances, handed out as the views of the first and last rows.
     */
    private final RefreshHeader refreshHeader;
    private final LoadingMoreFooter footer;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    /**
     * -1 means no baseline Y is held for the current gesture.
     */
    private float lastY = -1;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private View emptyView;

    /**
     * Each callback shifts caller positions by one for the header and, where the item count can
     * change, rechecks the empty state.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // only data rows: a change told for a row past the data must not rebind the footer
            int rows = Math.min(itemCount, wrapAdapter.adapter.getItemCount() - positionStart);
            // Example: with 5 data rows, a change reported at 3 for 4 rows gives rows = 2, sent as
            // wrapped positions 4 and 5.
            if (rows > 0) {
                wrapAdapter.notifyItemRangeChanged(positionStart + 1, rows);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both positions are shifted by one past the header.
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        // The wrapping adapter is created later, in setAdapter.
        footer = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Disabling hides the footer at once.
            footer.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void setNoMoreView(View noMoreView) {
        footer.setNoMoreView(noMoreView);
    }

    /**
     * 代码触发刷新：展开刷新头并回调 onRefresh。
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            // Scrolling to item 0 first lays out the header row before it expands.
            scrollToPosition(0);
            refreshHeader.startRefreshing();
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // Clearing no-more after a refresh lets loading more run again on the new data.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        // A no-more flag set during the load keeps the footer in the no-more state.
        footer.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * true 时加载尾显示“没有更多”，不再触发加载更多。
     */
    public void setNoMore(boolean noMore) {
        // Also ends any load in progress.
        isLoadingData = false;
        isNoMore = noMore;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    /**
     * 在 rootView 里的空页面（含 tv_empty_message 和 iv_null_image）上填好提示文字和图标，图标离顶部 marginTop 像素，
     * 再把这个空页面（tv_empty_message 所在的布局，没有时为 rootView）作为空页面。
     */
    public void setEmptyView(String emptyMessage, int imgRes, View rootView, int marginTop) {
        TextView message = rootView.findViewById(R.id.tv_empty_message);
        if (message != null) {
            message.setText(emptyMessage);
        }
        ImageView image = rootView.findViewById(R.id.iv_null_image);
        if (image != null) {
            image.setImageResource(imgRes);
            // The top margin is applied only when the image's layout params support margins.
            if (image.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) image.getLayoutParams()).topMargin = marginTop;
                image.requestLayout();
            }
        }
        // Falls back to rootView itself when no message view is found.
        setEmptyView(message != null ? (View) message.getParent() : rootView);
    }

    /**
     * 网格布局时刷新头和加载尾占满一整行。
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With span count 3 and 10 data rows the item count is 12, so positions 0 and
                    // 11 fill a whole row and every other position takes one cell.
                    return position == 0 || wrapAdapter == null || position == wrapAdapter.getItemCount() - 1 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            // Stops the previous caller adapter from notifying this list.
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        // A null adapter clears the wrapper, and checkEmpty then returns early.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null || wrapAdapter == null) return;
        // Counts only the caller's rows, leaving out header and footer.
        boolean empty = wrapAdapter.adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore
                || refreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // 最后一条数据（加载尾之前的一项）已露出
        if (layoutManager.getChildCount() > 0 && last >= layoutManager.getItemCount() - 2
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            // Example: with 20 data rows the item count is 22, so the last data row is position
            // 20, and loading starts once it is visible while fewer than 22 views are attached.
            // isLoadingData then blocks another call until loadMoreComplete or setNoMore.
            isLoadingData = true;
            footer.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // The first event after a gesture ends sets the baseline.
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // Returning without calling super keeps the list from scrolling while the
                        // header is being pulled open.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture and reset the baseline.
                lastY = -1;
                // onRefresh is called only when releaseAction reports that a new refresh started.
                if (isOnTop() && pullRefreshEnabled && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The header has a parent while item 0 is laid out, and that is taken to mean the list is
        // at its top.
        return refreshHeader.getParent() != null;
    }

    /**
     * 包装适配器：位置 0 为刷新头，最后为加载尾。
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * onCreateViewHolder routes by these values, so the caller's view types must not equal
         * them.
         */
        private static final int TYPE_REFRESH_HEADER = 10000;
        private static final int TYPE_FOOTER = 10001;
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each call returns a holder around the same single header or footer view.
            if (viewType == TYPE_REFRESH_HEADER) return new SimpleViewHolder(refreshHeader);
            if (viewType == TYPE_FOOTER) return new SimpleViewHolder(footer);
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer have nothing to bind; their look comes from their own setState.
            if (position > 0 && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Plus one for the header and one for the footer.
            return adapter.getItemCount() + 2;
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
