/*
 * Lists the jobs returned by findHistoryJobList for status "5" in a pull-to-refresh RecyclerView,
 * leaving out the job whose id came in the bundle, so the user can pick another one. onCreate
 * wires the views, starts the first request (page 0, size 20) and fills the header from the
 * bundle. Answers come to showHistoryJobList or fail, where the shared page and isRefresh fields
 * decide whether rows are replaced, appended, swapped for an empty page, or the page number rolled
 * back. Tapping a row returns its id with result 1006; tapping the header returns the current
 * jobsId with result 1008; both then finish through ActivityManager.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 描述：C端历史招聘，职位列表
 */
public class CHiringJobListActivity extends NormalStatusBarActivity implements ICHistoryJobView, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Result code sent with the picked row's id under "jobsInfo".
     */
    private static final int JOB_LIST_RESULT_CODE = 1006;
    /**
     * Result code sent when the header is tapped, carrying the current jobsId.
     */
    private static final int JOB_LIST_RESULT_CODE1 = 1008;
    private CHistoryJobPresenter mPresenter;
    private int jobsId = 0;//职位id
    private int jobTypeId = 0;//职位类型id
    private String jobsName = "";//职位名称
    private long jobsDate = 0;//招聘日期
    /**
     * Built in code and not attached at first; initNoData fills it with the empty page and swaps
     * it into bga_refresh in place of the list.
     */
    private LinearLayout rootView;//根布局

    private TextView mTitle;//标题
    private TextView mDate;//时间
    private TextView mOther;//描述
    private ImageView mImageView;//图像类型
    private RecyclerView mListView;
    private BGARefreshLayout bga_refresh;//刷新
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> mAdapter;//刷新适配器
    private List<FindMyJobByStatusModel.MyJobListBean> mJobList;//职位列表
    /**
     * The latest response with the current job removed; these are the rows handed to the adapter.
     */
    private List<FindMyJobByStatusModel.MyJobListBean> otherJobs;//职位列表
    /**
     * The unfiltered job list from the latest response.
     */
    private List<FindMyJobByStatusModel.MyJobListBean> myJobList;
    /**
     * True for pull-down refresh and empty-page taps; false for the first load and for load-more.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page index sent to the presenter; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int page = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_hiring_job_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("职位列表");
        setTitleContentVisible(true);
        rootView = new LinearLayout(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mListView = (RecyclerView) findViewById(R.id.notice_listview);
        bga_refresh = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        // This activity receives the refresh and load-more callbacks.
        bga_refresh.setDelegate(this);
        //职位图像
        mImageView = (ImageView) findViewById(R.id.tv_history_job_image);
        //标题
        mTitle = (TextView) findViewById(R.id.tv_history_job_title);
        //日期
        mDate = (TextView) findViewById(R.id.tv_history_job_date);
        //描述
        mOther = (TextView) findViewById(R.id.tv_history_job_other);
        mPresenter = new CHistoryJobPresenter();
        mPresenter.attachView(this);
        // Dismissed again in showHistoryJobList or fail.
        showProgress("数据正在加载中,请稍等....");
        //获取招聘中职位列表
        mPresenter.findHistoryJobList("5", 0, 20);
        Bundle bundle = getData();
        if (bundle != null) {
            jobsId = bundle.getInt("jobsId");
            jobTypeId = bundle.getInt("jobTypeId");
            jobsName = bundle.getString("jobsName");
            // Milliseconds, shown below as yyyy.MM.dd.
            jobsDate = bundle.getLong("jobsDate");
            //职位类型
            AppImageLoad.getInstance().asJobType().loadImageByDefault(context, JobTypeUtils.getImgvType(jobTypeId), mImageView, CacheType.ALL);
            //职位名称
            mTitle.setText(jobsName);
            //招聘日期
            mDate.setText(TimeUtils.milliseconds2String(jobsDate, new SimpleDateFormat("yyyy.MM.dd")));
        }
        //点击事件
        findViewById(R.id.ll_history_job_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("jobsId", jobsId);
                // The caller receives the job id under "jobsId" with code 1008.
                setResult(JOB_LIST_RESULT_CODE1, intent);
                ActivityManager.getInstance().finishActivity();
            }
        });
        //布局
        initHaveData();
    }

    /**
     * 有数据
     */
    private void initHaveData() {
        // Starts empty and is handed to the adapter; rows appear once a response arrives.
        mJobList = new ArrayList<>();
        bga_refresh.setRefreshViewHolder(ConfigUtils.getBGANormalRefreshViewHolder(context));
        //布局adapter
        mAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(mJobList, this, R.layout.activity_c_hiring_job_list_item) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.tv_history_job_item_title, mJobList.get(position).getTitle());
                holder.setText(R.id.tv_history_job_item_date, TimeUtils.milliseconds2String(mJobList.get(position).getCreateTime(), new SimpleDateFormat("yyyy.MM.dd")));
                // Each row loads a round image chosen by that row's job type id.
                AppImageLoad.getInstance().asJobType().loadImageByCircle(CHiringJobListActivity.this.context, JobTypeUtils.getImgvType(mJobList.get(position).getJobTypeId()), (ImageView) holder.getView(R.id.tv_history_job_item_image), CacheType.ALL);
                // The divider is shown only when there are more than two rows.
                if (mJobList.size() > 2) {
                    holder.setViewVisiable(true, R.id.tv_history_job_item_line);
                } else {
                    holder.setViewVisiable(false, R.id.tv_history_job_item_line);
                }
            }
        };
        //设置监听事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Returns the tapped row's id to the caller and closes this screen.
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("jobsInfo", mJobList.get(position).getId());
                setResult(JOB_LIST_RESULT_CODE, intent);
                ActivityManager.getInstance().finishActivity();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        //mListView初始化adapter
        mListView.setAdapter(mAdapter);

    }

    /**
     * 无数据
     */
    private void initNoData() {
        // Each call replaces the empty page in rootView. Tapping it reloads page 0 as a refresh.
        View inflate = View.inflate(context, R.layout.common_empty_page_tmp, null);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootView.removeAllViews();
        rootView.addView(inflate);
        inflate.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                page = 0;
                // Same request as a pull-down refresh, so a non-empty answer replaces the list.
                mPresenter.findHistoryJobList("5", 0, 20);
            }
        });
        // Replaces the list inside the refresh layout with rootView; the refresh header stays.
        bga_refresh.removeView(mListView);
        // rootView is removed before being added so it never gets added while it still has a
        // parent, which would throw.
        bga_refresh.removeView(rootView);
        bga_refresh.addView(rootView);
    }

    @Override
    public void fail(String message) {
        dismissProgress();
        bga_refresh.endRefreshing();
        // Both indicators are stopped because the failure may come from either kind of request.
        bga_refresh.endLoadingMore();
        // A failed refresh or first load switches the screen to the empty page; a failed
        // load-more gives its page back.
        if (isRefresh || page == 0) {
            initNoData();
        } else {
            // Example: load-more for page 2 fails, page goes back to 1, and the next load-more
            // asks for 2 again.
            page--;
        }
        LogUtils.e(TAG, message);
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

    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 招聘历史记录，职位列表,返回
     */
    @Override
    public void showHistoryJobList(FindMyJobByStatusModel findMyJobByStatus) {
        dismissProgress();
        bga_refresh.endRefreshing();
        bga_refresh.endLoadingMore();
        // A null response only stops the indicators and leaves the screen as it is.
        if (findMyJobByStatus != null) {
            myJobList = findMyJobByStatus.getMyJobList();
            otherJobs = new ArrayList<>();
            //排除当前职位
            for (int i = 0; i < myJobList.size(); i++) {
                if (jobsId != myJobList.get(i).getId()) {
                    otherJobs.add(myJobList.get(i));
                }
            }
            if (otherJobs == null || otherJobs.size() == 0) {
                // An empty result changes the screen only on refresh; on the first load or
                // load-more the current rows stay.
                if (isRefresh) {
                    mListView.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);
                    initNoData();
                }
            } else {
                // The list has no parent after initNoData removed it, so it goes back in place of
                // the empty page.
                if (mListView.getParent() == null) {
                    bga_refresh.removeView(rootView);
                    bga_refresh.addView(mListView);
                }
                mListView.setVisibility(View.VISIBLE);
                // Refresh replaces all rows; the first load and load-more append.
                if (isRefresh) {
                    mAdapter.replaceAll(otherJobs);
                } else {
                    mAdapter.addAll(otherJobs);
                }
            }
        }
    }



    @Override
    public void showJobDetails(FindJobDetailsModel findJobDetailsModel) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 0 and marks the answer as a replacement.
        isRefresh = true;
        page = 0;
        mPresenter.findHistoryJobList("5", 0, 20);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is raised before the request; fail lowers it again if this load fails.
        page = page + 1;
        mPresenter.findHistoryJobList("5", page, 20);
        // Returning true tells BGARefreshLayout a load-more has started.
        return true;
    }
}
