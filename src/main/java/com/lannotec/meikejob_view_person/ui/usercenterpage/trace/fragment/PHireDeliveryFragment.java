/*
 * Shows the signed-in user's delivery records for status 2 in a paged pull-to-refresh list,
 * loading them through DeliveryTracePresenter, which calls back into getFindMyDelivery on success
 * or into fail otherwise. A refresh, or the fragment becoming visible, resets page to 0 and sets
 * isRefresh so that the result replaces the list. A load-more increments page and clears isRefresh
 * so that the result is appended. islooker is recomputed on each visibility change, and while it
 * is true no request is sent and the list stays empty. Tapping a row opens PDeliverRecordActivity
 * with that record.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment;

import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.deliver.PDeliverRecordActivity;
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

public class PHireDeliveryFragment extends BaseFragment implements DeliveryTraceContact.View {

    private AppRecyclerView app_recyclerview;
    private CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean> cool_adapter;
    /**
     * Chooses how the next result is applied: true replaces the adapter contents and false appends
     * to them. It is set before every request.
     */
    private boolean isRefresh = false;
    private List<FindMyDeliveryModel.DeliveryRecordListBean> deliveryRecordListBeen;
    private DeliveryTracePresenter deliveryTracePresenter;
    private boolean isVisibles = false;
    /**
     * Zero-based page index, sent with a page size of 10. fail moves it back when a load-more
     * fails.
     */
    private int page = 0;
    /**
     * True when AppSPUtils.isExitAccountInfo() returns false. In that state refresh and load-more
     * only stop the indicator and send no request.
     */
    private boolean islooker = !AppSPUtils.isExitAccountInfo();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        app_recyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
        app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if(islooker){
                    // loadComplete is still called so the pull-to-refresh indicator does not keep
                    // spinning.
                    app_recyclerview.loadComplete();
                }else {
                    isRefresh = true;
                    page = 0;
                    deliveryTracePresenter.getFindMyDelivery(2, page, 10);
                }
            }

            @Override
            public void onLoadMore() {
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }
                isRefresh = false;
                // Incremented before the request, e.g. from 0 to 1 for the second page. fail
                // undoes this if the request fails.
                page++;
                deliveryTracePresenter.getFindMyDelivery(2, page, 10);
            }
        });
        init();

    }

    private void init() {
        deliveryRecordListBeen = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean>(deliveryRecordListBeen, getHoldingActivity(), R.layout.item_job_list_second) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                FindMyDeliveryModel.DeliveryRecordListBean deliveryRecordListBean = deliveryRecordListBeen.get(position);

                holder.setImageByUrl(getHoldingActivity(), R.id.imgv_type, JobTypeUtils.getImgvType(deliveryRecordListBean.getJobs().getJobTypeId()));
                holder.setText(R.id.tv_title, deliveryRecordListBean.getJobs().getTitle());
                holder.setText(R.id.tv_state, CommonUtils.getDeliveryStatus(deliveryRecordListBean.getDeliveryStatus()));
                holder.setText(R.id.tv_lacation_name, deliveryRecordListBean.getDistrict().getName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(deliveryRecordListBean.getJobs().getStartTime(), deliveryRecordListBean.getJobs().getEndTime()));
                // priceTypes picks the salary format: 1 and unknown values show one decimal place,
                // 2 also shows tv_salary_top and uses no decimals, and 3 joins the low and high
                // salary with "~", both without decimals.
                switch (deliveryRecordListBean.getJobs().getPriceTypes()) {
                    case 1:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 1));
                        break;
                    case 2:
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 0));
                        break;
                    case 3://范围工资
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 0) + "~" + DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(deliveryRecordListBean.getJobs().getSalary(), 1));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, deliveryRecordListBean.getSalaryTypeName());
                holder.setText(R.id.tv_salary_type, deliveryRecordListBean.getJobs().getSalaryRemark());

                // The action button row and the cancel button are hidden for every row in this
                // list.
                holder.setViewVisiable(false, R.id.li_layout_bt);
                holder.setText(R.id.bt_do, "联系商家");
                holder.setViewVisiable(false, R.id.bt_cancel);
            }

        };


        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The item is passed to PDeliverRecordActivity under the
                // key "deliveryInfo".
                bundle.putParcelable("deliveryInfo", cool_adapter.getmLists().get(position));
                // The record travels as a Parcelable, so the activity receives a copy rather than
                // the adapter's object.
                goToActivity(PDeliverRecordActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The adapter is attached once here; later data changes go through replaceAll, addAll and
        // clear on the same adapter.
        app_recyclerview.setAdapter(cool_adapter);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.common_app_recyclerview;
    }

    @Override
    protected void registerBus() {
        deliveryTracePresenter = new DeliveryTracePresenter();
        // The presenter reads its view's context when it subscribes, so attachView has to run
        // before any getFindMyDelivery call.
        deliveryTracePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (deliveryTracePresenter != null) {
            deliveryTracePresenter.detachView();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isVisibles = isVisible;
        // Re-read here so that a login or logout since the last visit takes effect before deciding
        // whether to load.
        islooker = !AppSPUtils.isExitAccountInfo();
        // Each time the fragment becomes visible for a signed-in user, the first page is reloaded
        // and replaces the list. Otherwise only the empty view is set.
        if(isVisibles && !islooker){
            isRefresh = true;
            page = 0;
            deliveryTracePresenter.getFindMyDelivery(2, page, 10);
        }else {
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        }
    }

    @Override
    public void postUpdateMyDeliverystatus(BaseModel baseModel) {

    }

    @Override
    public void getFindMyDelivery(FindMyDeliveryModel findMyDeliveryModel) {
        // Stops the refresh or load-more indicator before the list is changed.
        app_recyclerview.loadComplete();
        if (isRefresh) {
            // A refresh result replaces everything, so rows from earlier pages are dropped. A
            // load-more result is appended below the current rows.
            cool_adapter.replaceAll(findMyDeliveryModel.getDeliveryRecordList());
        } else {
            cool_adapter.addAll(findMyDeliveryModel.getDeliveryRecordList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!AppSPUtils.isExitAccountInfo()){//先判断账户是否存在，游客显示空
            // Clearing here keeps records from a previous account from showing when no account
            // info is present.
            cool_adapter.clear();
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        }
    }

    @Override
    public void fail(String message) {
        super.fail(message);
        app_recyclerview.loadComplete();
        // Only a failed load-more moves page back, so the next onLoadMore asks for the same page
        // again. For example, if page 2 fails, page returns to 1 and the next load-more requests 2
        // again. A failed refresh leaves page at 0.
        if (!isRefresh && page > 0) {
            page--;
        }
    }
}
