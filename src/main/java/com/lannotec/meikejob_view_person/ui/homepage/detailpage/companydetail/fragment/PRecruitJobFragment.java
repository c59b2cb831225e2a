/*
 * Shows a company's job postings as a paged, pull-to-refresh list inside PCompanyDetailActivity,
 * whose getCompanyUserBean supplies the id for every request. registerBus creates the two
 * presenters that initView then uses, so it has to run first. initView starts location and asks
 * for page 0. Pulling down, loading more and each location result all call findJobInfoList, and
 * the isRefresh flag set just before each call tells showJobInfoList whether to replace or append
 * the rows. page and isRefresh are shared by these request paths and by fail, which undoes a
 * failed load-more.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.PCompanyDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact.PHistoryContact;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.present.PHistoryPresenter;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.JobTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司详情 工作列表
 */
public class PRecruitJobFragment extends BaseFragment implements PHistoryContact.View, BGARefreshLayout.BGARefreshLayoutDelegate,LocationContact.View {
    /**
     * Cast of the holding activity; this throws ClassCastException if the fragment is hosted by
     * any other activity type.
     */
    private PCompanyDetailActivity rootActvity;
    private BGARefreshLayout bga_recruit_refresh;
    private RecyclerView rv_recruit_list;

    private List<FindMyJobByStatusModel.MyJobListBean> myJobListBeanList;
    private LocationPresenter locationPresenter;
    private PHistoryPresenter pHistoryPresenter;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> coolAdapter;

    /**
     * True when the pending request should replace the rows (pull-down refresh or location
     * result), false when it should append them (first load or load more).
     */
    private boolean isRefresh = false;
    /**
     * Page index sent with each request, starting at 0; reset to 0 on refresh and on location
     * results, and raised by load more.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rootActvity = (PCompanyDetailActivity) getHoldingActivity();
        bga_recruit_refresh = (BGARefreshLayout) view.findViewById(R.id.bga_recruit_refresh);
        rv_recruit_list = (RecyclerView) view.findViewById(R.id.rv_recruit_list);

        rv_recruit_list.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

        bga_recruit_refresh.setDelegate(this);

        // locationPresenter was created in registerBus; its result arrives later in
        // locationResult, which reloads page 0 as a refresh.
        locationPresenter.startAppLocation();

        initData();

        // The first request runs with isRefresh still false, so its rows are appended to the
        // adapter's empty list.
        if(coolAdapter.getmLists().size()==0){
            pHistoryPresenter.findJobInfoList(rootActvity.getCompanyUserBean().getId(),"-1",page,pageSize);
        }
    }

    private void initData() {
        bga_recruit_refresh.setRefreshViewHolder(ConfigUtils.getBGANormalRefreshViewHolder(getHoldingActivity()));
        myJobListBeanList = new ArrayList<>();
        coolAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(myJobListBeanList, getContext(), R.layout.item_job_list_recruit) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                FindMyJobByStatusModel.MyJobListBean listBean = myJobListBeanList.get(position);

                holder.setImageByUrl(getHoldingActivity(), R.id.imgv_type, JobTypeUtils.getImgvType(listBean.getJobTypeId()));
                holder.setText(R.id.tv_title, CommonUtils.getNoEmptyStr((listBean.getTitle())));
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(listBean.getStartTime(), listBean.getEndTime()));
                // District falls back to a fixed placeholder text when it is empty.
                holder.setText(R.id.tv_lacation_name, EmptyUtils.isEmpty(listBean.getDistrictName()) ? "未填写" : listBean.getDistrictName());
                // priceTypes picks the salary layout: 1 and any unknown value show salary with one
                // decimal and hide tv_salary_top, 2 shows it with no decimals and reveals
                // tv_salary_top, 3 shows salary~highSalary with no decimals. Every branch sets the
                // visibility because RecyclerView recycles holders, which would otherwise keep the
                // previous row's state.
                switch (listBean.getPriceTypes()) {
                    case 1:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 1));
                        break;
                    case 2:
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 0));
                        break;
                    case 3:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(listBean.getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false,R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(listBean.getSalary(), 1));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(listBean.getSalaryType()));
                holder.setText(R.id.tv_salary_type,listBean.getSalaryRemark());
                // Distance is shown only when both work coordinates are present; it is measured
                // from the shared App.appLocation and suffixed with km, otherwise the placeholder
                // text stays.
                String workKm = "定位中...";
                if (listBean.getWalatitude() != null && listBean.getWalongitude() != null) {
                    workKm = AMapUtil.calculateLineDistance(App.appLocation.getLat(), App.appLocation.getLon(), listBean.getWalatitude(), listBean.getWalongitude()) + "km";
                }
                holder.setText(R.id.tv_work_distance, workKm);
            }

        };
        coolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the job detail with the tapped row's id under jobId and its title under
                // jobName.
                Bundle bundle=new Bundle();
                bundle.putLong("jobId",coolAdapter.getmLists().get(position).getId());
                bundle.putString("jobName",coolAdapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class,bundle);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_recruit_list.setAdapter(coolAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_recruit;
    }

    @Override
    protected void registerBus() {
        pHistoryPresenter = new PHistoryPresenter(this);
        pHistoryPresenter.attachView(this);
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        if (pHistoryPresenter != null) {
            pHistoryPresenter.detachView();
        }
        locationPresenter.detachView();
    }

    @Override
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {
        // Both indicators are ended because this one callback answers refresh, load-more and
        // location-triggered requests alike.
        bga_recruit_refresh.endRefreshing();
        bga_recruit_refresh.endLoadingMore();
        // Example: after a pull-down the page-0 rows replace the list; after a load more that
        // asked for page 2, they are appended after pages 0 and 1.
        if(isRefresh){
            coolAdapter.replaceAll(findMyJobByStatus.getMyJobList());
        }else{
            coolAdapter.addAll(findMyJobByStatus.getMyJobList());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        page = 0;
        pHistoryPresenter.findJobInfoList(rootActvity.getCompanyUserBean().getId(),"-1",page,pageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is advanced before the request and is rolled back in fail() when the request fails.
        page++;
        pHistoryPresenter.findJobInfoList(rootActvity.getCompanyUserBean().getId(),"-1",page,pageSize);
        // Returning true tells BGARefreshLayout that loading has started; endLoadingMore in
        // showJobInfoList or fail closes it.
        return true;
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        bga_recruit_refresh.endRefreshing();
        bga_recruit_refresh.endLoadingMore();
        // Only a failed load-more is undone: if page 2 fails it goes back to 1, so the next load
        // more asks for 2 again. A failed refresh leaves page at 0.
        if (!isRefresh && page > 0) {
            page--;
        }
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // Each location result fetches the list again from page 0 and replaces the rows.
        isRefresh = true;
        page = 0;
        pHistoryPresenter.findJobInfoList(rootActvity.getCompanyUserBean().getId(),"-1",page,pageSize);
    }

    @Override
    public void locationFail() {

    }
}
