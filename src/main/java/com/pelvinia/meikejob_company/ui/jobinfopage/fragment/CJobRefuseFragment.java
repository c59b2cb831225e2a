/*
 * Shows a paged list of the company's jobs that the presenter returns for status "0", labelling
 * each row as not approved and offering four actions: view the refusal reason, edit, delete, or
 * open the job details. initView attaches the presenter, requests the first page and builds the
 * adapter. Results come back through the ICJobInfoView callbacks. The shared fields page and
 * isRefresh decide whether a returned page replaces or extends the list, and whether a failed
 * load-more gives its page number back. A successful delete reloads from page 0.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment;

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
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CompanyReleaseJobActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CJobDetailsActivity;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.CJobInfoPresenter;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.ICJobInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 审核未通过（被拒）的职位列表
 */

public class CJobRefuseFragment extends BaseFragment implements ICJobInfoView{

    private AppRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> mAdapter;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it; a new dialog is built
     * each time a reason is shown.
     */
    private AppAlertDialog cApplyDialog;
    /**
     * Row data that onBindView reads by position; it is created in initHaveData and handed to the
     * adapter.
     */
    private List<FindMyJobByStatusModel.MyJobListBean> mJobList;
    private CJobInfoPresenter mPresenter;
    /**
     * Zero-based page index sent with a page size of 20. It is raised before each load-more and
     * lowered again when that page fails or comes back with a non-zero status.
     */
    private int page=0;
    /**
     * True makes the next result replace the adapter's rows; false makes it append them.
     */
    private boolean isRefresh=false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = (AppRecyclerView) view.findViewById(R.id.notice_listview);
        // Shown when the list has no rows.
        mRecyclerView.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                page=0;
                // Pull-to-refresh always restarts at page 0, and its result replaces the whole
                // list.
                mPresenter.findJobInfoList("0",page,20);
            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                // The page advances before the request is sent. For example, page 2 becomes 3; if
                // the request fails, fail() steps it back to 2, so the next scroll asks for page 3
                // again.
                page++;
                mPresenter.findJobInfoList("0",page,20);
            }
        });
        mPresenter=new CJobInfoPresenter();
        mPresenter.attachView(this);
        // The first request goes out while isRefresh is still false, so its rows are appended to
        // the empty list.
        mPresenter.findJobInfoList("0",0,20);
        initHaveData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_job_inviting;
    }

    private void initHaveData() {
        mJobList =new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(mJobList,mActivity,R.layout.item_job_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.job_list_title,mJobList.get(position).getTitle());
                holder.setText(R.id.job_list_location,mJobList.get(position).getDistrictName());
                holder.setText(R.id.job_list_date,
                        TimeUtils.dateChange(mJobList.get(position).getStartTime(),mJobList.get(position).getEndTime()));
                holder.setText(R.id.job_list_status,"审核未通过");
                holder.setText(R.id.job_list_left,"被拒原因");
                holder.setText(R.id.job_list_right,"修改");
                holder.setText(R.id.job_list_right_delete,"删除");
                // The row icon is chosen from the job type id.
                holder.setImageByUrl(getHoldingActivity(),R.id.job_list_icon,JobTypeUtils.getImgvType(mJobList.get(position).getJobTypeId()));
                // Management and approval controls are hidden on these rows.
                holder.setViewVisiable(false,R.id.job_list_manager);
                holder.setViewVisiable(false,R.id.job_list_except_approve);
                holder.setOnClickListener(R.id.job_list_right_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(canClick()){
                            // The progress indicator stays up until showDeleteJob or failDeleteJob
                            // dismisses it.
                            showProgress("正在删除中,请稍等...");
                            mPresenter.postDeleteJob(mJobList.get(position).getId());
                        }
                    }
                });
                holder.setOnClickListener(R.id.job_list_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(canClick()) {
                            Bundle bundle=new Bundle();
                            // The edit screen gets the id as a long and the whole row as a
                            // Serializable, so it can prefill its fields.
                            bundle.putLong("jobsId",mJobList.get(position).getId());
                            bundle.putSerializable("dataBean",mJobList.get(position));
                            goToActivity(CompanyReleaseJobActivity.class,bundle);
                            //同时也传了一部分字段到发布页面，即返回的这个search数据
                        }
                    }
                });
                holder.setOnClickListener(R.id.job_list_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(canClick()) {
                            cApplyDialog = new AppAlertDialog.Builder(mActivity)
                                    .setDialogView(com.pelvinia.meikejob_common.R.layout.dialog_notifice_refuse)
                                    .setWidthAndHeightWithPercent(0.72f, 0.34f)
                                    .setText(R.id.tv_refuse_rease,mJobList.get(position).getExt3())
                                    .setOnclickListener(R.id.bt_center, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cApplyDialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
                holder.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { //进入职位详情
                        Bundle bundle=new Bundle();
                        // The details screen gets the id as an int, together with the job name.
                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putString("jobsName", mJobList.get(position).getName());
                        goToActivity(CJobDetailsActivity.class, bundle);
                    }
                });
            }
       }; mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {
        // Detach only if initView has already created the presenter.
        if(mPresenter!=null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void fail(String e) {
        // The loading indicator ends on any failure. Only a failed load-more returns its page
        // number, because a refresh is already at page 0.
        mRecyclerView.loadComplete();
        if(!isRefresh&&page>0){
            page--;
        }
        LogUtils.e(TAG,e);
    }

    @Override
    public void failDeleteJob(String e) {
        // On a failed delete, the list is left unchanged and the message is shown to the user.
        dismissProgress();
        showToast(e);
    }

    @Override
    public void showData(UserInfoModel userInfoModel) {
    }

    @Override
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {
        mRecyclerView.loadComplete();
        // Only status 0 changes the list; any other status ends the loading indicator and steps a
        // load-more page back.
        if(findMyJobByStatus.getStatus()==0){
            // A refresh or a delete reload replaces the rows. The first load and every load-more
            // append to them.
            if(isRefresh){
                mAdapter.replaceAll(findMyJobByStatus.getMyJobList());
            }else {
                mAdapter.addAll(findMyJobByStatus.getMyJobList());
            }
        }else if(!isRefresh&&page>0){
            page--;
        }
    }

    @Override
    public void showDeleteJob(BaseModel baseModel) {
        dismissProgress();
        // 删除后重新加载第一页，替换现有列表
        isRefresh=true;
        // Resetting both fields makes the reloaded first page replace the list, rather than being
        // appended after the deleted row.
        page=0;
        mPresenter.findJobInfoList("0",0,20);
    }
}
