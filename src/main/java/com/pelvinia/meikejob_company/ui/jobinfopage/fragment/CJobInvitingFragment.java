/*
 * Shows the company's jobs for the status argument "5" in a pull-to-refresh list that loads 20
 * rows per page from CJobInfoPresenter. The loading listener sets the shared isRefresh and page
 * fields before each request. showJobInfoList and fail then read these fields to replace or append
 * rows, or to step page back. Each row has four count sections that open CDeliveryRecordActivity.
 * It also has a refresh button and a take-down button that go through CRefreshAndSoldJobPresenter.
 * The callbacks for those buttons either reload the first page or remove the row. unregisterBus
 * detaches both presenters.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CDeliveryRecordActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CJobDetailsActivity;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.CJobInfoPresenter;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.ICJobInfoView;
import com.pelvinia.meikejob_company.ui.jobinfopage.imp.refreshsoldout.CRefreshAndSoldJobContact;
import com.pelvinia.meikejob_company.ui.jobinfopage.imp.refreshsoldout.CRefreshAndSoldJobPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在招
 */
public class CJobInvitingFragment extends BaseFragment implements ICJobInfoView,CRefreshAndSoldJobContact.View {
    private AppRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> mAdapter;
    private List<FindMyJobByStatusModel.MyJobListBean> mJobList;
    /**
     * True when the pending load should replace all rows, false when it should append; written
     * before each request and read when the answer arrives.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page index sent with each request. Load-more raises it before asking, and a
     * failed or rejected load-more lowers it again. For example, page 2 becomes 3, the request
     * fails, and page returns to 2.
     */
    private int page = 0;
    private CJobInfoPresenter mPresenter;
    private CJobInvitingFragment mCJobInvitingFragment;
    /**
     * Set only by the take-down button, so showSoldOut knows which row to drop.
     */
    private FindMyJobByStatusModel.MyJobListBean selectJob;//选中的
    private CRefreshAndSoldJobPresenter mRefreshAndSoldJobPresenter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (AppRecyclerView) view.findViewById(R.id.notice_listview);
        // Shown when the list has no rows.
        mRecyclerView.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                // A refresh always restarts from page 0, so its rows replace whatever was loaded.
                mPresenter.findJobInfoList("5",page,20);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Incremented before the request so the call asks for the next unseen page.
                page++;
                mPresenter.findJobInfoList("5",page,20);
            }
        });

        mPresenter=new CJobInfoPresenter();
        mPresenter.attachView(this);
        // On this first call isRefresh is still false, so its rows go through addAll onto the
        // empty list.
        mPresenter.findJobInfoList("5",page,20);

        mRefreshAndSoldJobPresenter=new CRefreshAndSoldJobPresenter();
        // This fragment receives the refresh and take-down results through failRefresh,
        // showRefresh, failSoldOut and showSoldOut.
        mRefreshAndSoldJobPresenter.attachView(this);

        initHaveData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_job_inviting;
    }


    private void initHaveData() {
        mJobList=new ArrayList<>();
        // The adapter is built on mJobList, and onBindView reads each row from that list by its
        // bound position.
        mAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(mJobList, mActivity, R.layout.item_job_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.job_list_title, mJobList.get(position).getTitle());
                holder.setText(R.id.job_list_location, mJobList.get(position).getDistrictName());
                // The date text is built from both the start and end time.
                holder.setText(R.id.job_list_date, TimeUtils.dateChange(mJobList.get(position).getStartTime(), mJobList.get(position).getEndTime()));
                // A fixed label is used because every row in this list has the same status.
                holder.setText(R.id.job_list_status, "显示中");
                holder.setText(R.id.job_list_readtoapply_num, mJobList.get(position).getApplyUserCount()+"");
                holder.setText(R.id.job_list_readtopay_num, mJobList.get(position).getOfferUserCount()+"");
                // These two counts are shown as "0" rather than read from the row.
                holder.setText(R.id.job_list_payed_num, "0");
                holder.setText(R.id.job_list_refused_num, "0");
                // The icon URL is chosen by the job's type id.
                holder.setImageByUrl(getHoldingActivity(), R.id.job_list_icon, JobTypeUtils.getImgvType(mJobList.get(position).getJobTypeId()));
                // This one bundle is shared by the four count sections of this row. Each click
                // rewrites every key, so only the "types" value differs between them.
                final Bundle bundle=new Bundle();
                // "types" selects which delivery record list to open
                holder.setOnClickListener(R.id.ll1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is read at click time, using the position captured when the row
                        // was bound.
                        bundle.putInt("jobsId",mJobList.get(position).getId());
                        bundle.putInt("jobTypeId",mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName",mJobList.get(position).getTitle());
                        bundle.putString("startTime",mJobList.get(position).getStartTime());
                        bundle.putString("endTime",mJobList.get(position).getEndTime());
                        bundle.putString("districtName",mJobList.get(position).getDistrictName());
                        bundle.putInt("types",0);
                        goToActivity(CDeliveryRecordActivity.class,bundle);
                    }
                });

                holder.setOnClickListener(R.id.ll2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId",mJobList.get(position).getId());
                        bundle.putInt("jobTypeId",mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName",mJobList.get(position).getTitle());
                        bundle.putString("startTime",mJobList.get(position).getStartTime());
                        bundle.putString("endTime",mJobList.get(position).getEndTime());
                        bundle.putString("districtName",mJobList.get(position).getDistrictName());
                        bundle.putInt("types",1);
                        goToActivity(CDeliveryRecordActivity.class,bundle);
                    }
                });

                holder.setOnClickListener(R.id.ll3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId",mJobList.get(position).getId());
                        bundle.putInt("jobTypeId",mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName",mJobList.get(position).getTitle());
                        bundle.putString("startTime",mJobList.get(position).getStartTime());
                        bundle.putString("endTime",mJobList.get(position).getEndTime());
                        bundle.putString("districtName",mJobList.get(position).getDistrictName());
                        bundle.putInt("types",2);
                        goToActivity(CDeliveryRecordActivity.class,bundle);
                    }
                });

                holder.setOnClickListener(R.id.ll4, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bundle.putInt("jobsId",mJobList.get(position).getId());
                        bundle.putInt("jobTypeId",mJobList.get(position).getJobTypeId());
                        bundle.putString("jobsName",mJobList.get(position).getTitle());
                        bundle.putString("startTime",mJobList.get(position).getStartTime());
                        bundle.putString("endTime",mJobList.get(position).getEndTime());
                        bundle.putString("districtName",mJobList.get(position).getDistrictName());
                        bundle.putInt("types",3);
                        goToActivity(CDeliveryRecordActivity.class,bundle);
                    }
                });


                holder.setText(R.id.job_list_left,"刷新");
                holder.setText(R.id.job_list_right,"下架");
                // This list hides the view job_list_except_approve on every row.
                holder.setViewVisiable(false,R.id.job_list_except_approve);

                //左边点击刷新
                holder.setOnClickListener(R.id.job_list_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes ahead only when canClick() allows it. The progress dialog stays up
                        // until failRefresh or showRefresh dismisses it.
                        if(canClick()){
                            showProgress("正在刷新中,请稍等...");
                            // The job id is sent as a string.
                            mRefreshAndSoldJobPresenter.getRefresh(String.valueOf(mJobList.get(position).getId()));
                        }
                    }
                });

                //右边点击下架
                holder.setOnClickListener(R.id.job_list_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(canClick()){
                            showProgress("正在下架中,请稍等....");
                            // Recorded before the request, because showSoldOut only gets a
                            // BaseModel back and must know which row to remove.
                            selectJob=mJobList.get(position);
                            // The number 6 is passed with the id as the second argument.
                            mRefreshAndSoldJobPresenter.getSoldOut(String.valueOf(selectJob.getId()),6);
                        }
                    }
                });

                //标题
                holder.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new bundle is used here, apart from the shared one. It carries only
                        // the id and getName(), whereas the count sections use getTitle().
                        Bundle bundle=new Bundle();
                        bundle.putInt("jobsId",mJobList.get(position).getId());
                        bundle.putString("jobsName",mJobList.get(position).getName());
                        goToActivity(CJobDetailsActivity.class,bundle);
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }



    @Override
    public void fail(String msg) {
        // The list is left as is; a failed load-more gives its page back so it is asked for again.
        mRecyclerView.loadComplete();
        // The page > 0 guard keeps a failed first page or refresh from taking page below 0.
        if (!isRefresh && page > 0) {
            page--;
        }
        LogUtils.e("AAA", msg);
    }

    @Override
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {
        // Stops the refresh or load-more indicator whether or not rows arrive.
        mRecyclerView.loadComplete();
        // Only status 0 changes the list; any other status leaves the rows unchanged, shows
        // nothing and steps a load-more page back.
        if (findMyJobByStatus.getStatus() == 0) {
            if (isRefresh) {
                // A refresh swaps in the new rows. A load-more appends them; for example, 20 rows
                // plus the next page of 20 gives 40.
                mAdapter.replaceAll(findMyJobByStatus.getMyJobList());
            } else {
                mAdapter.addAll(findMyJobByStatus.getMyJobList());
            }
        } else if (!isRefresh && page > 0) {
            page--;
        }
    }

    @Override
    public void failDeleteJob(String msg) {

    }

    @Override
    public void showDeleteJob(BaseModel baseModel) {

    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // The null checks cover the case where initView never ran, so neither presenter exists.
        if(mPresenter!=null){
            mPresenter.detachView();
        }

        if(mRefreshAndSoldJobPresenter!=null){
            mRefreshAndSoldJobPresenter.detachView();
        }
    }

    @Override
    public void showData(UserInfoModel attestationModel) {

    }

    @Override
    public void failRefresh(String msg) {
        dismissProgress();
        // The dialog is closed first so the message is not hidden behind it.
        showToast(msg);
    }

    @Override
    public void failSoldOut(String msg) {
        dismissProgress();
        showToast(msg);
    }

    @Override
    public void showRefresh(BaseModel baseModel) {
        dismissProgress();
        // Reloads page 0 with isRefresh set, so the whole list is replaced with fresh rows after
        // the server refresh.
        isRefresh=true;
        page = 0;
        mPresenter.findJobInfoList("5", page,20);
    }

    @Override
    public void showSoldOut(BaseModel baseModel) {
        dismissProgress();
        // Drops only the taken-down row when it is known. Otherwise it reloads the first page and
        // replaces all rows.
        if(selectJob!=null){
            mAdapter.remove(selectJob);
        }else {
            isRefresh=true;
            mPresenter.findJobInfoList("5", 0,20);
        }
    }
}
