/*
 * Shows a paged list of payroll groups in the closed order status. Each group is one job with its
 * consumers listed in a nested list, and each group offers a details view and a delete action.
 * Refresh, load-more, resume and a successful delete or cancel all call the presenter's paging
 * request, and the result comes back through setPayRollList. The fields page, isRefresh and
 * isLoadingMore carry the request's intent into that callback and into fail, so they must be set
 * before each request is sent.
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
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayOrderActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.PayRollListActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.contract.PayRollListContract;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.presenter.PayRollListPresenter;

import java.util.List;

/**
 * Acts as the contract's View. The presenter is created and attached in registerBus and detached
 * in unregisterBus, and every request below goes through that field.
 */
public class ResultPayRollListFragment extends BaseFragment implements PayRollListContract.View {
    private AppRecyclerView apvSalaryList;

    /**
     * One-based page number. It is reset to 1 for any full reload and bumped for load-more.
     */
    private int page = 1;
    /**
     * Read by setPayRollList to choose between replacing the list (true) and appending to it
     * (false).
     */
    private boolean isRefresh = false;
    /**
     * Set only while a load-more request is pending. fail uses it to undo the page increment.
     */
    private boolean isLoadingMore = false;
    private PayRollListPresenter payRollListPresenter;
    private CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean> coolGroupAdapter;
    /**
     * Reassigned on every group bind, so it holds only the adapter built most recently.
     */
    private CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> coolItemAdapter;
    private CommonDialog commonDialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        apvSalaryList = view.findViewById(R.id.apv_salary_list);

        initAdapter();

        apvSalaryList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        // Pull-to-refresh restarts at page 1 and replaces the list. Load-more asks for the next
        // page and appends the results.
        apvSalaryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.CLOSED.getStatus());
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The page is advanced before the request is sent. If the request fails, fail
                // steps it back, so a retry asks for the same page again.
                page = page + 1;
                isLoadingMore = true;
                payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.CLOSED.getStatus());
            }
        });

        // Initial load of page 1 with isRefresh still false, so the first result is appended to
        // the empty adapter.
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.CLOSED.getStatus());

    }

    private void initAdapter() {

        coolGroupAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean>(getContext(), R.layout.item_payroll_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {

                // Reads the group from the outer adapter field, which is assigned before any bind
                // can run.
                final PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean resultBean = coolGroupAdapter.getmLists().get(position);


                holder.setText(R.id.tv_group_tag, resultBean.getJobClassName());
                holder.setViewBackground(R.id.tv_group_tag, LabelUtils.getDrawable(resultBean.getJobClassColor().trim(), 8));
                holder.setText(R.id.tv_group_name, resultBean.getJobTitle());
                holder.setViewVisiable(false,R.id.cb_check_group);
                // Hides the divider only under the last group. For example, with 3 groups,
                // positions 0 and 1 show it and position 2 hides it.
                holder.setViewVisiable(position != coolGroupAdapter.getmLists().size() - 1, R.id.v_bottom_line);

                holder.setText(R.id.tv_group_state, "已结算");

                // Closed groups always show both action buttons. The checkbox above stays hidden
                // because nothing here can be selected.
                holder.setViewVisiable(true, R.id.rl_payroll_top, R.id.v_line_tip_long, R.id.rl_payroll_bottom, R.id.tv_left_button, R.id.tv_right_button);
                holder.setText(R.id.tv_left_button, "查看详情");
                holder.setText(R.id.tv_right_button, "删除记录");
                holder.setViewBackground(R.id.tv_left_button, R.drawable.circle_rec_six_seven_px60);
                holder.setViewBackground(R.id.tv_right_button, R.drawable.circle_rec_six_seven_px60);

                // Count and total are split across two views. For example, 3 consumers totalling
                // 450 show the count text ending in the currency sign, then "450" beside it.
                holder.setText(R.id.tv_group_tip, "共" + resultBean.getConsumerCount() + "人录用 " + "合计:￥");
                holder.setText(R.id.tv_group_price, "" + resultBean.getTotalWages());

                holder.setOnClickListener(R.id.tv_left_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes the group's ids string unchanged to PayOrderActivity under the
                        // key "payrollIds".
                        bundle.putString("payrollIds", resultBean.getGroupIds());
                        goToActivity(PayOrderActivity.class, bundle);
                    }
                });

                holder.setOnClickListener(R.id.tv_right_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 selects the delete-record branch of showDialog.
                        showDialog(2, resultBean.getGroupIds());
                    }
                });

                List<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean> consumerPayrollListBeans = resultBean.getConsumerPayrollList();


                // Builds a fresh nested adapter for every bind of a group row, so a recycled row
                // never keeps the previous group's consumers.
                coolItemAdapter = new CoolCommonRecycleviewAdapter<PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean>(getContext(), R.layout.item_payroll_item) {
                    @Override
                    protected void onBindView(CoolRecycleViewHolder holder, int position) {
                        // read from this row's own adapter, the shared field may already point to another row's adapter
                        PostFindPayrollListPagingModel.DataBean.JobPayrollsBean.ResultBean.ConsumerPayrollListBean consumerPayrollListBean = getmLists().get(position);
                        holder.setText(R.id.tv_salary_user_name, consumerPayrollListBean.getConsumerName());
                        // Only the value 1 maps to the first label; any other value, including 0,
                        // shows the second.
                        holder.setText(R.id.tv_salary_user_sex, consumerPayrollListBean.getConsumerSex() == 1 ? "男" : "女");
                        holder.setText(R.id.tv_salary_item_number, "￥" + consumerPayrollListBean.getWages());
                        holder.setTextColor(R.id.tv_salary_item_number, R.color.light_black);
                        holder.setText(R.id.tv_salary_user_school, consumerPayrollListBean.getConsumerSchoolName());
                        holder.setText(R.id.tv_salary_user_phone, "联系方式：" + consumerPayrollListBean.getConsumerMobile());
                        holder.setRoundCornerImgByUrl(getHoldingActivity(), R.id.iv_salary_user_head, R.mipmap.default_corners10_px220_220, 10, consumerPayrollListBean.getConsumerIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                        holder.setViewVisiable(false,R.id.cb_check_item);
                    }
                };
                // The adapter is attached before replaceAll fills it, so the nested list draws the
                // new consumers.
                holder.setAdapter(R.id.rv_salary_item, coolItemAdapter);
                coolItemAdapter.replaceAll(consumerPayrollListBeans);

            }
        };

        apvSalaryList.setAdapter(coolGroupAdapter);


    }

    /**
     * Type 1 asks to cancel payment and type 2 asks to delete. Any other type still shows the
     * delete prompt, but its confirm only closes the dialog.
     */
    private void showDialog(final int type, final String payrollIds) {
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent(type == 1 ? "是否确定取消支付？" : "是否删除记录？")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        // The dialog is destroyed in both branches before any presenter call, so
                        // it never stays open while the request runs.
                        commonDialog.destory();
                    }

                    @Override
                    public void clickRight() {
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
    protected int getLayoutId() {
        return R.layout.fragment_pay_roll_list;
    }

    @Override
    protected void registerBus() {
        payRollListPresenter = new PayRollListPresenter();
        payRollListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        payRollListPresenter.detachView();
    }


    @Override
    public void fail(String error) {
        // Ends the refresh or load-more spinner so the list can accept another pull.
        super.fail(error);
        apvSalaryList.loadComplete();
        // Rolls back only a failed load-more. For example, a failed request for page 3 resets page
        // to 2. A failed refresh leaves page at 1.
        if (isLoadingMore && page > 1) {
            page = page - 1;
        }
        isLoadingMore = false;
    }

    @Override
    public void onResume() {
        // Reloads page 1 each time the fragment returns to the foreground, which picks up changes
        // made on PayOrderActivity.
        super.onResume();
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.CLOSED.getStatus());
    }

    @Override
    public void setPayRollList(PostFindPayrollListPagingModel.DataBean dataBean) {
        isLoadingMore = false;
        if (isRefresh) {
            // A refresh swaps the whole list. A load-more appends the new page after the rows
            // already shown.
            coolGroupAdapter.replaceAll(dataBean.getJobPayrolls().getResult());
        } else {
            coolGroupAdapter.addAll(dataBean.getJobPayrolls().getResult());
        }

        apvSalaryList.loadComplete();
        ((PayRollListActivity) getHoldingActivity()).setWaitCountText(dataBean.getWaitSettlementCount());

        if (coolGroupAdapter.getmLists().size() == 0) {
        }
        // The background is white when the list is empty, behind the empty view set in initView,
        // and transparent once rows exist.
        apvSalaryList.setBackgroundColor(coolGroupAdapter.getmLists().size() == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.transparency));


    }

    @Override
    public void canclePaySucess() {
        showToast("取消支付成功");
        // Returns to page 1 with a replace, so the list again shows the server's current state.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.CLOSED.getStatus());
    }

    @Override
    public void deleteOrderSuccess() {
        showToast("删除记录成功");
        // After a delete the list is reloaded from page 1 rather than having the row removed
        // locally.
        isRefresh = true;
        page = 1;
        payRollListPresenter.postFindPayrollListPaging(page, OrderStatus.CLOSED.getStatus());
    }
}
