/*
 * Shows the same kind of paged delivery-record list as PApplyDeliveryFragment, but requests it
 * with 3 as the first argument and makes each row's second button open PConsumerEvaluateActivity.
 * Refresh, load-more and the fragment becoming visible send requests through
 * DeliveryTracePresenter. Answers arrive in getFindMyDelivery or fail. isRefresh and page record
 * the last request, so its answer either replaces or extends the list, or rolls the page back.
 * While AppSPUtils.isExitAccountInfo() returns false, no request is sent.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment;

import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.deliver.PDeliverRecordActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.evaluate.activity.PConsumerEvaluateActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.contact.DeliveryTraceContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.presenter.DeliveryTracePresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindMyDeliveryModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PCloseDeliveryFragment extends BaseFragment implements DeliveryTraceContact.View {
    private AppRecyclerView app_recyclerview;
    /**
     * True when the pending request is a refresh and its answer should replace the list; false for
     * load-more, whose answer is appended.
     */
    private boolean isRefresh = false;
    private boolean isVisibles = false;
    private List<FindMyDeliveryModel.DeliveryRecordListBean> deliveryRecordListBeen;
    private DeliveryTracePresenter deliveryTracePresenter;
    private CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean> cool_adapter;
    /**
     * Zero-based page index, ten records per page; load-more increments it before asking and
     * fail() decrements it again.
     */
    private int page = 0;
    /**
     * Computed at construction and again in onFragmentVisibleChange; while true, the loading
     * callbacks return without a request.
     */
    private boolean islooker = !AppSPUtils.isExitAccountInfo();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        app_recyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
        app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // loadComplete is still called so that the pull indicator stops even though
                // nothing is fetched.
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }
                isRefresh = true;
                // A refresh always restarts from page 0.
                page = 0;
                deliveryTracePresenter.getFindMyDelivery(3, page, 10);

            }

            @Override
            public void onLoadMore() {
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }
                isRefresh = false;
                // The page is incremented before the request, so e.g. after page 1 this asks for
                // page 2; fail() sets it back to 1 if that request fails.
                page++;
                deliveryTracePresenter.getFindMyDelivery(3, page, 10);
            }
        });
        init();
    }

    /**
     * Creates the adapter that getFindMyDelivery and onResume use, so it must run before either is
     * reached.
     */
    private void init() {
        deliveryRecordListBeen = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean>(deliveryRecordListBeen, getHoldingActivity(), R.layout.item_job_list_second) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Final so the click listener below can capture this row.
                final FindMyDeliveryModel.DeliveryRecordListBean deliveryRecordListBean = deliveryRecordListBeen.get(position);
                holder.setImageByUrl(getHoldingActivity(), R.id.imgv_type, JobTypeUtils.getImgvType(deliveryRecordListBean.getJobs().getJobTypeId()));
                holder.setText(R.id.tv_title, deliveryRecordListBean.getJobs().getTitle());
                holder.setText(R.id.tv_state, CommonUtils.getDeliveryStatus(deliveryRecordListBean.getDeliveryStatus()));
                holder.setText(R.id.tv_lacation_name, deliveryRecordListBean.getDistrict().getName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(deliveryRecordListBean.getJobs().getStartTime(), deliveryRecordListBean.getJobs().getEndTime()));
                // Type 1 and unknown types use keepDecimal with 1; type 2 uses 0 and alone shows
                // tv_salary_top; type 3 joins salary and high salary as low~high, each with 0.
                switch (deliveryRecordListBean.getJobs().getPriceTypes()) {
                    case 1:
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 1));
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        break;
                    case 2:
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 0));
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        break;
                    case 3:
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 0) + "~"
                                + DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getHighSalary(), 0));
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        break;
                    default:
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 1));
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        break;
                }
                // Unlike the applied list, these labels are set without getNoEmptyStr.
                holder.setText(R.id.tv_salary_day_or_month, deliveryRecordListBean.getSalaryTypeName());
                holder.setText(R.id.tv_salary_type, deliveryRecordListBean.getJobs().getSalaryRemark());
                holder.setText(R.id.bt_do, "联系商家");
                holder.setText(R.id.bt_cancel, "待评价");
                holder.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b=new Bundle();
                        // The evaluation screen receives only the job's company user id, as a long
                        // under companyId.
                        b.putLong("companyId",deliveryRecordListBean.getJobs().getCompanyUserId());
                        goToActivity(PConsumerEvaluateActivity.class,b);
                    }
                });
            }
        };
        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Opens the same record screen as the applied list, passing the tapped record as a
                // Parcelable under deliveryInfo.
                bundle.putParcelable("deliveryInfo", cool_adapter.getmLists().get(position));
                goToActivity(PDeliverRecordActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        app_recyclerview.setAdapter(cool_adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_app_recyclerview;
    }

    @Override
    protected void registerBus() {
        // The presenter stays null until this runs; the loading callbacks and
        // onFragmentVisibleChange use it without a null check.
        deliveryTracePresenter = new DeliveryTracePresenter();
        deliveryTracePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (deliveryTracePresenter != null) {
            deliveryTracePresenter.detachView();
        }
    }

    @Override
    public void getFindMyDelivery(FindMyDeliveryModel findMyDeliveryModel) {
        app_recyclerview.loadComplete();
        // A refresh replaces the whole list; any other answer is appended as the next page.
        if (isRefresh)
            cool_adapter.replaceAll(findMyDeliveryModel.getDeliveryRecordList());
        else {
            cool_adapter.addAll(findMyDeliveryModel.getDeliveryRecordList());
        }

    }

    @Override
    public void postUpdateMyDeliverystatus(BaseModel baseModel) {

    }


    /**
     * fragment前后台切换
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isVisibles = isVisible;
        // Recomputed on each visibility change, so the loading callbacks see the current account
        // state.
        islooker = !AppSPUtils.isExitAccountInfo();
        if (isVisibles && !islooker) {
            isRefresh = true;
            page = 0;
            deliveryTracePresenter.getFindMyDelivery(3, page, 10);
        } else {
            // Only sets the empty view; existing rows stay until onResume clears them.
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks AppSPUtils directly, so rows are cleared on every resume while
        // isExitAccountInfo() is false.
        if (!AppSPUtils.isExitAccountInfo()) {
            cool_adapter.clear();
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        app_recyclerview.loadComplete();
        // Here the rollback keys on isRefresh rather than a separate load-more flag: any failure
        // while isRefresh is false lowers page by one.
        if (!isRefresh) {
            page--;
        }
    }
}
