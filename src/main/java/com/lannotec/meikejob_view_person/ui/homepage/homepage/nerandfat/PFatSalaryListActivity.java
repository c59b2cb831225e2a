/*
 * Shows a paged, filterable list of high-salary part-time jobs and opens a job's detail screen
 * when a row is tapped. onCreate sets up the title bar, binds the views, wires the list and
 * adapter, and starts location. Whichever of locationResult or locationFail arrives sends the
 * first request through FilterPresenter, which answers through updateList or fail. Pull-to-refresh
 * and load-more reuse the presenter's current filter model. The page field and the mIsrefresh flag
 * are shared between the loading listener and updateList, and together they decide whether a
 * response replaces the list or extends it.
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
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.FilterViewModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PFatSalaryListActivity extends NormalStatusBarActivity implements View.OnClickListener, FilterContact.FilterView, LocationContact.View{
    private LinearLayout mLlayoutLable, mLJob, mLNearby, mLAccount, mLSex;
    private TextView mTvJob, mTvNearby, mTvAccount, mTvSex;
    private ImageView mIvJob, mIvNearby, mIvAccount, mIvSex;
    private AppRecyclerView mLvSerach;
    /**
     * Index of the last page the list holds. It is reset to 0 on refresh and overwritten by every
     * updateList, so load-more always asks for page + 1.
     */
    private int page = 0;
    private RelativeLayout titleContentView;
    private int pageSize = 10;
    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> mJobListAdapter;
    private List<JobListModel.JobListBean> mJoblist;
    /**
     * Set to true by pull-to-refresh and to false by load-more, and otherwise keeps its last
     * value. It starts false, so the first response is appended to the empty list.
     */
    private boolean mIsrefresh;
    private FilterPresenter filterPresenter;
    /**
     * Both stay 0.0 until locationResult stores a fix; if location fails, each row's distance is
     * computed from these zero coordinates.
     */
    private double latitude, longitude;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_fat_salary_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        initView();
        initData();
        initClick();
    }

    private void initBase() {
        setTitleName("高薪兼职");
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Kept so getHeightExcludeView can return it, which means initBase must run before that
        // method is used.
        titleContentView = getTitleContentView();
    }


    /**
     * Initial load, called only from the two location callbacks so that the request carries
     * coordinates when they exist. It marks the query as high-salary with flag 1, sets the app's
     * city id and asks for the current page, which is 0 at startup.
     */
    private void initListData() {
        dismissProgress();
        filterPresenter.setIsFatSalary(1); //高价兼职
        filterPresenter.setCityId(""+App.appLocation.getAppCityId());
        filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize);
    }

    private void initData() {
        mLvSerach.fastSetEmptyView("找不到结果！", R.mipmap.ic_no_result_status);
        // Both callbacks pass the presenter's current filter model, so a refresh keeps the filters
        // the user picked. Load-more does not change page itself; the new value arrives through
        // updateList.
        mLvSerach.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mIsrefresh = true;
                page = 0;
                filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize);
            }

            @Override
            public void onLoadMore() {
                mIsrefresh = false;
                filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page + 1, pageSize);
            }
        });
        // filterPresenter is created in registerBus, so that method must already have run when
        // this line executes.
        filterPresenter.initData();
        locationPresenter.startAppLocation();
        mJoblist = new ArrayList<>();
        mJobListAdapter = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(mJoblist, context, R.layout.item_job_list_home) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobList = mJoblist.get(position);
                holder.setImageByUrl(context, R.id.imgv_type, JobTypeUtils.getImgvType(jobList.getJobTypeId()));
                holder.setText(R.id.tv_title, jobList.getTitle());
                holder.setText(R.id.tv_lacation_name, jobList.getDistrictName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobList.getStartTime(), jobList.getEndTime()));
                // Straight-line distance from the stored user position to the job's work location,
                // shown as the raw value with "km" appended.
                holder.setText(R.id.tv_work_distance, String.valueOf(AMapUtil.calculateLineDistance(latitude, longitude, jobList.getWalatitude(), jobList.getWalongitude())) + "km");
                // Type 1 and any unknown type show the salary with one decimal and hide the
                // approximate marker. Type 2 shows the marker and no decimals. Type 3 shows both
                // bounds with no decimals, joined by "~", for example low 100 and high 200 as
                // "100~200".
                switch (jobList.getPriceTypes()) {  //价格类型
                    case 1: //明确
                        holder.setViewVisiable(false, R.id.tv_salary_top);  //隐藏约
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobList.getSalary(), 1));    //设置薪资
                        break;
                    case 2: //约
                        holder.setViewVisiable(true, R.id.tv_salary_top);   //显示约
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobList.getSalary(), 0));    //设置薪资
                        break;
                    case 3: //范围
                        holder.setViewVisiable(false, R.id.tv_salary_top);  //隐藏约
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobList.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(jobList.getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false, R.id.tv_salary_top);  //隐藏约
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobList.getSalary(), 1));    //设置薪资
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(jobList.getSalaryType()));    //薪资类型
                holder.setText(R.id.tv_salary_type, jobList.getSalaryRemark());   //薪资结算方式
                HotSearchlowLayout labelview = holder.getView(R.id.li_layout_label);    //设置标签
                List<JobListModel.JobListBean.TagsBean> tags = jobList.getTags();
                // A null or empty tag list hides the label row. Rows are recycled, so visibility
                // is set in both branches; otherwise a reused row would keep the previous job's
                // labels.
                if (tags != null && tags.size() != 0) {    //是否需要显示标签
                    holder.setViewVisiable(true, R.id.li_layout_label);
                    labelview.addViewFromT(context, tags);
                } else {
                    holder.setViewVisiable(false, R.id.li_layout_label);
                }
            }
        };
        // Records a click trigger for the high-salary entry, then passes the tapped job's id and
        // title as "jobId" and "jobName" to the detail screen.
        mJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //添加埋点
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.CHOME_HIGH_JOB));
                Bundle bundle = new Bundle();
                bundle.putLong("jobId", mJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", mJobListAdapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }
            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        mLvSerach.setAdapter(mJobListAdapter);
    }

    private void initClick() {
        mLJob.setOnClickListener(this);
        mLNearby.setOnClickListener(this);
        mLAccount.setOnClickListener(this);
        mLSex.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each filter tab opens its own presenter picker: job type, nearby area, settlement method
        // and sex.
        int id = view.getId();
        if (id == R.id.ll_job) {
            filterPresenter.getFindJobType();
        }
        if (id == R.id.ll_nearby) {
            filterPresenter.showJobAreaLable();
        }
        if (id == R.id.ll_account) {
            filterPresenter.getFindSalaryRemark();
        }
        if (id == R.id.ll_sex) {
            filterPresenter.showSexSelect();
        }
    }

    private void initView() {
        mLlayoutLable = findViewById(R.id.llayout_lable);
        mTvJob = findViewById(R.id.tv_job);
        mIvJob = findViewById(R.id.iv_job);
        mTvNearby = findViewById(R.id.tv_nearby);
        mIvNearby = findViewById(R.id.iv_nearby);
        mTvAccount = findViewById(R.id.tv_account);
        mIvAccount = findViewById(R.id.iv_account);
        mTvSex = findViewById(R.id.tv_sex);
        mIvSex = findViewById(R.id.iv_sex);
        mLvSerach = findViewById(R.id.lv_serach);
        mLJob = findViewById(R.id.ll_job);
        mLNearby = findViewById(R.id.ll_nearby);
        mLAccount = findViewById(R.id.ll_account);
        mLSex = findViewById(R.id.ll_sex);
    }

    /**
     * No fragment is hosted here, hence a null first fragment and a 0 container id.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Creates the presenter and attaches this activity as its view; unregisterBus detaches it only
     * if it was created.
     */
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

    @Override
    public void fail(String errorInfo) {
        mLvSerach.loadComplete();
        if ("gg".equalsIgnoreCase(errorInfo)) {
            ToastUtils.showLongToast(context, "加载失败,请重试!");
        } else {
            ToastUtils.showLongToast(context, errorInfo);
        }
    }

    @Override
    public void updateList(JobListModel jobListModel, int page) {
        this.page = page;
        mLvSerach.loadComplete();
        if (mIsrefresh || mJobListAdapter.getmLists().size() > pageSize * page) {
            mJobListAdapter.replaceAll(jobListModel.getJobList());
        } else {
            mJobListAdapter.addAll(jobListModel.getJobList());
        }
        Logger.d("获取到了数据条数：" + jobListModel.getJobList().size() + "总共条数：" + mJobListAdapter.getmLists().size());
    }

    @Override
    public List<FilterViewModel> getFilterViewArray() {
        List<FilterViewModel> filterViews = new ArrayList<>();
        filterViews.add(new FilterViewModel(0, mTvJob, mIvJob));
        filterViews.add(new FilterViewModel(1, mTvNearby, mIvNearby));
        filterViews.add(new FilterViewModel(2, mTvAccount, mIvAccount));
        filterViews.add(new FilterViewModel(3, mTvSex, mIvSex));
        return filterViews;
    }

    @Override
    public View[] getHeightExcludeView() {
        return new View[]{titleContentView, mLlayoutLable};
    }

    @Override
    public View getLableTopView() {
        return mLlayoutLable;
    }

    @Override
    public String getCityName() {
        // Falls back to a fixed default city name when the app location has none.
        return App.appLocation.getCityName() != null ? App.appLocation.getCityName() : "上海市";

    }

    @Override
    public void locationResult(LocationModel location) {
        // The assignments store the fix for the row distances before the same values are handed to
        // the presenter; the first page is then loaded.
        filterPresenter.setLatAndLon(latitude = location.getLat(), longitude = location.getLon());
        initListData();
    }

    @Override
    public void locationFail() {
        showToast("获取定位信息失败");
        initListData();
    }
}
