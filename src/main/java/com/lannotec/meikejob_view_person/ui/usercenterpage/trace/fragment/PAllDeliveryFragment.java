/*
 * Lists all of the signed-in user's delivery records in a paged, pull-to-refresh list, requested
 * through DeliveryTracePresenter with status -1 and 10 rows per page. Refresh, resume and becoming
 * visible each reset page to 0 and set isRefresh, so getFindMyDelivery replaces the rows.
 * Load-more advances page and the result is appended instead, while fail rolls page back. Each row
 * gets an action button chosen by its delivery status: cancel through a confirm dialog, open an
 * evaluation screen, or show a rejection reason. When AppSPUtils.isExitAccountInfo() reports false
 * (islooker), no request is sent.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment;

import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.deliver.PDeliverRecordActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.activity.PConsumerEvaluateActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.contact.DeliveryTraceContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.presenter.DeliveryTracePresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyDeliveryModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PAllDeliveryFragment extends BaseFragment implements DeliveryTraceContact.View {

    /**
     * Created in registerBus and detached in unregisterBus; the loading listener, onResume and
     * onFragmentVisibleChange all call it, so they need registerBus to have run first.
     */
    private DeliveryTracePresenter deliveryTracePresenter;

    private AppRecyclerView app_recyclerview;

    //当前界面的交互
    private CommonDialog commonDialog;

    //获取数据的标志类型
    private boolean isRefresh = false;
    //当前界面是否可见
    private boolean isVisibles = true;


    /**
     * Zero-based page index sent with a page size of 10; after two load-mores it is 2, which asks
     * for rows 21 to 30.
     */
    private int page = 0;
    //是否正在加载更多
    private boolean isLoadingMore = false;
    /**
     * Evaluated when the fragment is constructed and re-read in onResume and
     * onFragmentVisibleChange, so a change in stored account info is picked up later.
     */
    private boolean islooker = !AppSPUtils.isExitAccountInfo();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        app_recyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
        // Shown whenever the list has no rows.
        app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Without account info, stop the refresh spinner at once and send nothing.
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }
                isRefresh = true;
                page = 0;
                deliveryTracePresenter.getFindMyDelivery(-1, page, 10);
            }

            @Override
            public void onLoadMore() {
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }

                isRefresh = false;
                isLoadingMore = true;
                // Advanced before the request; fail subtracts it again, so a retried load-more
                // asks for the same page.
                page += 1;
                deliveryTracePresenter.getFindMyDelivery(-1, page, 10);
            }
        });
        init();
    }


    /**
     * Handed to the adapter at construction; onBindView reads rows from it by position.
     */
    private List<FindMyDeliveryModel.DeliveryRecordListBean> deliveryRecordListBeen;
    private CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean> cool_adapter;

    //当前操作的对象
    private FindMyDeliveryModel.DeliveryRecordListBean currrenDelivery;

    private void init() {
        deliveryRecordListBeen = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean>(deliveryRecordListBeen, getHoldingActivity(), R.layout.item_job_list_second) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                FindMyDeliveryModel.DeliveryRecordListBean deliveryBean = deliveryRecordListBeen.get(position);
                //进行数据的切换加载
                holder.setImageByUrl(getHoldingActivity(), R.id.imgv_type, JobTypeUtils.getImgvType(deliveryBean.getJobs().getJobTypeId()));
                holder.setText(R.id.tv_title, CommonUtils.getNoEmptyStr(deliveryBean.getJobs().getTitle()));
                holder.setText(R.id.tv_state, CommonUtils.getDeliveryStatus(deliveryBean.getDeliveryStatus()));
                holder.setText(R.id.tv_lacation_name, deliveryBean.getDistrict().getName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(deliveryBean.getJobs().getStartTime(), deliveryBean.getJobs().getEndTime()));
                // Price type 1 and unknown types show the salary with one decimal; type 2 shows it
                // with none and reveals tv_salary_top. Type 3 shows a low~high range with no
                // decimals, e.g. salary 100 and high salary 150 give "100~150".
                switch (deliveryBean.getJobs().getPriceTypes()) {
                    case 1:
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryBean.getJobs().getSalary(), 1));
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        break;
                    case 2:
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryBean.getJobs().getSalary(), 0));
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        break;
                    case 3:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryBean.getJobs().getSalary(), 0) + "~" + DecimalUtil.keepDecimal(deliveryBean.getJobs().getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryBean.getJobs().getSalary(), 1));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getNoEmptyStr(deliveryBean.getSalaryTypeName()));
                holder.setText(R.id.tv_salary_type, CommonUtils.getNoEmptyStr(deliveryBean.getJobs().getSalaryRemark()));

                // Runs on every bind, and every branch there sets visibility for both views, so a
                // recycled holder never keeps the previous row's button.
                setHolderData(holder, deliveryBean);
            }
        };
        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The whole record is passed as a Parcelable under "deliveryInfo" for the detail
                // screen.
                bundle.putParcelable("deliveryInfo", cool_adapter.getmLists().get(position));
                goToActivity(PDeliverRecordActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        app_recyclerview.setAdapter(cool_adapter);
    }


    //针对布局的改变进行设置
    public void setHolderData(final CoolRecycleViewHolder holderData, final FindMyDeliveryModel.DeliveryRecordListBean listBean) {
        // Status 0, 1 and 5 offer cancelling, 3 offers evaluating, 4 shows the rejection reason; 2
        // and any other value hide the button.
        String type = listBean.getDeliveryStatus() + "";
        if (type == null) {
            holderData.setViewVisiable(false, R.id.bt_cancel);
            holderData.setViewVisiable(false, R.id.li_layout_bt);
        } else if (type.equals("0") || type.equals("1") || type.equals("5")) {
            holderData.setViewVisiable(true, R.id.bt_cancel);
            holderData.setViewVisiable(true, R.id.li_layout_bt);
            holderData.setText(R.id.bt_cancel, "取消报名");
            // The listener is re-set on each bind, so it captures this row's listBean rather than
            // one from an earlier binding of the holder.
            holderData.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonDialog = new CommonDialog(getContext()).getDialogBuilder().setDialogContent("是否确认取消报名" + CommonUtils.getNoEmptyStr(listBean.getJobs().getTitle()) + "?").setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                        @Override
                        public void clickLeft() {
                            commonDialog.destory();
                        }

                        @Override
                        public void clickRight() {
                            commonDialog.destory();
                            //提交当前操作
                            currrenDelivery = listBean;
                            deliveryTracePresenter.postUpdateMyDeliverystatus(listBean.getId());
                        }
                    }).setDoubleButtonText("取消", "确认");
                    commonDialog.show();
                }
            });
        } else if (type.equals("2")) {
            holderData.setViewVisiable(false, R.id.bt_cancel);
            holderData.setViewVisiable(false, R.id.li_layout_bt);
        } else if (type.equals("3")) {
            holderData.setViewVisiable(true, R.id.bt_cancel);
            holderData.setViewVisiable(true, R.id.li_layout_bt);
            holderData.setText(R.id.bt_cancel, "待评价");
            holderData.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    // The job's companyUserId goes to the evaluation screen under the key
                    // "companyId".
                    b.putLong("companyId", listBean.getJobs().getCompanyUserId());
                    goToActivity(PConsumerEvaluateActivity.class, b);
                }
            });
        } else if (type.equals("4")) {


            holderData.setViewVisiable(true, R.id.bt_cancel);
            holderData.setViewVisiable(true, R.id.li_layout_bt);
            holderData.setText(R.id.bt_cancel, "被拒原因");
            holderData.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Falls back to a fixed message when the record has no remark; the
                    // single-button dialog gets no listener.
                    commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                            .setDialogTitle("被拒原因").setDialogContent(EmptyUtils.isEmpty(listBean.getRemark()) ? "企业暂未说明被拒原因,请咨询企业" : listBean.getRemark())
                            .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE_DEFAULT, null);
                    commonDialog.show();
                }
            });

        } else {
            holderData.setViewVisiable(false, R.id.bt_cancel);
            holderData.setViewVisiable(false, R.id.li_layout_bt);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_app_recyclerview;
    }

    @Override
    protected void registerBus() {
        // Presenter creation lives here, so it exists before the list first asks for data.
        deliveryTracePresenter = new DeliveryTracePresenter();
        deliveryTracePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (deliveryTracePresenter != null) {
            deliveryTracePresenter.detachView();
        }
    }


    /**
     * 获取我的报名列表
     */
    @Override
    public void getFindMyDelivery(FindMyDeliveryModel findMyDeliveryModel) {
        // Stops the refresh or load-more spinner whichever request this answers.
        app_recyclerview.loadComplete();
        isLoadingMore = false;
        if (isRefresh) {
            // A refresh replaces the rows; otherwise the page is appended, e.g. 10 existing rows
            // plus a second page of 10 gives 20.
            cool_adapter.replaceAll(findMyDeliveryModel.getDeliveryRecordList());
        } else {
            cool_adapter.addAll(findMyDeliveryModel.getDeliveryRecordList());
        }
    }

    @Override
    public void postUpdateMyDeliverystatus(BaseModel baseModel) {
        Logger.d("取消操作中....");
        // With status 0 and a remembered record, the row is removed locally without refetching;
        // any other outcome shows the server message.
        if (baseModel.getStatus() == 0 && currrenDelivery != null) {
            cool_adapter.remove(currrenDelivery);
        } else {
            showToast(baseModel.getMsg());
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        app_recyclerview.loadComplete();
        // Only a failed load-more rolls back; e.g. page 2 failing returns page to 1, so the next
        // load-more requests page 2 again.
        if (isLoadingMore) {
            isLoadingMore = false;
            page -= 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Account info is re-read on each resume before deciding whether to fetch.
        islooker = !AppSPUtils.isExitAccountInfo();
        if (isVisibles && !islooker) {
            isRefresh = true;
            page = 0;
            deliveryTracePresenter.getFindMyDelivery(-1, page, 10);
        } else {
            // When hidden or without account info, the rows are cleared and the empty view is
            // reset.
            cool_adapter.clear();
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Stored so a later onResume knows whether this page is showing.
        isVisibles = isVisible;
        islooker = !AppSPUtils.isExitAccountInfo();
        if (isVisibles && !islooker) {
            isRefresh = true;
            page = 0;
            deliveryTracePresenter.getFindMyDelivery(-1, page, 10);
        } else {
            // Unlike onResume, this path leaves the current rows in place and only resets the
            // empty view.
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        }
    }
}
