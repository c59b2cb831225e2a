/*
 * Lists the company's earlier jobs from a paged request and, when one is tapped, fetches that
 * job's details and hands them back to the calling screen as the activity result. The activity
 * builds a CHistoryJobPresenter and attaches itself as its view, and the presenter's replies come
 * back through showHistoryJobList, showJobDetails and fail. The fields isRefresh and page are
 * shared by the pull-to-refresh and load-more callbacks. They are read when a reply arrives, to
 * decide whether rows are replaced or appended, or whether an empty reply swaps the list for an
 * empty page held in rootView.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindJobDetailsModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob.CHistoryJobPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.imp.historyjob.ICHistoryJobView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业模板套用
 */
public class CHistoryJobActivity extends NormalStatusBarActivity implements ICHistoryJobView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Container for the empty page; only initNoData places it inside bga_refresh, in place of
     * mListView.
     */
    private LinearLayout rootView;

    private RecyclerView mListView;

    /**
     * Passed to mAdapter when it is built; the bind and click code read rows from this list by
     * adapter position.
     */
    private List<FindMyJobByStatusModel.MyJobListBean> myHistoryJobList;

    // 刷新控件
    private BGARefreshLayout bga_refresh;

    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> mAdapter;

    private CHistoryJobPresenter mPresenter;

    /**
     * True when the latest request reloads page 0 (pull-to-refresh or a tap on the empty page);
     * false for load-more and for the first load from onCreate.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based index of the last requested page; load-more raises it and a failed load-more
     * lowers it again, e.g. 0 becomes 1 on load-more and goes back to 0 if that request fails.
     */
    private int page = 0;
    private CHistoryJobActivity mActivity;

    /**
     * Result code passed to setResult with the chosen job's details, which the caller receives in
     * onActivityResult.
     */
    private static final int HISTORY_JOB_RESULT_CODE = 1004;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_history_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleName("历史模板套用");
        setTitleContentVisible(true);
        rootView = new LinearLayout(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mListView = (RecyclerView) findViewById(R.id.notice_listview);
        bga_refresh = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        mListView.setLayoutManager(new LinearLayoutManager(context));

        bga_refresh.setDelegate(this);
        mPresenter = new CHistoryJobPresenter();
        mPresenter.attachView(this);
        showProgress("数据正在加载中,请稍等....");
        // The reply is delivered through the main thread's message queue, so it cannot arrive
        // before onCreate returns, and by then initHaveData below has built myHistoryJobList and
        // mAdapter.
        mPresenter.findHistoryJobList("-1", 0, 20);
        initHaveData();
    }

    private void initHaveData() {
        myHistoryJobList = new ArrayList<>();
        bga_refresh.setRefreshViewHolder(ConfigUtils.getBGANormalRefreshViewHolder(context));
        mAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(myHistoryJobList, this, R.layout.list_item_history_job) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.im_history_ic);
                AppImageLoad.getInstance().asJobType()
                        .loadImageByDefault(context, JobTypeUtils.getImgvType(myHistoryJobList.get(position).getJobTypeId()), imageView, CacheType.ALL);
                holder.setText(R.id.tv_history_job_title, myHistoryJobList.get(position).getTitle());
                // createTime is turned to text and parsed as a long, then formatted from
                // milliseconds as year.month.day; a value that does not parse as a long throws
                // while binding.
                holder.setText(R.id.tv_history_date, TimeUtils.milliseconds2String(Long.parseLong(String.valueOf(myHistoryJobList.get(position).getCreateTime())),
                        new SimpleDateFormat("yyyy.MM.dd")));
            }
        };
        // A tap fetches the full job by its id; only a reply with status 0 reaches showJobDetails,
        // which ends this screen.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 请求详细数据
                mPresenter.findJobDetails(myHistoryJobList.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * Replaces the list inside the refresh layout with the empty page; the refresh header stays.
     * Tapping it reloads page 0.
     */
    private void initNoData() {
        View inflate = View.inflate(context, R.layout.common_empty_page_tmp, null);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootView.removeAllViews();
        rootView.addView(inflate);
        inflate.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                page = 0;
                mPresenter.findHistoryJobList("-1", 0, 20);
            }
        });
        // Removing rootView before adding it keeps it from being added twice when the empty page
        // is shown again; mListView is taken out so showHistoryJobList can tell by its missing
        // parent that it must be put back.
        bga_refresh.removeView(mListView);
        bga_refresh.removeView(rootView);
        bga_refresh.addView(rootView);
    }

    @Override
    public void showHistoryJobList(FindMyJobByStatusModel findMyJobByStatus) {
        dismissProgress();
        bga_refresh.endRefreshing();
        bga_refresh.endLoadingMore();
        // Only status 0 is handled; any other status leaves the rows and the page counter
        // unchanged.
        if (findMyJobByStatus.getStatus() == 0) {
            if (findMyJobByStatus.getMyJobList() == null || findMyJobByStatus.getMyJobList().size() == 0) {
                // An empty reply shows the empty page only for a reload; an empty load-more or
                // first load keeps whatever rows are already shown.
                if (isRefresh) {
                    mListView.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);
                    initNoData();
                }
                return;
            }
            // A null parent means initNoData took the list out, so it goes back in place of the
            // empty page before rows are set.
            if (mListView.getParent() == null) {
                bga_refresh.removeView(rootView);
                bga_refresh.addView(mListView);
            }
            mListView.setVisibility(View.VISIBLE);
            // A reload replaces all rows and load-more appends its page, e.g. pages 0 and 1 of 20
            // rows each give 40 rows.
            if (isRefresh) {
                mAdapter.replaceAll(findMyJobByStatus.getMyJobList());
            } else {
                mAdapter.addAll(findMyJobByStatus.getMyJobList());
            }
        }
    }

    @Override
    public void showJobDetails(FindJobDetailsModel findJobDetailsModel) {
        // The job bean goes under "jobDetailsData" as a Serializable extra and is returned with
        // HISTORY_JOB_RESULT_CODE before ActivityManager's finishActivity is called.
        if (findJobDetailsModel != null) {
            FindJobDetailsModel.JobBean mJobDetailsModelJob = findJobDetailsModel.getJob();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("jobDetailsData", mJobDetailsModelJob);
            intent.putExtras(bundle);
            setResult(HISTORY_JOB_RESULT_CODE, intent);
            ActivityManager.getInstance().finishActivity();
        }
    }

    @Override
    public void fail(String message) {
        dismissProgress();
        bga_refresh.endRefreshing();
        bga_refresh.endLoadingMore();
        // A failed refresh or first load shows the empty page; a failed load-more gives its
        // page back.
        if (isRefresh || page == 0) {
            initNoData();
        } else {
            page--;
        }
        LogUtils.e(TAG, message);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads from page 0 and marks the reply to replace the rows.
        isRefresh = true;
        page = 0;
        mPresenter.findHistoryJobList("-1", 0, 20);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        page++;
        mPresenter.findHistoryJobList("-1", page, 20);
        // Returning true puts BGARefreshLayout in its loading-more state until the reply or the
        // failure ends it, so no second request starts meanwhile.
        return true;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // Presenter callbacks reach this activity through getView(); detaching here ends that
        // link.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
