/*
 * Shows the company's job postings fetched with status type "1" in a paged pull-to-refresh list,
 * with edit, delete and detail actions on each row. CJobInfoPresenter does the network work and
 * calls back through ICJobInfoView. showJobInfoList fills the adapter, showDeleteJob removes a
 * deleted row, and showData toggles the certification banner. The loading listener and these
 * callbacks share the fields page and isRefresh. Those fields decide whether a response replaces
 * or extends the rows and whether a failed page is stepped back. initView creates and attaches the
 * presenter, and the listener and onHiddenChanged later rely on it.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.UserInfoModel;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.CompanyOnlineActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.releasejob.CompanyReleaseJobActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.CJobDetailsActivity;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.CJobInfoPresenter;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.imp.ICJobInfoView;

import java.util.ArrayList;
import java.util.List;

public class CJobWaitCheckFragment extends BaseFragment implements ICJobInfoView {
    private CJobWaitCheckFragment mCJobWaitCheckFragment;
    private AppRecyclerView mRecyclerView;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> mAdapter;
    private List<FindMyJobByStatusModel.MyJobListBean> mJobList;
    private CJobInfoPresenter mPresenter;
    private CommonDialog commonDialog;
    /**
     * True when the pending list response should replace the rows and false when it should be
     * appended. Each load trigger sets it before sending its request, except the first load in
     * initView.
     */
    private boolean isRefresh = false;
    /**
     * Row picked for deletion, kept so showDeleteJob can remove that exact item once the server
     * confirms.
     */
    private FindMyJobByStatusModel.MyJobListBean selectItem;
    /**
     * Zero-based page index sent with each request for 20 items. Load-more raises it before the
     * request, and the failure paths lower it only while it is above 0, so it never goes negative.
     */
    private int page = 0;
    private LinearLayout llGoApply;
    private TextView tvGoApply;
    /**
     * Spinner shown while a delete request runs; both delete callbacks dismiss it.
     */
    private ProgressDialog dialog;
    private AppAlertDialog cApplyDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_job_inviting;
    }

    @Override
    protected void registerBus() {

    }

    /**
     * Detaches the presenter from this view when the fragment unregisters; registerBus itself does
     * nothing.
     */
    @Override
    protected void unregisterBus() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        llGoApply = (LinearLayout) view.findViewById(R.id.ll_go_apply);
        tvGoApply = (TextView) view.findViewById(R.id.tv_go_apply);
        mRecyclerView = (AppRecyclerView) view.findViewById(R.id.notice_listview);
        // Placeholder text and image the list shows when it has no rows.
        mRecyclerView.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and marks the response to replace the current rows.
                isRefresh = true;
                page = 0;
                mPresenter.findJobInfoList("1", page, 20);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Asks for the next page. If the call errors or returns a non-zero status, the
                // callbacks step page back so the same page is asked for again. Example: page goes
                // from 2 to 3, the request fails, and page returns to 2.
                page++;
                mPresenter.findJobInfoList("1", page, 20);
            }
        });
        // Stays hidden until showData finds the company is not certified.
        llGoApply.setVisibility(View.GONE);
        mPresenter = new CJobInfoPresenter();
        mPresenter.attachView(this);
        // page is 0 here but isRefresh is still false, so the first response is appended to the
        // empty list.
        mPresenter.findJobInfoList("1", 0, 20);
        tvGoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(CompanyOnlineActivity.class);
            }
        });

        // The adapter is built after the first request is sent. The response is delivered later on
        // the main thread, so mAdapter exists by the time showJobInfoList runs.
        initHaveData();
    }

    /**
     * Reloads and replaces the first page whenever the hidden state changes, in either direction.
     * Nothing happens before initView has created the presenter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mPresenter != null) {
            isRefresh = true;
            page = 0;
            mPresenter.findJobInfoList("1", page, 20);
        }
    }


    /**
     * Creates the backing list and an adapter that binds each job row and wires its buttons. The
     * click handlers read their row from mJobList by the bound position.
     */
    private void initHaveData() {
        mJobList = new ArrayList<>();
        mAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(
                mJobList, mActivity, R.layout.item_job_list) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.job_list_title, mJobList.get(position).getTitle());
                holder.setText(R.id.job_list_location, mJobList.get(position).getDistrictName());
                holder.setText(R.id.job_list_date, TimeUtils.dateChange(mJobList.get(position).getStartTime(),
                        mJobList.get(position).getEndTime()));
                // Every row here gets the same fixed status label and the same edit and delete
                // button labels.
                holder.setText(R.id.job_list_status, "待审核");
                holder.setText(R.id.job_list_left, "修改");
                holder.setText(R.id.job_list_right, "删除");
                holder.setImageByUrl(getHoldingActivity(), R.id.job_list_icon,
                        JobTypeUtils.getImgvType(mJobList.get(position).getJobTypeId()));
                // The manager control is hidden on these rows.
                holder.setViewVisiable(false, R.id.job_list_manager);
                holder.setOnClickListener(R.id.job_list_except_approve, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a notice dialog whose centre button only closes it.
                        cApplyDialog = new AppAlertDialog.Builder(mActivity)
                                .setDialogView(com.pelvinia.meikejob_common.R.layout.dialog_notifice)
                                .setWidthAndHeightWithPercent(0.72f, 0.34f)
                                .setOnclickListener(R.id.bt_center, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cApplyDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });

                holder.setOnClickListener(R.id.job_list_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit and delete buttons pass through canClick first, but the title
                        // tap below does not.
                        if (!canClick()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Passes both the job id and the whole row object, so the release screen
                        // receives the existing job.
                        bundle.putLong("jobsId", mJobList.get(position).getId());
                        bundle.putSerializable("dataBean", mJobList.get(position));
                        goToActivity(CompanyReleaseJobActivity.class, bundle);
                    }
                });
                holder.setOnClickListener(R.id.job_list_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!canClick()) {
                            return;
                        }
                        // Asks for confirmation first; nothing is sent unless the right button is
                        // pressed.
                        commonDialog = new CommonDialog(CJobWaitCheckFragment.this.getContext()).getDialogBuilder()
                                .setDialogContent("是否确认删除该职位?")
                                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                                    @Override
                                    public void clickLeft() {
                                        commonDialog.destory();
                                    }

                                    @Override
                                    public void clickRight() {
                                        commonDialog.destory();
                                        // The spinner cannot be cancelled and stays up until
                                        // showDeleteJob or failDeleteJob dismisses it.
                                        dialog = new ProgressDialog(mActivity,
                                                ProgressDialog.THEME_HOLO_LIGHT);
                                        dialog.setCancelable(false);
                                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                        dialog.setMessage("正在删除中,请稍等...");
                                        dialog.show();
                                        // Remembered before the request, so the confirmed row can
                                        // be removed without reloading.
                                        selectItem = mJobList.get(position);
                                        mPresenter.postDeleteJob(mJobList.get(position).getId());
                                    }
                                })
                                .setDoubleButtonText("取消", "确认");
                        commonDialog.show();
                    }
                });
                holder.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("jobsId", mJobList.get(position).getId());
                        bundle.putString("jobsName", mJobList.get(position).getName());
                        goToActivity(CJobDetailsActivity.class, bundle);
                    }
                });
            }

        };
        // Whole-row clicks and long clicks do nothing; taps are handled by the child views bound
        // above.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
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
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {
        // Ends the refresh or load-more indicator whatever the status is.
        mRecyclerView.loadComplete();
        // Only status 0 changes the rows. A refresh replaces them, and any other load appends.
        if (findMyJobByStatus.getStatus() == 0) {
            if (isRefresh) {
                mAdapter.replaceAll(findMyJobByStatus.getMyJobList());
            } else {
                mAdapter.addAll(findMyJobByStatus.getMyJobList());
            }

        }
        // This uses the fragment's page field, not the response. User info, and with it the
        // banner, is only refreshed after a first-page load; a refused load-more steps its page
        // back.
        if (page == 0) {
            mPresenter.getUserInfo();
        } else if (findMyJobByStatus.getStatus() != 0 && !isRefresh) {
            page--;
        }
    }

    @Override
    public void showDeleteJob(BaseModel baseModel) {
        // Dismisses the spinner, then removes the remembered row. If no row was recorded, it
        // reloads page 0 instead, and isRefresh makes that reload replace the rows.
        dialog.dismiss();
        isRefresh = true;
        if (selectItem != null) {
            mAdapter.remove(selectItem);
        } else {
            mPresenter.findJobInfoList("1", 0, 20);
        }
    }

    @Override
    public void showData(UserInfoModel userInfoModel) {
        // The banner changes only while the list has rows: hidden when isCertification is 1, shown
        // otherwise. With no rows it keeps its last state.
        if (mAdapter.getmLists().size() > 0) {
            llGoApply.setVisibility(userInfoModel.getUserInfo().getCompanyuser().getIsCertification() == 1 ?
                    View.GONE : View.VISIBLE);
        }

    }


    @Override
    public void fail(String message) {
        // Reached for list errors and also for a user-info response with a non-zero status. A
        // failed load-more lowers page so it is retried. A refresh, or page 0, leaves page
        // unchanged.
        mRecyclerView.loadComplete();
        if (!isRefresh && page > 0) {
            page--;
        }
    }

    @Override
    public void failDeleteJob(String message) {
        dialog.dismiss();
        // Shows a fixed message; the message passed in is not displayed.
        ToastUtils.showShortToast(mActivity, "删除失败");
    }


}
