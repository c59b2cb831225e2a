/*
 * Lists the jobs the user has saved, with pull-to-refresh and load-more in pages of 15. Each row
 * can be applied to, removed from the list, or opened in PJobDetailActivity. Requests go through
 * AttentionPresenter, which answers through getAttentionList, fail, addDeliveryRecordResult and
 * cancleAttention; the location presenter answers through locationResult or locationFail. page,
 * isRefresh and isLoadingMore are shared between the loading listener and those answers, and the
 * stored coordinates decide whether rows show a distance or a placeholder. attentionPresenter is
 * created in registerBus, so onCreate's first request relies on registerBus having run first.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.attention.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.attention.contact.AttentionContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.attention.present.AttentionPresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindAttentionJobsListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class PMyAttentionActivity extends NormalStatusBarActivity implements AttentionContact.View, LocationContact.View {

    /**
     * Created in registerBus and detached in unregisterBus. The list, apply and cancel requests
     * all go through it.
     */
    private AttentionPresenter attentionPresenter;
    private AppRecyclerView app_recyclerview;
    private CoolCommonRecycleviewAdapter<FindAttentionJobsListModel.AttentionjobsBean> cool_adapter;
    private List<FindAttentionJobsListModel.AttentionjobsBean> attentionjobs;
    /**
     * Zero-based page index sent with a page size of 15. onRefresh resets it, onLoadMore advances
     * it, and fail steps it back only after a failed load-more.
     */
    private int page = 0;
    /**
     * Chooses between replacing and appending in getAttentionList. It starts false, so the first
     * page requested from onCreate is appended to the empty list.
     */
    private boolean isRefresh = false;
    /** True while a load-more waits for its answer; fail gives its page back. */
    private boolean isLoadingMore = false;
    /**
     * Both start at -1 to mean no location yet, and onBindView checks only latitude against -1
     * before computing a distance.
     */
    private double longitude = -1;
    private double latitude = -1;
    /**
     * The row whose cancel button was tapped last. Each tap overwrites it, and cancleAttention
     * removes it once the server reports status 0.
     */
    private FindAttentionJobsListModel.AttentionjobsBean currentJob;

    @Override
    protected int getContentViewId() {
        return R.layout.common_app_recyclerview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("我的收藏");
        app_recyclerview = ((AppRecyclerView) findViewById(R.id.app_recyclerview));
        //设置没有数据时的状态
        app_recyclerview.fastSetEmptyView("您还没有收藏快去挑选心仪的岗位吧！", R.mipmap.ic_no_collection_status);
        app_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and its answer replaces the whole list.
                page = 0;
                isRefresh = true;
                attentionPresenter.getAttentionList(page, 15);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request so that pages already shown are not
                // requested again; fail undoes this step if the load-more is refused.
                page++;
                isRefresh = false;
                isLoadingMore = true;
                attentionPresenter.getAttentionList(page, 15);
            }
        });
        // The adapter is built before any request, so every answer has a list to fill.
        initAdapter();
        // Location and the first page are requested together. Rows bound before locationResult
        // keep the placeholder until locationResult refreshes the adapter and they are bound
        // again with distances.
        locationPresenter.startAppLocation();
        attentionPresenter.getAttentionList(page, 15);
    }


    private void initAdapter() {
        attentionjobs = new ArrayList<>();

        cool_adapter = new CoolCommonRecycleviewAdapter<FindAttentionJobsListModel.AttentionjobsBean>(attentionjobs, context, R.layout.item_job_list_my_attention) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // Rows read attentionjobs by position, and the click handlers below capture this
                // row and its position at bind time.
                final FindAttentionJobsListModel.AttentionjobsBean attentionjobsBean = attentionjobs.get(position);
                Logger.d(".............." + attentionjobsBean.getJobTypeId());
                holder.setImageByUrl(context, R.id.imgv_type, JobTypeUtils.getImgvType(attentionjobsBean.getJobTypeId()));
                holder.setText(R.id.tv_title, attentionjobsBean.getTitle());
                holder.setText(R.id.tv_lacation_name, CommonUtils.getNoEmptyStr(attentionjobsBean.getDistrictName()));
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(attentionjobsBean.getStartTime(), attentionjobsBean.getEndTime()));
                String workKm = "定位中...";
                // A distance is shown only after locationResult has replaced the -1 sentinel.
                // Until then, and for good if location fails, the row shows the placeholder text.
                if (latitude != -1) {
                    workKm = AMapUtil.calculateLineDistance(latitude, longitude, attentionjobsBean.getWalatitude(), attentionjobsBean.getWalongitude()) + "km";
                }
                holder.setText(R.id.tv_work_distance, workKm);
                // The price type decides the format. Types 1 and unknown types show the salary
                // with one decimal. Type 2 shows it with no decimals and also shows tv_salary_top.
                // Type 3 joins salary and highSalary, both with no decimals, with a "~".
                switch (attentionjobsBean.getPriceTypes()) {
                    case 1://1-单价
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(attentionjobsBean.getSalary(), 1));
                        break;
                    case 2://2-暂估
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(attentionjobsBean.getSalary(), 0));
                        break;
                    case 3://3-范围
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(attentionjobsBean.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(attentionjobsBean.getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(attentionjobsBean.getSalary(), 1));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(attentionjobsBean.getSalaryType()));
                // The separator is shown only when a salary remark exists, so rows without a
                // remark have no divider.
                holder.setViewVisiable(!EmptyUtils.isEmpty(attentionjobsBean.getSalaryRemark()), R.id.v_line);
                holder.setText(R.id.tv_salary_type, CommonUtils.getNoEmptyStr(attentionjobsBean.getSalaryRemark()));
                holder.setOnClickListener(R.id.bt_apply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Applying does not change this row directly; addDeliveryRecordResult
                        // reloads the list from page 0 once the answer comes back.
                        attentionPresenter.postAddDeliveryRecord(attentionjobsBean.getId());

                    }
                });

                HotSearchlowLayout view = (HotSearchlowLayout) holder.getView(R.id.li_layout_label);
                holder.setOnClickListener(R.id.bt_cancel_attention, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消收藏
                        currentJob = attentionjobs.get(position);
                        // currentJob is set before the request so that cancleAttention knows which
                        // row to remove when the answer arrives.
                        attentionPresenter.cancleJobsAttention(attentionjobsBean.getId());
                    }
                });

            }
        };
        cool_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click trigger is recorded before leaving for the job detail screen.
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.OTHER));
                Bundle bundle = new Bundle();
                // The id and title come from the adapter's list at the clicked position and are
                // passed under the keys jobId and jobName.
                bundle.putLong("jobId", cool_adapter.getmLists().get(position).getId());
                bundle.putString("jobName", cool_adapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        app_recyclerview.setAdapter(cool_adapter);


    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter is created and attached here rather than in onCreate, and both onCreate
        // and the loading listener depend on it.
        attentionPresenter = new AttentionPresenter();
        attentionPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        attentionPresenter.detachView();
    }

    @Override
    public void getAttentionList(FindAttentionJobsListModel listModel) {
        app_recyclerview.loadComplete();
        // isLoadingMore is cleared on success, so a later fail for an unrelated apply or cancel
        // does not step the page back.
        isLoadingMore = false;
        // A refresh or the reload after an apply replaces the list; a load-more and the first load
        // append to it.
        if (isRefresh) {
            cool_adapter.replaceAll(listModel.getAttentionjobs());
        } else {
            cool_adapter.addAll(listModel.getAttentionjobs());
        }
        Logger.d("获取收藏列表成功： size" + listModel.getAttentionjobs().size() + "   all size:" + cool_adapter.getmLists().size());
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // fail also reports a refused apply or cancel, so only a failed load-more takes its page
        // back.
        app_recyclerview.loadComplete();
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
        }
    }

    @Override
    public void addDeliveryRecordResult(BaseModel baseModel) {
        // Every apply answer reloads page 0 and replaces the list, whatever its status, because
        // isRefresh is set to true here.
        page = 0;
        isRefresh = true;
        attentionPresenter.getAttentionList(page, 15);
    }

    @Override
    public void cancleAttention(BaseModel model) {
        // Only status 0 removes the row, and the null check covers the case where no cancel tap
        // has set currentJob.
        if (model.getStatus() == 0) {
            if (currentJob != null) {
                cool_adapter.remove(currentJob);
            }
        }
    }

    @Override
    public void addAttention(BaseModel model) {

    }

    @Override
    public void locationResult(LocationModel locationModel) {
        latitude = locationModel.getLat();
        longitude = locationModel.getLon();
        // Redrawing every row replaces each placeholder with a distance, and rows bound later use
        // the stored coordinates directly.
        cool_adapter.notifyDataSetChanged();
    }

    @Override
    public void locationFail() {
        // The coordinates stay at -1, so rows keep showing the placeholder.
        showToast("获取定位信息失败");
    }

}
