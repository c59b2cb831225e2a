/*
 * Shows a paged list of delivery records fetched through DeliveryTracePresenter, with 0 as the
 * first argument and ten records per page, and lets the user cancel one through a confirmation
 * dialog. Pull-to-refresh, load-more and the fragment becoming visible each send a request. The
 * presenter answers through getFindMyDelivery, postUpdateMyDeliverystatus or fail. The fields
 * isRefresh, page and isLoadingMore keep the state of the last request, so its answer either
 * replaces or extends the list, or rolls the page back. While AppSPUtils.isExitAccountInfo()
 * returns false no request is sent and the list is shown empty.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment;

import android.os.Bundle;
import android.util.Log;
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
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PApplyDeliveryFragment extends BaseFragment implements DeliveryTraceContact.View {


    private AppRecyclerView app_recyclerview;
    /**
     * Set before each request: true means the answer replaces the list, false means it is
     * appended.
     */
    private boolean isRefresh = false;
    private boolean isVisibles = false;
    private List<FindMyDeliveryModel.DeliveryRecordListBean> deliveryRecordListBeen;
    private DeliveryTracePresenter deliveryTracePresenter;
    private CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean> cool_adapter;
    /**
     * Zero-based page index sent with each request; load-more increments it before asking and
     * fail() undoes that increment.
     */
    private int page = 0;
    //是否正在加载更多
    private boolean isLoadingMore = false;
    private CommonDialog commonDialog;
    /**
     * Row whose cancellation the user confirmed; postUpdateMyDeliverystatus removes this object
     * from the adapter on success.
     */
    private FindMyDeliveryModel.DeliveryRecordListBean currrenDelivery;
    /**
     * Computed once at construction and again on every visibility change; while true, refresh and
     * load-more return at once without a request.
     */
    private boolean islooker = !AppSPUtils.isExitAccountInfo();


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " + !AppSPUtils.isExitAccountInfo());
        // Reads AppSPUtils directly rather than islooker, so the list is emptied on every resume
        // while isExitAccountInfo() is false, even if islooker has not been recomputed yet.
        if (!AppSPUtils.isExitAccountInfo()) {
            cool_adapter.clear();
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        app_recyclerview = (AppRecyclerView) view.findViewById(R.id.app_recyclerview);
        app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        // Both callbacks call loadComplete when they skip the request, otherwise the refresh or
        // load-more indicator would stay active.
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }
                isRefresh = true;
                // A refresh always restarts at page 0.
                page = 0;
                deliveryTracePresenter.getFindMyDelivery(0, page, 10);
            }

            @Override
            public void onLoadMore() {
                if (islooker) {
                    app_recyclerview.loadComplete();
                    return;
                }
                isRefresh = false;
                // Marks a pending load-more for fail(); e.g. page goes from 2 to 3 here, and if
                // the request fails it returns to 2, so the next load-more asks for 3 again.
                isLoadingMore = true;
                page++;
                deliveryTracePresenter.getFindMyDelivery(0, page, 10);

            }
        });
        init();
    }

    /**
     * Creates the adapter that getFindMyDelivery, postUpdateMyDeliverystatus and onResume use, so
     * it has to run before any of them.
     */
    private void init() {
        deliveryRecordListBeen = new ArrayList<>();
        cool_adapter = new CoolCommonRecycleviewAdapter<FindMyDeliveryModel.DeliveryRecordListBean>(deliveryRecordListBeen, getHoldingActivity(), R.layout.item_job_list_second) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Final so the dialog callbacks below can capture this row.
                final FindMyDeliveryModel.DeliveryRecordListBean deliveryRecordListBean = deliveryRecordListBeen.get(position);
                holder.setText(R.id.bt_do, "联系商家");
                holder.setText(R.id.bt_cancel, "取消报名");
                holder.setImageByUrl(getHoldingActivity(), R.id.imgv_type, JobTypeUtils.getImgvType(deliveryRecordListBean.getJobs().getJobTypeId()));
                holder.setText(R.id.tv_title, deliveryRecordListBean.getJobs().getTitle());
                holder.setText(R.id.tv_state, CommonUtils.getDeliveryStatus(deliveryRecordListBean.getDeliveryStatus()));
                holder.setText(R.id.tv_lacation_name, deliveryRecordListBean.getDistrict().getName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(deliveryRecordListBean.getJobs().getStartTime(), deliveryRecordListBean.getJobs().getEndTime()));
                // Salary text depends on the price type: type 1 and unknown types use keepDecimal
                // with 1; type 2 uses 0 and is the only case that shows tv_salary_top; type 3
                // joins salary and high salary as low~high, each with 0.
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
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getNoEmptyStr(deliveryRecordListBean.getSalaryTypeName()));
                holder.setText(R.id.tv_salary_type, CommonUtils.getNoEmptyStr(deliveryRecordListBean.getJobs().getSalaryRemark()));
                holder.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new dialog and stores it in commonDialog, so the
                        // button callbacks destroy whichever dialog was opened last.
                        commonDialog = new CommonDialog(getContext()).getDialogBuilder().setDialogContent("是否确认取消报名" + CommonUtils.getNoEmptyStr(deliveryRecordListBean.getJobs().getTitle()) + "?")
                                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                                    @Override
                                    public void clickLeft() {
                                        commonDialog.destory();
                                    }

                                    @Override
                                    public void clickRight() {
                                        // Stored before the request because the answer carries
                                        // only a BaseModel, not the row it concerns.
                                        currrenDelivery = deliveryRecordListBean;
                                        deliveryTracePresenter.postUpdateMyDeliverystatus(currrenDelivery.getId());
                                        commonDialog.destory();
                                    }
                                }).setDoubleButtonText("取消", "确认");
                        commonDialog.show();
                    }
                });


            }
        };
        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped record from the adapter's list as a Parcelable under
                // deliveryInfo.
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
        // deliveryTracePresenter stays null until this runs, and the loading listeners and
        // onFragmentVisibleChange call it without a null check.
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
     * fragment前后台切换
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isVisibles = isVisible;
        // Recomputed here, so a change in account info takes effect the next time the fragment is
        // shown.
        islooker = !AppSPUtils.isExitAccountInfo();
        if (isVisibles && !islooker) {
            isRefresh = true;
            page = 0;
            deliveryTracePresenter.getFindMyDelivery(0, page, 10);
        } else {
            // Only sets the empty view; rows already in the adapter stay until onResume clears
            // them.
            app_recyclerview.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        }

    }

    @Override
    public void getFindMyDelivery(FindMyDeliveryModel findMyDeliveryModel) {
        app_recyclerview.loadComplete();
        isLoadingMore = false;
        // A refresh replaces the whole list; a load-more appends the new page.
        if (isRefresh)
            cool_adapter.replaceAll(findMyDeliveryModel.getDeliveryRecordList());
        else {
            cool_adapter.addAll(findMyDeliveryModel.getDeliveryRecordList());
        }
    }

    @Override
    public void postUpdateMyDeliverystatus(BaseModel baseModel) {
        // Status 0 with a remembered row counts as success; any other status shows the server
        // message as a toast.
        if (baseModel.getStatus() == 0 && currrenDelivery != null) {
            cool_adapter.remove(currrenDelivery);
        } else
            showToast(baseModel.getMsg());
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        app_recyclerview.loadComplete();
        // Only a failed load-more rolls page back; a failed refresh leaves it at 0.
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
        }
    }
}
