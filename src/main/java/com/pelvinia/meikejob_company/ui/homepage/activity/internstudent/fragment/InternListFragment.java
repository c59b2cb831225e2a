/*
 * Base class for the intern tabs. initView wires the recycler, adapter and click handler, then
 * loads page 0. Subclasses supply load, bind and consumerId, and call show(list) when a page
 * arrives. Three fields coordinate paging: page holds the last requested page, isRefresh decides
 * whether a result replaces or appends, and loadingMore lets fail roll back a load-more page.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.commonpage.CResumeWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 实习生库各标签页共用的列表：按页加载（下拉刷新回到第 0 页），点一项打开该学生的简历。
 */
abstract class InternListFragment<T> extends BaseFragment {
    private AppRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter<T> mAdapter;
    /**
     * Starts false, so the first page is appended into the empty list, which gives the same result
     * as replacing.
     */
    private boolean isRefresh = false;
    /**
     * True only while a load-more request is pending; show and fail clear it.
     */
    private boolean loadingMore = false;
    /**
     * Last page requested, counted from 0.
     */
    private int page = 0;

    /** 请求第 page 页 */
    protected abstract void load(int page);

    protected abstract void bind(CoolRecycleViewHolder holder, T item);

    protected abstract long consumerId(T item);

    /** 打开一项的简历之前 */
    protected void opened(T item) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intern_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (AppRecyclerView) view.findViewById(R.id.rv_intern);
        mRecyclerView.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onLoadMore() {
                // Clearing isRefresh makes the result append. The prefix increment requests the
                // next page, so after page 2 the request is for 3.
                isRefresh = false;
                loadingMore = true;
                load(++page);
            }
        });
        mAdapter = new CoolCommonRecycleviewAdapter<T>(new ArrayList<T>(), mActivity, R.layout.item_intern_student) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Each row is handed to the subclass together with its item.
                bind(holder, getmLists().get(position));
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                T item = mAdapter.getmLists().get(position);
                // Runs before the resume opens; NotReadFragment uses it to mark the application
                // read.
                opened(item);
                Bundle bundle = new Bundle();
                bundle.putString(WebParams.title, "简历详情");
                // The resume URL is built from the subclass's consumer id and 1.
                bundle.putString(WebParams.url, UrlManager.getInternResumeUrl(consumerId(item), 1));
                goToActivity(CResumeWebViewActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested as soon as the views exist.
        load(page);
    }

    /** 回到第 0 页重新加载 */
    protected void reload() {
        // Flags are reset before the request, so its answer replaces the list.
        isRefresh = true;
        loadingMore = false;
        page = 0;
        load(page);
    }

    /** 一页数据到达 */
    protected void show(List<T> list) {
        loadingMore = false;
        // Ends the refresh or load-more spinner in either case.
        mRecyclerView.loadComplete();
        // isRefresh stays true until a load-more clears it.
        if (isRefresh) {
            mAdapter.replaceAll(list);
        } else {
            mAdapter.addAll(list);
        }
    }

    /** 姓名、性别 | 年龄 | 学校 专业、申请时间 */
    protected static void show(CoolRecycleViewHolder holder, String name, int sex, int age, String school, String major, String time) {
        // A null or empty name shows 游客. Sex 1 shows 男, and any other value 女. A null school or
        // major becomes blank: (1, 20, "A大学", null) gives "男 | 20岁 | A大学 ".
        holder.setText(R.id.tv_intern_name, name == null || name.isEmpty() ? "游客" : name);
        holder.setText(R.id.tv_intern_info, (sex == 1 ? "男" : "女") + " | " + age + "岁 | " + (school == null ? "" : school) + " " + (major == null ? "" : major));
        holder.setText(R.id.tv_intern_date, time);
    }

    @Override
    public void fail(String error) {
        // The spinner is stopped on every failure, including those not tied to paging.
        mRecyclerView.loadComplete();
        // Only a failed load-more takes its page back; NotReadFragment's mark-read failures end
        // here too.
        if (loadingMore) {
            loadingMore = false;
            // If loading page 3 fails, page goes back to 2, so the next load-more asks for 3
            // again.
            page--;
        }
        // The base class handles reporting the error.
        super.fail(error);
    }

    @Override
    protected void registerBus() {
    }
}
