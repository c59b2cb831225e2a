/*
 * Shows a paged list of payroll groups of every status, each group row holding a nested list of
 * the people paid in it, and lets the user settle, pay, cancel, view or delete a group according
 * to its status. The fragment is the view for PayRollListPresenter. initView, pull-to-refresh,
 * load-more, onResume and the cancel and delete success callbacks all request a page, and the
 * presenter answers through setPayRollList or fail. The shared fields page, isRefresh and
 * isLoadingMore record what the last request was, so the answer knows whether to replace or append
 * rows and whether to step the page back. Cancel and delete pass through a confirmation dialog
 * before they reach the presenter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.payv3.PostFindPayrollListPagingModel;
import com.pelvinia.meikejob_common.pay.OrderStatus;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.LabelUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayOnlineActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayOrderActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayRollListContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayRollListPresenter;

import java.util.List;

public class AllPayRollListFragment extends BaseFragment implements PayRollListContract.View {
    private PayRollListPresenter payRollListPresenter;
    /**
     * One-based number of the last requested page; every reload sets it back to 1 and load-more
     * raises it by one.
     */
    private int page = 1;
    /**
     * When true the next page answer replaces all rows, otherwise it is appended; the reload paths
     * set it true and only onLoadMore sets it false.
     */
    private boolean isRefresh = false;
    /**
     * True only while a load-more request is outstanding; either answer clears it.
     */
    private boolean isLoadingMore = false;
    private AppRecyclerView apvSalaryList;
    private CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean> coolGroupAdapter;
    /**
     * Reassigned on every group bind, so it holds only the adapter built for the group row bound
     * most recently.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> coolItemAdapter;
    /**
     * Most recently built confirmation dialog; its button listeners read this field to close it.
     */
    private CommonDialog commonDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_roll_list;
    }

    @Override
    protected void registerBus() {
        // Created here and released in unregisterBus; every request in this fragment goes through
        // this instance.
        payRollListPresenter = new PayRollListPresenter();
        payRollListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        payRollListPresenter.detachView();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        apvSalaryList = (AppRecyclerView) view.findViewById(R.id.apv_salary_list);
        initAdapter();
        apvSalaryList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        apvSalaryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 1 and marks the answer to replace the list.
                isRefresh = true;
                page = 1;
                payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.ALL.getStatus());
            }

            @Override
            public void onLoadMore() {
                // The next page is appended, and isLoadingMore lets fail take the page back if
                // that page never arrives.
                isRefresh = false;
                page = page + 1;
                isLoadingMore = true;
                payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.ALL.getStatus());
            }
        });
        // First load uses the starting page of 1 with isRefresh still false, so its rows are
        // appended to the empty adapter.
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.ALL.getStatus());
    }

    private void initAdapter() {
        coolGroupAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean>(getContext(), R.layout.item_payroll_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // resultBean is final so the click listeners below keep the group they were bound
                // with rather than whatever later sits at this position.
                final PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean resultBean = coolGroupAdapter.getmLists().get(position);
                holder.setText(R.id.tv_group_tag, resultBean.getJobClassName());
                // The colour text from the bean is trimmed before LabelUtils turns it into the tag
                // background, with 8 as its other argument.
                holder.setViewBackground(R.id.tv_group_tag, LabelUtils.getDrawable(resultBean.getJobClassColor().trim(), 8));
                holder.setText(R.id.tv_group_name, resultBean.getJobTitle());
                holder.setViewVisiable(false, R.id.cb_check_group);
                holder.setViewVisiable(true, R.id.v_line_tip_long);

                // Hides the divider only under the last row; with three groups, positions 0 and 1
                // show it and position 2 does not.
                holder.setViewVisiable(position != coolGroupAdapter.getmLists().size() - 1, R.id.v_bottom_line);
                // The row layout depends on status. Waiting-to-settle shows only the right button.
                // Waiting-to-pay and closed show both buttons plus the people count and total
                // wages. Any other status only clears the state text.
                if (resultBean.getStatusX() == OrderStatus.WAIT_CLOSE.getStatus()) {
                    holder.setText(R.id.tv_group_state, "待结算");
                    holder.setViewVisiable(true, R.id.v_line_tip_long, R.id.rl_payroll_bottom);
                    holder.setViewVisiable(false, R.id.tv_left_button, R.id.rl_payroll_top);
                    holder.setText(R.id.tv_right_button, "立即结算");
                    holder.setTextColor(R.id.tv_right_button, R.color.salary_number_color);
                    holder.setViewBackground(R.id.tv_right_button, R.drawable.circle_rec_six_orange_px60);
                } else if (resultBean.getStatusX() == OrderStatus.WAIT_PAY.getStatus()) {
                    holder.setText(R.id.tv_group_state, "待支付");
                    holder.setViewVisiable(true, R.id.rl_payroll_top, R.id.v_line_tip_long, R.id.rl_payroll_bottom, R.id.tv_left_button, R.id.tv_right_button);
                    holder.setText(R.id.tv_left_button, "取消支付");
                    holder.setText(R.id.tv_right_button, "立即支付");
                    holder.setTextColor(R.id.tv_right_button, R.color.salary_number_color);
                    holder.setViewBackground(R.id.tv_left_button, R.drawable.circle_rec_six_seven_px60);
                    holder.setViewBackground(R.id.tv_right_button, R.drawable.circle_rec_six_orange_px60);
                    holder.setText(R.id.tv_group_tip, "共" + resultBean.getConsumerCount() + "人录用 合计:￥");
                    holder.setText(R.id.tv_group_price, "" + resultBean.getTotalWages());
                } else if (resultBean.getStatusX() == OrderStatus.CLOSED.getStatus()) {
                    holder.setText(R.id.tv_group_state, "已结算");
                    holder.setViewVisiable(true, R.id.rl_payroll_top, R.id.v_line_tip_long, R.id.rl_payroll_bottom, R.id.tv_left_button, R.id.tv_right_button);
                    holder.setText(R.id.tv_left_button, "查看详情");
                    holder.setText(R.id.tv_right_button, "删除记录");
                    holder.setViewBackground(R.id.tv_left_button, R.drawable.circle_rec_six_seven_px60);
                    holder.setViewBackground(R.id.tv_right_button, R.drawable.circle_rec_six_seven_px60);
                    holder.setText(R.id.tv_group_tip, "共" + resultBean.getConsumerCount() + "人录用 合计:￥");
                    holder.setText(R.id.tv_group_price, "" + resultBean.getTotalWages());
                } else {
                    holder.setText(R.id.tv_group_state, "");
                }
                // The left button acts only for waiting-to-pay, where it asks to cancel through
                // dialog type 1, and for closed, where it opens PayOrderActivity with the group
                // ids under payrollIds.
                holder.setOnClickListener(R.id.tv_left_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultBean.getStatusX() == OrderStatus.WAIT_PAY.getStatus()) {
                            showDialog(1, resultBean.getGroupIds());
                        } else if (resultBean.getStatusX() == OrderStatus.CLOSED.getStatus()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("payrollIds", resultBean.getGroupIds());
                            goToActivity(PayOrderActivity.class, bundle);
                        }
                    }
                });
                // The right button opens PayRollActivity for waiting-to-settle and
                // PayOnlineActivity for waiting-to-pay, both with the group ids under payrollIds;
                // for closed it asks to delete through dialog type 2.
                holder.setOnClickListener(R.id.tv_right_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultBean.getStatusX() == OrderStatus.WAIT_CLOSE.getStatus()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("payrollIds", resultBean.getGroupIds());
                            goToActivity(PayRollActivity.class, bundle);
                        } else if (resultBean.getStatusX() == OrderStatus.WAIT_PAY.getStatus()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("payrollIds", resultBean.getGroupIds());
                            goToActivity(PayOnlineActivity.class, bundle);
                        } else if (resultBean.getStatusX() == OrderStatus.CLOSED.getStatus()) {
                            showDialog(2, resultBean.getGroupIds());
                        }
                    }
                });
                List<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> consumerPayrollListBeans = resultBean.getConsumerPayrollList();
                // A new inner adapter is built on every bind of a group row and attached to that
                // row's nested list of people.
                coolItemAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean>(getContext(), R.layout.item_payroll_item) {
                    @Override
                    protected void onBindView(CoolRecycleViewHolder holder, int position) {
                        // Each group has its own item adapter, so read from this adapter's list
                        PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean consumerPayrollListBean = getmLists().get(position);
                        holder.setText(R.id.tv_salary_user_name, consumerPayrollListBean.getConsumerName());
                        // Sex code 1 picks the first label; any other value, including 0, picks
                        // the second.
                        holder.setText(R.id.tv_salary_user_sex, consumerPayrollListBean.getConsumerSex() == 1 ? "男" : "女");
                        holder.setText(R.id.tv_salary_item_number, "￥" + consumerPayrollListBean.getWages());
                        holder.setTextColor(R.id.tv_salary_item_number, "#151515");
                        holder.setText(R.id.tv_salary_user_school, consumerPayrollListBean.getConsumerSchoolName());
                        holder.setText(R.id.tv_salary_user_phone, "联系方式：" + consumerPayrollListBean.getConsumerMobile());
                        holder.setRoundCornerImgByUrl(getHoldingActivity(), R.id.iv_salary_user_head, R.mipmap.default_corners10_px220_220, 10, consumerPayrollListBean.getConsumerIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                        holder.setViewVisiable(false, R.id.cb_check_item);
                    }
                };
                // The adapter is attached to the nested list first and then filled with this
                // group's people.
                holder.setAdapter(R.id.rv_salary_item, coolItemAdapter);
                coolItemAdapter.replaceAll(consumerPayrollListBeans);
            }
        };
        apvSalaryList.setAdapter(coolGroupAdapter);
    }

    /**
     * Type 1 confirms a payment cancel and type 2 a record delete. Any other type shows the delete
     * text, but its confirm button only closes the dialog.
     */
    private void showDialog(final int type, final String payrollIds) {
        // The built dialog is stored before show, so the listeners' reference to commonDialog
        // points at this dialog by the time a button is pressed.
        commonDialog = new CommonDialog(getContext())
                .getDialogBuilder()
                .setDialogContent(type == 1 ? "是否确定取消支付？" : "是否删除记录？")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
                        // The dialog is closed before the request; the presenter reports back
                        // through canclePaySucess, deleteOrderSuccess or fail.
                        commonDialog.destory();
                        if (type == 1) {
                            payRollListPresenter.postCancelPayment(payrollIds);
                        } else if (type == 2) {
                            payRollListPresenter.postDeleteByPayrollIds(payrollIds);
                        }
                    }
                })
                .setDoubleButtonText("取消", "确认");
        commonDialog.show();
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // fail also reports a failed cancel or delete, so only a failed load-more takes its page back.
        if (isLoadingMore && page > 1) {
            // Example: on page 2, load-more moves to 3; if that fails, page returns to 2 so the
            // next load-more asks for 3 again. The page > 1 check keeps it from dropping below 1.
            page = page - 1;
        }
        isLoadingMore = false;
        // Stops the refresh or load-more indicator, whichever request failed.
        apvSalaryList.loadComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, replacing whatever rows were shown.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.ALL.getStatus());
    }

    @Override
    public void setPayRollList(PostFindPayrollListPagingModel.DataBean dataBean) {
        // Cleared here so that a later fail from a cancel or delete does not step the page back.
        isLoadingMore = false;
        if (isRefresh) {
            // A reload replaces every row; a load-more answer is added after the rows already
            // shown.
            coolGroupAdapter.replaceAll(dataBean.getJobPayrolls().getResult());
        } else {
            coolGroupAdapter.addAll(dataBean.getJobPayrolls().getResult());
        }
        ((PayRollListActivity) getHoldingActivity()).setWaitCountText(dataBean.getWaitSettlementCount());
        apvSalaryList.loadComplete();
        // Uses a white background behind the empty view when no rows remain and a transparent one
        // otherwise.
        apvSalaryList.setBackgroundColor(coolGroupAdapter.getmLists().size() == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.transparency));
    }

    @Override
    public void canclePaySucess() {
        showToast("取消支付成功");
        // After a cancel the list reloads from page 1 so the group's new status shows.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.ALL.getStatus());
    }

    @Override
    public void deleteOrderSuccess() {
        showToast("删除记录成功");
        // After a delete the list reloads from page 1 so the removed group no longer shows.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.ALL.getStatus());
    }

}
