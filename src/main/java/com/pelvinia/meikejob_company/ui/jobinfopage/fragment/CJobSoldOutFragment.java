/*
 * Shows the company's jobs in statuses 2, 3, 4 and 6 as a paged list with pull-to-refresh and
 * load-more, 20 rows per request, all fetched through CJobInfoPresenter. The fields isRefresh and
 * page are shared between the gesture listener, the presenter callbacks and the delete flow;
 * together they decide whether a result replaces the rows or is appended. Each row shows a status
 * label and counts, opens the delivery record or job detail screens on tap, and can start a
 * delete. A successful delete shows no partial update; it reloads page 0 and replaces the whole
 * list.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CDeliveryRecordActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CJobDetailsActivity;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.CJobInfoPresenter;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.ICJobInfoView;
import com.pelvinia.meikejob_company.ui.jobinfopage.imp.refreshsoldout.CRefreshAndSoldJobPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through the ICJobInfoView callbacks below; showData is part of that
 * interface and is left empty here.
 */
public class CJobSoldOutFragment extends BaseFragment implements ICJobInfoView {
    private AppRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> mAdapter;
    private List<FindMyJobByStatusModel.MyJobListBean> mJobList;
    private CJobInfoPresenter mPresenter;
    private CJobSoldOutFragment mCJobSoldOutFragment;
    private CRefreshAndSoldJobPresenter mRefreshAndSoldJobPresenter;
    /**
     * True means the next successful list result replaces the rows, false means it is appended. It
     * starts false, so the first load appends into the empty list.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based index of the last page requested. fail and showJobInfoList step it back when a
     * load-more does not succeed.
     */
    private int page = 0;
    /**
     * Holds the spinner from the most recent delete click, so the delete callbacks can dismiss it.
     */
    private ProgressDialog dialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mRecyclerView = (AppRecyclerView) view.findViewById(R.id.notice_listview);
        // 空视图样式
        mRecyclerView.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        //下拉刷新与加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Page 0 is requested with isRefresh set, so the result replaces every row instead
                // of being appended after stale ones.
                isRefresh = true;
                page = 0;
                mPresenter.findJobInfoList("2,3,4,6", page, 20);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Example: after a refresh, two load-mores request pages 1 and 2. If page 2 fails,
                // page drops back to 1, and the next load-more asks for page 2 again.
                page++;
                mPresenter.findJobInfoList("2,3,4,6", page, 20);

            }
        });


        // The presenter is built here, after the listener above, which only uses it on later
        // gestures. attachView must come before any request so the results have a view to return
        // to.
        mPresenter = new CJobInfoPresenter();
        mPresenter.attachView(this);
        // The initial request passes page 0 directly, and isRefresh is still false at this point.
        mPresenter.findJobInfoList("2,3,4,6", 0, 20);
        // Creates mJobList and the adapter that the first result will be added to.
        initHaveData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_job_inviting;
    }


    private void initHaveData() {
        // The row binder reads every value from this list by position.
        mJobList = new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(mJobList, mActivity, R
                .layout.item_job_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder
                        .setText(R.id.job_list_title, mJobList.get(position).getTitle())
                        .setText(R.id.job_list_location, mJobList.get(position).getDistrictName())
                        .setText(R.id.job_list_date, TimeUtils.dateChange(mJobList.get(position).getStartTime(),
                                mJobList
                                        .get(position).getEndTime()));

                // Any status code other than 2, 3 or 6 keeps the expired label. Code 4 sets the
                // same text explicitly.
                String status = "已过期";
                switch (mJobList.get(position).getStatusType()) {
                    case 2:
                        status = "招满下架";
                        break;
                    case 3:
                        status = "管理员下架";
                        break;
                    case 4:
                        status = "已过期";
                        break;
                    case 6:
                        status = "手动下架";
                        break;
                }
                // The paid and refused counts are fixed at "0". Only the apply and offer counts
                // come from the job.
                holder
                        .setText(R.id.job_list_status, status)
                        .setText(R.id.job_list_readtoapply_num, String.valueOf(mJobList.get(position)
                                .getApplyUserCount()))
                        .setText(R.id.job_list_readtopay_num, String.valueOf(mJobList.get(position).getOfferUserCount
                                ()))
                        .setText(R.id.job_list_payed_num, "0")
                        .setText(R.id.job_list_refused_num, "0")
                        .setImageByUrl(getHoldingActivity(), R.id.job_list_icon, JobTypeUtils.getImgvType(mJobList.get
                                (position).getJobTypeId()));

                // A single Bundle is shared by the four area listeners below. Each click
                // overwrites the same keys before opening CDeliveryRecordActivity.
                final Bundle bundle = new Bundle();
                holder.setOnClickListener(R.id.ll1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putInt("jobTypeId", mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName", mJobList.get(position).getTitle());
                        bundle.putString("startTime", mJobList.get(position).getStartTime());
                        bundle.putString("endTime", mJobList.get(position).getEndTime());
                        bundle.putString("districtName", mJobList.get(position).getDistrictName());
                        // The "types" value, 0 to 3 across ll1 to ll4, tells the record screen
                        // which of the four areas was tapped. It is the only value that differs
                        // between these listeners.
                        bundle.putInt("types", 0);
                        goToActivity(CDeliveryRecordActivity.class, bundle);
                    }
                });
                holder.setOnClickListener(R.id.ll2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putInt("jobTypeId", mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName", mJobList.get(position).getTitle());
                        bundle.putString("startTime", mJobList.get(position).getStartTime());
                        bundle.putString("endTime", mJobList.get(position).getEndTime());
                        bundle.putString("districtName", mJobList.get(position).getDistrictName());
                        bundle.putInt("types", 1);
                        goToActivity(CDeliveryRecordActivity.class, bundle);
                    }
                });
                holder.setOnClickListener(R.id.ll3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putInt("jobTypeId", mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName", mJobList.get(position).getTitle());
                        bundle.putString("startTime", mJobList.get(position).getStartTime());
                        bundle.putString("endTime", mJobList.get(position).getEndTime());
                        bundle.putString("districtName", mJobList.get(position).getDistrictName());
                        bundle.putInt("types", 2);
                        goToActivity(CDeliveryRecordActivity.class, bundle);
                    }
                });
                holder.setOnClickListener(R.id.ll4, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putInt("jobTypeId", mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName", mJobList.get(position).getTitle());
                        bundle.putString("startTime", mJobList.get(position).getStartTime());
                        bundle.putString("endTime", mJobList.get(position).getEndTime());
                        bundle.putString("districtName", mJobList.get(position).getDistrictName());
                        bundle.putInt("types", 3);
                        goToActivity(CDeliveryRecordActivity.class, bundle);
                    }
                });

                // Both action buttons and the approval view are hidden. The texts and listeners
                // below are still applied to the hidden buttons.
                holder.setViewVisiable(false, R.id.job_list_left);
                holder.setViewVisiable(false, R.id.job_list_right);
                holder.setText(R.id.job_list_left, "重新发布");
                holder.setText(R.id.job_list_right, "删除");
                holder.setViewVisiable(false, R.id.job_list_except_approve);

                holder.setOnClickListener(R.id.job_list_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The delete listener is attached only if canClick() returns true while the row is
                // being bound. Otherwise the button keeps whatever listener it had before.
                if (canClick()){
                    holder.setOnClickListener(R.id.job_list_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog cannot be cancelled, so it stays up until showDeleteJob
                            // or failDeleteJob dismisses it.
                            dialog = new ProgressDialog(mActivity,ProgressDialog.THEME_HOLO_LIGHT);
                            dialog.setCancelable(false);
                            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            dialog.setMessage("正在删除中,请稍等...");
                            dialog.show();
                            // The job id is read from mJobList at click time, using the position
                            // captured when the row was bound.
                            mPresenter.postDeleteJob(mJobList.get(position).getId());
                        }
                    });
                }

                // The title area opens the detail screen with a fresh Bundle. It sends getName(),
                // not getTitle(), as jobsName.
                holder.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();

                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putString("jobsName", mJobList.get(position).getName());

                        goToActivity(CJobDetailsActivity.class, bundle);
                    }
                });
            }
        };
        // item部分点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The adapter is attached only after the first request has been sent.
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // The null check covers the case where initView never ran and the presenter was never
        // created.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void fail(String error) {
        // The loading spinner is stopped even on failure. A failed load-more steps page back so the
        // same page is requested again next time.
        mRecyclerView.loadComplete();
        if (!isRefresh && page > 0) {
            page--;
        }
        LogUtils.e(TAG, error);
    }

    @Override
    public void failDeleteJob(String failDeleteJob) {
        // Dismisses the dialog created by the delete click. The list is left unchanged.
        dialog.dismiss();
        ToastUtils.showShortToast(mActivity, "删除失败");
    }

    @Override
    public void showData(UserInfoModel userInfoModel) {

    }

    @Override
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {

        // Stops the refresh or load-more indicator before the status is checked, so it stops on
        // every response.
        mRecyclerView.loadComplete();
        // Only status 0 updates the list. Any other status leaves the rows as they were and steps
        // a load-more page back, but the spinner is already stopped.
        if (findMyJobByStatus.getStatus() == 0) {
            if (isRefresh) {
                mAdapter.replaceAll(findMyJobByStatus.getMyJobList());
            } else {
                mAdapter.addAll(findMyJobByStatus.getMyJobList());
            }
        } else if (!isRefresh && page > 0) {
            page--;
        }
    }

    @Override
    public void showDeleteJob(BaseModel baseModel) {
        dialog.dismiss();
        // 重新加载第一页，替换现有列表
        isRefresh = true;
        page = 0;
        mPresenter.findJobInfoList("2,3,4,6", 0, 20);
    }
}
