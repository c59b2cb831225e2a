/*
 * Shows a list of nearby part-time jobs, filtered by job type, salary and sex through three tabs
 * above a refreshable list. FilterPresenter does all the querying: the activity hands it the city
 * id, the coordinates and the paging numbers, and it calls back into updateList or fail. onCreate
 * starts a location request. Its result, or its failure with a fallback city, calls initListData,
 * which loads page 0. Pull-to-refresh and load-more then reuse the same presenter call. The
 * refresh flag and the page field together decide whether a returned page replaces the adapter's
 * rows or is appended to them.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.nerandfat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.filter.FilterContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.filter.FilterPresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.FilterViewModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边兼职的功能
 */
public class PNearbyListActivity extends NormalStatusBarActivity implements View.OnClickListener ,FilterContact.FilterView ,LocationContact.View {

    private RelativeLayout titleContentView;
    private FilterPresenter filterPresenter;
    /**
     * Latitude and longitude are 0 until a location result arrives, so distances bound before then
     * are measured from 0,0.
     */
    private double latitude;
    private double longitude;

    private LinearLayout mLlayoutLable;
    private LinearLayout mLJob;
    private TextView mTvJob;
    private ImageView mIvJob;
    private LinearLayout mLAccount;
    private TextView mTvAccount;
    private ImageView mIvAccount;
    private LinearLayout mLSex;
    private TextView mTvSex;
    private ImageView mIvSex;
    private AppRecyclerView mLvSerach;
    /**
     * Holds the last page number that updateList received, not a page that is still being
     * requested.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Set just before each request so updateList knows whether the result should replace the list.
     */
    private boolean mIsrefresh; //是否刷新
    private List<JobListModel.JobListBean> mJoblist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView must fill the view fields before initData and initClick use
        // them. initData also needs the filterPresenter that registerBus creates and attaches.
        initBase();
        initView();
        initData();
        initClick();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nearby_list;
    }

    private void initBase() {
        setTitleName("附近兼职");
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContentView = getTitleContentView();
    }

    /**
     * Starts as the default city and is overwritten by a successful location result.
     */
    private String locationCity = "上海市";

    @Override
    public String getCityName(){
        return locationCity;
    }

    /**
     * Loads page 0 as a refresh, so updateList replaces the rows. The city id comes from the first
     * stored city whose name matches locationCity. If no city matches, the presenter keeps
     * whatever city id it already had.
     */
    public void initListData() {
        mIsrefresh = true;
        // This local variable shadows the page field, so the field stays unchanged until
        // updateList sets it.
        int page = 0;
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper.getCityListByNameFromOrm(locationCity);
        if (cityListBeen.size() > 0) {
            filterPresenter.setCityId("" + cityListBeen.get(0).getId());
        }
        filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize);
    }

    private void initData() {
        mLvSerach.fastSetEmptyView("找不到结果！", R.mipmap.ic_no_result_status);
        mLvSerach.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mIsrefresh = true;
                page = 0;
                // Restarting from page 0 with the flag set makes updateList replace every row.
                filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize);
            }

            @Override
            public void onLoadMore() {
                mIsrefresh = false;
                // Asks for the next page; page itself advances only in updateList.
                filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page + 1, pageSize);
            }
        });

        filterPresenter.initData();
        //重新获取定位
        locationPresenter.startLocation();
        // The presenter is initialised and the nearby district is selected before any list
        // request. The first request only goes out once location returns.
        filterPresenter.selectNearDistrict(); //设置为附近档

        mJoblist = new ArrayList<>();
        // The adapter is backed by mJoblist, and onBindView reads rows from that same list by
        // position.
        mJobListAdapter = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(mJoblist, context, R.layout.item_job_list_home) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobListBean = mJoblist.get(position);
                holder.setImageByUrl(context, R.id.imgv_type, JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title, jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, jobListBean.getDistrictName());
                String jobDate = TimeUtils.dateChange(jobListBean.getStartTime(), jobListBean.getEndTime());
                holder.setText(R.id.tv_work_time, jobDate);

                // Distance is measured from the activity's current coordinates to the job's
                // coordinates, then shown with a "km" suffix.
                double distance = AMapUtil.calculateLineDistance(latitude, longitude, jobListBean.getWalatitude(), jobListBean.getWalongitude());
                String jobDistance = String.valueOf(distance) + "km";
                holder.setText(R.id.tv_work_distance, jobDistance);
                holder.setText(R.id.tv_salary_num, "" + jobListBean.getSalary());
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(jobListBean.getSalaryType()));
                holder.setText(R.id.tv_salary_type, jobListBean.getSalaryRemark());

                HotSearchlowLayout labelview = (HotSearchlowLayout) holder.getView(R.id.li_layout_label);
                List<JobListModel.JobListBean.TagsBean> tags = jobListBean.getTags();
                // A null or empty tag list hides the label row. Otherwise the row is shown and the
                // tags are added to it.
                if (tags == null || tags.size() == 0) {
                    holder.setViewVisiable(false, R.id.li_layout_label);
                } else {
                    holder.setViewVisiable(true, R.id.li_layout_label);
                    labelview.addViewFromT(context, tags);
                }
            }
        };
        mJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                /*        兼职详情的页面点击触发器        */
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.CHOME_NEAR_JOB)
                );
                // The job id and title are read from the adapter's list at the clicked position
                // and passed to the detail screen under the keys "jobId" and "jobName".
                Bundle bundle = new Bundle();
                bundle.putLong("jobId", mJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", mJobListAdapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        mLvSerach.setAdapter(mJobListAdapter);
    }

    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> mJobListAdapter;

    private void initClick() {
        mLJob.setOnClickListener(this);
        mLAccount.setOnClickListener(this);
        mLSex.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each tab id opens its own presenter picker. Any id outside these three does nothing.
        int id = v.getId();
        if (id == R.id.ll_job) {
            filterPresenter.getFindJobType();
        }
        if (id == R.id.ll_account) {
            filterPresenter.getFindSalaryRemark();
        }
        if (id == R.id.ll_sex) {
            filterPresenter.showSexSelect();
        }
    }

    private void initView() {
        mLlayoutLable = (LinearLayout) findViewById(R.id.llayout_lable);
        mLJob = (LinearLayout) findViewById(R.id.ll_job);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mIvJob = (ImageView) findViewById(R.id.iv_job);
        mLAccount = (LinearLayout) findViewById(R.id.ll_account);
        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mIvAccount = (ImageView) findViewById(R.id.iv_account);
        mLSex = (LinearLayout) findViewById(R.id.ll_sex);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mIvSex = (ImageView) findViewById(R.id.iv_sex);
        mLvSerach = (AppRecyclerView) findViewById(R.id.lv_serach);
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
        filterPresenter = new FilterPresenter();
        filterPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (filterPresenter != null) {
            filterPresenter.detachView();
        }
    }

    /**
     * A new list is built on each call. Each entry pairs the index passed to FilterViewModel with
     * that tab's text and arrow icon.
     */
    @Override
    public List<FilterViewModel> getFilterViewArray() {
        List<FilterViewModel> filterViews = new ArrayList<>();
        filterViews.add(new FilterViewModel(0, mTvJob, mIvJob));
        filterViews.add(new FilterViewModel(2, mTvAccount, mIvAccount));
        filterViews.add(new FilterViewModel(3, mTvSex, mIvSex));
        return filterViews;
    }

    @Override
    public View[] getHeightExcludeView() {
        // Both views are captured in initBase and initView, so a call made before those methods
        // run returns null entries.
        return new View[]{titleContentView, mLlayoutLable};
    }

    @Override
    public View getLableTopView() {
        return mLlayoutLable;
    }

    /**
     * The list's loading state is closed first, so a failed request still stops the refresh or
     * load-more spinner.
     */
    @Override
    public void fail(String msg) {
        Logger.e(msg);
        mLvSerach.loadComplete();
        // "gg" shows the generic retry message; any other message is shown as-is.
        if ("gg".equalsIgnoreCase(msg)) {
            //显示加载错误
            ToastUtils.showLongToast(context, "加载失败,请重试!");
        } else {
            ToastUtils.showLongToast(context, msg);
        }
    }

    @Override
    public void updateList(JobListModel jobListModel, int page) {
        Logger.d("当前页数:" + page);
        this.page = page;
        mLvSerach.loadComplete();
        if (mIsrefresh || mJobListAdapter.getmLists().size() > (pageSize * page)) {
            //数据太多,计算错误
            mJobListAdapter.replaceAll(jobListModel.getJobList());
        } else {
            mJobListAdapter.addAll(jobListModel.getJobList());
        }
        Logger.d("获取到了数据条数：" + jobListModel.getJobList().size() + "总共条数：" + mJobListAdapter.getmLists().size());
    }


    @Override
    public void locationResult(LocationModel locationModel) {
        // The city, latitude and longitude are stored and passed to the presenter before the list
        // is reloaded, so the first page is queried near the new position.
        locationCity = locationModel.getCityName();
        latitude = locationModel.getLat();
        longitude = locationModel.getLon();
        filterPresenter.setLatAndLon(latitude, longitude);
        initListData();
    }

    @Override
    public void locationFail() {
        showToast("获取定位信息失败");
        locationCity = "上海市";
        initListData();
    }
}
