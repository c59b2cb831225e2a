/*
 * Shows job search results for a keyword and lets the user narrow them by job type, area, salary
 * and sex. onCreate binds the views, reads the launch bundle and starts location. The location
 * callback that fires then sends the first request through FilterPresenter, which answers through
 * updateList or fail. Pull-to-refresh, load-more and the keyboard's send or Enter key each send
 * another request. They share the page counter and the mIsrefresh flag, which decide whether
 * updateList replaces or appends rows. The filter bars open presenter pickers, and tapping a row
 * logs a trigger and opens the job detail screen.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelvinia.meikejob_common.model.SearchListModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页搜索的页面
 */
public class PSearchListActivity extends NormalStatusBarActivity implements View.OnClickListener, FilterContact.FilterView, LocationContact.View {
    private EditText mEdtSearchJob;//搜索框中的编辑框
    private TextView mTvCanle, mTvJob, mTvAccount, mTvSex, mTvNearby;//取消按钮，兼职，薪资，性别，地点
    private ImageView mIvJob, mIvAccount, mIvSex, mIvNearby;//兼职，薪资，性别，地点箭头
    private LinearLayout mLJob, mLAccount, mLSex, mLNearby;//兼职，薪资，性别，地点,修饰按钮
    private AppRecyclerView mLvSerach;
    private String searchstr;//传递过来的字符串，可修改的值
    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> mJobListAdapter;
    private List<JobListModel.JobListBean> mJoblist;

    private FilterPresenter filterPresenter;
    /**
     * Index of the last loaded page. updateList sets it from the presenter's reply, and refresh
     * and new searches reset it to 0.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * True when the next reply should replace the list (refresh or a keyboard search) and false
     * for load-more. It starts false, so the first load appends to the still-empty list.
     */
    private boolean mIsrefresh;

    /**
     * Device coordinates used for each row's distance and handed to the presenter. They stay 0.0
     * until locationResult sets them.
     */
    private double longitude;
    private double latitude;

    private boolean isLooker = false; //是不是伯乐进入的
    private LinearLayout ll_title;
    private LinearLayout mLlayoutLable;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_psearch_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        initView();
        initData();
        initClick();
    }

    /**
     * 描述：初始化list的数据，请求数据
     */
    private void initListData() {
        // Any progress dialog is dismissed before the first request is sent.
        dismissProgress();
        filterPresenter.setHotStr(searchstr);
        // The city id is joined with an empty string to make the String the presenter takes.
        filterPresenter.setCityId(App.appLocation.getAppCityId() + "");
        // this.page is still 0 here, so this fetches the first page with the current filter model.
        filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), this.page, this.pageSize);
    }

    /**
     * 描述：初始化数据
     */
    private void initData() {
        // The text, image and number passed here are shown when the list has no rows.
        mLvSerach.fastSetEmptyView("找不到你要的结果", R.mipmap.empty_no_result, 30);//设置空界面
        mLvSerach.setLoadingListener(new XRecyclerView.LoadingListener() {//设置刷新加载数据
            @Override
            public void onRefresh() {
                mIsrefresh = true;
                // Refresh restarts from page 0, and mIsrefresh makes updateList replace the old
                // rows.
                page = 0;
                filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize);
            }

            @Override
            public void onLoadMore() {
                mIsrefresh = false;
                // Asks for the next page; updateList sets page from the page the presenter returns.
                filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page + 1, pageSize);
            }
        });
        // Without a launch bundle, searchstr stays null and the edit box stays empty. initListData
        // then passes that null as the hot string.
        if (getData() != null) {
            searchstr = getData().getString("searchstr");
            isLooker = getData().getBoolean("isLooker", false);
            mEdtSearchJob.setText(searchstr);
        }
        filterPresenter.initData();
        // The first list request waits for this. Both locationResult and locationFail call
        // initListData.
        locationPresenter.startAppLocation();
        mJoblist = new ArrayList<>();
        mJobListAdapter = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(mJoblist, context, R.layout.item_job_list_home) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobListBean = mJoblist.get(position);
                holder.setImageByUrl(context, R.id.imgv_type, JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title, jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, jobListBean.getDistrictName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobListBean.getStartTime(), jobListBean.getEndTime()));
                // The distance is measured from the device coordinates to the job's coordinates,
                // and "km" is added to the text. After locationFail the device coordinates can
                // still be 0.0.
                holder.setText(R.id.tv_work_distance, String.valueOf(AMapUtil.calculateLineDistance(latitude, longitude,
                        jobListBean.getWalatitude(), jobListBean.getWalongitude())) + "km");
                holder.setText(R.id.tv_salary_num, jobListBean.getSalary() + "");
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(jobListBean.getSalaryType()));
                holder.setText(R.id.tv_salary_type, jobListBean.getSalaryRemark());
                HotSearchlowLayout labelview = holder.getView(R.id.li_layout_label);
                List<JobListModel.JobListBean.TagsBean> tags = jobListBean.getTags();
                // The label row is hidden when a job has no tags and filled from the tags
                // otherwise.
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
                //记录用户点击兼职请求，触发器
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.CHOME_SEARCH, filterPresenter.getKeywords()));
                Bundle bundle = new Bundle();
                // The id and title of the clicked row are read from the adapter's list and passed
                // to the detail screen.
                bundle.putLong("jobId", mJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", mJobListAdapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mLvSerach.setAdapter(mJobListAdapter);
    }

    private void initClick() {
        mTvCanle.setOnClickListener(this);
        mLJob.setOnClickListener(this);
        mLNearby.setOnClickListener(this);
        mLAccount.setOnClickListener(this);
        mLSex.setOnClickListener(this);
        mEdtSearchJob.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions can arrive with a null KeyEvent, so the Enter check guards against
                // null. Keyboard actions other than send or Enter fall through and return false.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // This local variable hides the field of the same name. The presenter gets the
                    // new text, while the field keeps the string from the launch bundle.
                    String searchstr = EdtUtil.getEdtText(mEdtSearchJob);
                    if (TextUtils.isEmpty(searchstr)) {
                        // An empty query only shows a toast and returns false, so no request is
                        // sent and nothing is saved.
                        ToastUtils.showShortToast(getApplicationContext(), "您还没有输入要搜索的内容哦");
                    } else {
                        filterPresenter.setHotStr(searchstr);
                        filterPresenter.setCityId(App.appLocation.getAppCityId() + "");
                        mIsrefresh = true;
                        page = 0;
                        filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize);
                        //保存搜索记录
                        saveSearchHistory(searchstr);
                        mEdtSearchJob.clearFocus();
                        //关闭软件盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdtSearchJob.getWindowToken(), 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each branch compares against a different id, so at most one action runs per click.
        int viewId = view.getId();
        if (viewId == R.id.tv_canle) {
            finish();
        }
        if (viewId == R.id.ll_job) {
            filterPresenter.getFindJobType();
        }
        if (viewId == R.id.ll_nearby) {
            filterPresenter.showJobAreaLable();
        }
        if (viewId == R.id.ll_account) {
            filterPresenter.getFindSalaryRemark();
        }
        if (viewId == R.id.ll_sex) {
            filterPresenter.showSexSelect();
        }
    }

    private void initView() {
        ll_title = (LinearLayout) findViewById(R.id.li_serach_title);
        mEdtSearchJob = (EditText) findViewById(R.id.edt_search_job);
        mTvCanle = (TextView) findViewById(R.id.tv_canle);
        mLlayoutLable = (LinearLayout) findViewById(R.id.llayout_lable);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mIvJob = (ImageView) findViewById(R.id.iv_job);
        mTvNearby = (TextView) findViewById(R.id.tv_nearby);
        mIvNearby = (ImageView) findViewById(R.id.iv_nearby);
        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mIvAccount = (ImageView) findViewById(R.id.iv_account);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mIvSex = (ImageView) findViewById(R.id.iv_sex);
        mLvSerach = (AppRecyclerView) findViewById(R.id.lv_serach);
        mLJob = (LinearLayout) findViewById(R.id.ll_job);
        mLNearby = (LinearLayout) findViewById(R.id.ll_nearby);
        mLAccount = (LinearLayout) findViewById(R.id.ll_account);
        mLSex = (LinearLayout) findViewById(R.id.ll_sex);
    }

    /**
     * 描述：保存搜索字符串到数据库中
     *
     * @param keyWords 搜索关键字
     */
    private void saveSearchHistory(String keyWords) {
        SearchListModel searchListModel = new SearchListModel();
        searchListModel.setHistoryname(keyWords);
        searchListModel.setHistorytime(System.currentTimeMillis());
        // All stored history rows are loaded so their names can be compared with the new keyword.
        List<SearchListModel> searchListModels = mkOrm.INSTANCE.queryAll(SearchListModel.class);
        List mList = new ArrayList<>();
        if(searchListModels != null && searchListModels.size() != 0) {
            for (int i = 0; i < searchListModels.size(); i++) {
                mList.add(searchListModels.get(i).getHistoryname());
            }
        }
        // The comparison is exact. A keyword already in history is not saved again, and its stored
        // time is not updated.
        if(!mList.contains(keyWords))
            mkOrm.INSTANCE.save(searchListModel);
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
        // initData, initListData and the click handlers all call filterPresenter, so it must be
        // created and attached before they run.
        filterPresenter = new FilterPresenter();
        filterPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (filterPresenter != null) {
            // The null check covers the case where registerBus never created the presenter.
            filterPresenter.detachView();
        }
    }

    @Override
    public void fail(String msg) {
        Logger.e(msg);
        // Ends the list's pending refresh or load state even when the request fails.
        mLvSerach.loadComplete();
        // The "gg" message gets a generic retry toast. Any other message is shown as it is.
        if ("gg".equalsIgnoreCase(msg)) {
            ToastUtils.showLongToast(context, "加载失败,请重试!");
        } else {
            ToastUtils.showLongToast(context, msg);
        }
    }

    @Override
    public void updateList(JobListModel entity, int page) {
        // The page number comes from the presenter's reply, not from the value that was requested.
        this.page = page;
        mLvSerach.loadComplete();
        // The list is replaced on refresh, or when it already holds more rows than pageSize times
        // the returned page. With pageSize 10, page 1 arriving after 10 rows gives 10 > 10, which
        // is false, so the rows are appended. Page 0 arriving while 10 rows are shown gives 10 >
        // 0, so the rows are replaced.
        if (mIsrefresh || mJobListAdapter.getmLists().size() > pageSize * this.page) {
            mJobListAdapter.replaceAll(entity.getJobList());
        } else {
            mJobListAdapter.addAll(entity.getJobList());
        }
        // Logs the size of this batch and the adapter's new total.
        Logger.d("获取到了数据条数：" + entity.getJobList().size() + "总共条数：" + mJobListAdapter.getmLists().size());
    }

    @Override
    public List<FilterViewModel> getFilterViewArray() {
        // A new list is built on each call, and each filter bar is paired with its text and arrow
        // views. The indices are 0 job type, 1 area, 2 salary and 3 sex.
        List<FilterViewModel> filters = new ArrayList<FilterViewModel>();
        filters.add(new FilterViewModel(0, mTvJob, mIvJob));
        filters.add(new FilterViewModel(1, mTvNearby, mIvNearby));
        filters.add(new FilterViewModel(2, mTvAccount, mIvAccount));
        filters.add(new FilterViewModel(3, mTvSex, mIvSex));
        return filters;
    }

    @Override
    public View[] getHeightExcludeView() {
        // Returns the title bar and the filter label bar.
        return new View[]{ll_title, mLlayoutLable};
    }

    @Override
    public View getLableTopView() {
        // The filter label bar is returned as the top view for the filter labels.
        return mLlayoutLable;
    }

    @Override
    public String getCityName() {
        // Falls back to 上海市 when the app location has no city name yet.
        return App.appLocation.getCityName() != null ? App.appLocation.getCityName() : "上海市";
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        latitude = locationModel.getLat();
        longitude = locationModel.getLon();
        // The presenter receives the coordinates before the list request, so the request can use
        // them.
        filterPresenter.setLatAndLon(latitude, longitude);
        initListData();
    }

    @Override
    public void locationFail() {
        showToast("获取定位信息失败");
        // The list still loads after a failed location. Coordinates keep their previous values, or
        // 0.0 if none arrived.
        initListData();
    }
}
