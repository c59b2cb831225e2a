/*
 * Wraps an XRecyclerView together with a separate FrameLayout that holds an empty page, and adds
 * both full-size to this FrameLayout. Construction builds both children, attaches the inflated
 * no-more footer, turns off overscroll, enables pull refresh and load more, and installs a
 * vertical LinearLayoutManager. Most public methods simply forward to the inner list. The
 * empty-page methods replace the single child of rootView and hand rootView to the list as its
 * empty view. So fastSetEmptyImageSize only finds its image after fastSetEmptyView has put the
 * common_empty_page layout into rootView.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 封装XRecyclerView,添加了空页面显示
 */
public class AppRecyclerView extends FrameLayout {

    /**
     * Inner list created in initView; all adapter, layout, refresh and load-more calls end up on
     * it.
     */
    private XRecyclerView xRecyclerView;

    /**
     * Set by setLayoutManager and setDefaultLayoutManager, so getLayoutManager returns null
     * while the default LinearLayoutManager from initView is in use.
     */
    private RecyclerView.LayoutManager layoutManager;
    // 空页面布局
    private View appEmpty;

    /**
     * Container for whichever empty page was set last; the list receives this container rather
     * than the page itself, and getvEmpty returns it.
     */
    private FrameLayout rootView;
    //展示没有更多的View
    private TextView noMoreTextView;

    /**
     * Both constructors call initView, so every child exists before any public method runs.
     */
    public AppRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AppRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //增加XRecyclerView设置为全屏显示
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        rootView = new FrameLayout(getContext());
        // Added before the list, so in FrameLayout drawing order the list lies on top of the
        // empty-page container.
        addView(rootView, layoutParams);


        xRecyclerView = new XRecyclerView(getContext());
        //设置没有更多数据的view
        View noMoreView = LayoutInflater.from(getContext()).inflate(R.layout.common_no_more, null);
        AutoUtils.auto(noMoreView);
        xRecyclerView.setNoMoreView(noMoreView);
        //关闭滑动到边缘时的越界效果
        xRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置上拉加载
        setLoadingMoreEnabled(true);
        //设置下拉刷新
        setPullRefreshEnabled(true);
        //配置默认的layoutManager
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Reuses the same MATCH_PARENT params object for the second child.
        addView(xRecyclerView, layoutParams);
        //初始化空页面
        appEmpty = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_page, null);
    }


    /**
     * 设置layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // Stored so getLayoutManager can return it; the list uses the same instance.
        this.layoutManager = manager;
        xRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * set default LayoutManager
     */
    public void setDefaultLayoutManager() {
        // Updates the layoutManager field, so getLayoutManager returns the manager in use.
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 获取layoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 设置加载模式开启或关闭
     */
    public void setLoadingMoreEnabled(boolean enable) {
        xRecyclerView.setLoadingMoreEnabled(enable);
    }

    /**
     * 设置下拉刷新模式开启或关闭
     */
    public void setPullRefreshEnabled(boolean enable) {
        xRecyclerView.setPullRefreshEnabled(enable);
    }

    /**
     * 设置数据请求监听
     */
    public void setLoadingListener(XRecyclerView.LoadingListener listener) {
        xRecyclerView.setLoadingListener(listener);
    }

    /**
     * 数据请求完成
     */
    public void loadComplete() {
        // Ends both the refresh and the load-more state, so a caller that does not track which one
        // started can call this after any request.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    /**
     * 加载更多完成
     */
    public void loadMoreComplete() {
        xRecyclerView.loadMoreComplete();
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        xRecyclerView.refreshComplete();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        xRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置空页面View
     */
    public void setEmptyView(View v) {
        //设置空页面时候的reootView,注意此处的rootView是针对当AppRecyclerView为空
        rootView.removeAllViews();
        // Clearing first keeps exactly one page in the container; a view that still has another
        // parent makes addView throw IllegalStateException.
        rootView.addView(v);
        xRecyclerView.setEmptyView(rootView);
    }

    /**
     * 快速设置空页面View,界面参考 common_empty_page
     *
     * @param emptyMessage 空页面显示 的内容
     * @param imgres       空页面显示的 图标
     */
    public AppRecyclerView fastSetEmptyView(String emptyMessage, int imgres) {
        //设置空页面时候的rootView
        rootView.removeAllViews();
        // appEmpty is one instance reused by every fast call; removeAllViews detaches it first, so
        // a second call can add it again without a parent conflict.
        rootView.addView(appEmpty);
        //默认距离顶部130
        xRecyclerView.setEmptyView(emptyMessage, imgres, rootView, 130);
        return this;
    }

    /**
     * 快速设置空页面View,界面参考 common_empty_page
     *
     * @param emptyMessage 空页面显示 的内容
     * @param imgres       空页面显示的 图标
     * @param marginTop    空页面图标距离顶部的距离
     */
    public AppRecyclerView fastSetEmptyView(String emptyMessage, int imgres, int marginTop) {
        //设置空页面时候的rootView
        rootView.removeAllViews();
        rootView.addView(appEmpty);
        xRecyclerView.setEmptyView(emptyMessage, imgres, rootView, marginTop);
        return this;
    }

    /**
     * 代码调用来触发刷新
     */
    public void refresh() {
        xRecyclerView.refresh();
    }

    /**
     * 获取XRecyclerView,用于设置其参数和方法
     */
    public XRecyclerView getxRecyclerView() {
        return xRecyclerView;
    }

    /**
     * Returns the container, not the page view inside it.
     */
    public View getvEmpty() {
        return rootView;
    }


    /**
     * 快速设置空页面控件大小，需要在调用 fasetSetEmptyView 之后调用。
     *
     * @param w 图标的宽度
     * @param h 图标的高度
     */
    public AppRecyclerView fastSetEmptyImageSize(int w, int h) {
        ImageView ivEmpty;
        try {
            // Yields null when the current empty page has no view with this id, for example after
            // setEmptyView with a custom page or before any fast call; the method then returns
            // without changes.
            ivEmpty = (ImageView) rootView.findViewById(R.id.iv_null_image);
            if (ivEmpty == null) {
                return this;
            }
        } catch (Exception e) {
            // Reached when the cast fails because the id belongs to a view that is not an
            // ImageView.
            LogUtils.e("空界面配置错误", "请调用fasetSetEmptyView再使用该方法");
            return this;
        }
        // Replaces the image's layout params with fixed pixel sizes, then lets AutoUtils.auto
        // adjust them.
        ivEmpty.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        AutoUtils.auto(ivEmpty);
        return this;
    }

    public AppRecyclerView fastSetEmptyImageSizeByPercent(float screenWidthPercent, float screenHeightPercent) {
        // Fractions of the screen size, truncated by the int cast: 0.3 of a 1080-pixel width gives
        // 324, and 0.33 gives 356.
        int w = (int) (ScreenUtils.getScreenWidth(getContext()) * screenWidthPercent);
        int h = (int) (ScreenUtils.getScreenHeight(getContext()) * screenHeightPercent);
        return fastSetEmptyImageSize(w, h);
    }

    public void showNoMore() {
        // Same as showNoMore(true).
        xRecyclerView.setNoMore(true);
    }

    public void showNoMore(boolean isshow) {
        // Logs the flag at debug level before forwarding it.
        Log.d("momo", "...............xianshi :    " + isshow);

        xRecyclerView.setNoMore(isshow);
    }
}
