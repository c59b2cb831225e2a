/*
 * Shows the person-side home screen: a rotating banner, shortcut entries, four filter tabs and a
 * paged job list with pull-to-refresh and load-more. registerBus creates the presenters, then
 * initView starts location, and locationResult or locationFail calls initListData. initListData
 * copies the app's current city and coordinates into FilterPresenter and requests page 0.
 * FilterPresenter answers through updateList or fail, which stop the refresh animations and
 * replace or extend the adapter rows, while an adapter observer swaps the list for an empty page
 * when it has no items. A Timer posts to mHandler every three seconds to advance the banner, and a
 * city picked in the city list comes back through onActivityResult into resetData.
 */
package com.lannotec.meikejob_view_person.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAStickyNavLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.citypage.citylist.PCityListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.banner.ScaleTransformer;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.banner.adaper.PBannerAdapter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceJobIndexActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.filter.FilterContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.filter.FilterPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.PJobApplyActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.MkShowActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.nerandfat.PFatSalaryListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.nerandfat.PNearbyListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.schoolleader.SchoolLeaderActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob.PSearchJobActivity;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressContact;
import com.pelvinia.meikejob_common.common.address.CheckLocalAddressPresent;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.common.section.SectionContact;
import com.pelvinia.meikejob_common.common.section.SectionPresenter;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.FilterViewModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.GetFindFloatingAdModel;
import com.pelvinia.meikejob_common.model.GetFindSectionContentModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.picture.lib.tools.StringUtils;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;
import com.pelvinia.meikejob_common.view.x5web.WebParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 第一个Fragment
 */

public class PersonFirstFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, CheckLocalAddressContact.View, FilterContact.FilterView
        , LocationContact.View, SectionContact.View {

    private RecyclerView mLvMian;
    private BGARefreshLayout mRefreshMain;
    private LinearLayout mLayoutContent, mLlayoutLable;
    private RelativeLayout ll_title, rlFaceJob, rlCarJob;

    private ViewPager mViewPager;

    private LocationPresenter locationPresenter;
    private LocationModel locationModel;
    private SectionPresenter sectionPresenter;
    private FilterPresenter filterPresenter;
    /**
     * Zero-based index of the last page requested. Pull-to-refresh and initListData reset it to 0,
     * load-more increments it before requesting, fail steps it back after a failed load-more, and
     * updateList overwrites it with the page the presenter reports.
     */
    private int page = 0;
    /**
     * City id sent to the job filter. 73 is only the starting value until initListData reads
     * App.appLocation or the city list returns another id.
     */
    private int cityId = 73;
    /**
     * Rows per page. updateList also uses it to decide whether an incoming page is appended or
     * replaces the list.
     */
    private int pageSize = 10;
    /**
     * True when the next updateList should replace the whole list (initial load and
     * pull-to-refresh). It is set false when a load-more starts.
     */
    private boolean mIsrefresh;
    /**
     * Set while a load-more request is pending, so fail knows to roll page back and updateList can
     * clear it.
     */
    private boolean mIsLoadingMore;

    private List<JobListModel.JobListBean> mJoblist;
    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> mJobListAdapter;//数据适配器

    /**
     * Message code the banner timer sends to mHandler to move the ViewPager one page forward.
     */
    public static final int BANNAR_MESSAGE = 10086;
    /**
     * Coordinates used for each row's distance and passed to the filter. They stay 0.0 until a
     * location result supplies values.
     */
    private double longitude;
    private double latitude;

    private CheckLocalAddressPresent checkLocalAddressPresent;

    private PersonHomeActivity parentActvity;
    private View view_empty;
    /**
     * Observer that re-runs showEmptyView on whole-data changes. It is kept as a field so the same
     * instance can later be unregistered from the adapter.
     */
    private EmptyAdapterDataObserver mEmptyDataObserver;
    private BGAStickyNavLayout mLayoutSticky;

    private TextView mTvCity, mTvSearch, mEdtSearchPost;
    private ImageView mImgvCityIcon;
    private ImageView mImgvSearchJobIcon;
    private LinearLayout mLJob, mLNearby, mLAccount, mLSex;
    private TextView mTvJob, mTvNearby, mTvAccount, mTvSex;
    private ImageView mIvJob, mIvNearby, mIvAccount, mIvSex;
    /**
     * True while the banner is being dragged or is settling, so the auto-advance tick skips that
     * step instead of moving the page under the user's finger.
     */
    private boolean mIsVpDrag;
    /**
     * Created in initData, scheduled in setHomeBanner and cancelled in unregisterBus.
     */
    private Timer mTimer;
    private boolean isBackFromCityList = true;//为true时下拉刷新会重新定位，切换城市后置为false
    private TextView tv_near_job, tv_high_salary, tv_high_post, tv_mk_life, tv_intern_car, tv_brand_show;

    /**
     * The float ad dialog is built on the first showFloatDialog call and then reused. dataBean
     * holds the ad data that its image click handler reads.
     */
    private AppAlertDialog floatDialog;
    private View floatDialogView;
    private GetFindFloatingAdModel.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.person_fragment_first;
    }


    /**
     * Relies on registerBus having already created the presenters, because this method uses
     * locationPresenter and initData uses sectionPresenter and filterPresenter. The job list
     * itself is loaded from the location callbacks, not directly here.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        initVw(view);
        locationPresenter.startAppLocation();
        initData();
        initClick();
    }

    private void initClick() {
        mTvCity.setOnClickListener(this);
        mImgvCityIcon.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mImgvSearchJobIcon.setOnClickListener(this);
        mEdtSearchPost.setOnClickListener(this);
        mLJob.setOnClickListener(this);
        mLNearby.setOnClickListener(this);
        mLAccount.setOnClickListener(this);
        mLSex.setOnClickListener(this);

    }

    private void initVw(View view) {
        //空页面设置
        view_empty = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.common_empty_page, null);
        ll_title = view.findViewById(R.id.ll_title);
        mTvCity = view.findViewById(R.id.tv_city);
        mImgvCityIcon = view.findViewById(R.id.imgv_city_icon);
        mTvSearch = view.findViewById(R.id.tv_search_job);
        mImgvSearchJobIcon = view.findViewById(R.id.imgv_search_job_icon);
        mEdtSearchPost = view.findViewById(R.id.tv_search_post);

        mViewPager = (ViewPager) view.findViewById(R.id.banner_person_first_fragment);
        mRefreshMain = view.findViewById(R.id.refresh_main);
        mLvMian = view.findViewById(R.id.lv_mian);
        mLlayoutLable = view.findViewById(R.id.llayout_lable);
        mLJob = view.findViewById(R.id.ll_job);
        mTvJob = view.findViewById(R.id.tv_job);
        mIvJob = view.findViewById(R.id.iv_job);
        mLNearby = view.findViewById(R.id.ll_nearby);
        mIvNearby = view.findViewById(R.id.iv_nearby);
        mTvNearby = view.findViewById(R.id.tv_nearby);
        mLAccount = view.findViewById(R.id.ll_account);
        mIvAccount = view.findViewById(R.id.iv_account);
        mTvAccount = view.findViewById(R.id.tv_account);
        mLSex = view.findViewById(R.id.ll_sex);
        mIvSex = view.findViewById(R.id.iv_sex);
        mTvSex = view.findViewById(R.id.tv_sex);
        rlFaceJob = view.findViewById(R.id.rl_face_job);
        rlCarJob = view.findViewById(R.id.rl_car_job);

        mLayoutSticky = view.findViewById(R.id.layout_sticky);
        mLayoutContent = view.findViewById(R.id.layout_content);

        // These shortcut entries use this fragment as click listener, and onClick dispatches on
        // their ids.
        view.findViewById(R.id.tv_near_job).setOnClickListener(this);
        view.findViewById(R.id.tv_high_salary).setOnClickListener(this);
        view.findViewById(R.id.tv_high_post).setOnClickListener(this);
        view.findViewById(R.id.tv_mk_life).setOnClickListener(this);
        view.findViewById(R.id.tv_intern_car).setOnClickListener(this);
        view.findViewById(R.id.tv_brand_show).setOnClickListener(this);
        tv_near_job = view.findViewById(R.id.tv_near_job);
        tv_high_salary = view.findViewById(R.id.tv_high_salary);
        tv_high_post = view.findViewById(R.id.tv_high_post);
        tv_mk_life = view.findViewById(R.id.tv_mk_life);
        tv_intern_car = view.findViewById(R.id.tv_intern_car);
        tv_brand_show = view.findViewById(R.id.tv_brand_show);


        // While TimeUtils.getNewYearTime reports true, five shortcut icons get festive drawables.
        // The intern-car entry keeps its normal icon.
        if (TimeUtils.getNewYearTime()) {
            Drawable drawable_a = ContextCompat.getDrawable(getContext(), R.mipmap.iv_new_year_c);
            StringUtils.modifyTextViewDrawable(tv_near_job, drawable_a, 1);    //新年福利
            Drawable drawable_b = ContextCompat.getDrawable(getContext(), R.mipmap.iv_new_year_d);
            StringUtils.modifyTextViewDrawable(tv_high_salary, drawable_b, 1); //高工资
            Drawable drawable_c = ContextCompat.getDrawable(getContext(), R.mipmap.iv_new_year_e);
            StringUtils.modifyTextViewDrawable(tv_high_post, drawable_c, 1);   //财神驾到
            Drawable drawable_d = ContextCompat.getDrawable(getContext(), R.mipmap.iv_new_year_b);
            StringUtils.modifyTextViewDrawable(tv_mk_life, drawable_d, 1);  //美克生活
            Drawable drawable_e = ContextCompat.getDrawable(getContext(), R.mipmap.iv_new_year_a);
            StringUtils.modifyTextViewDrawable(tv_brand_show, drawable_e, 1);  //美克秀
        }

        rlFaceJob.setOnClickListener(this);
        rlCarJob.setOnClickListener(this);
        // Pull-to-refresh and load-more then arrive in onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshMain.setDelegate(this);
        mRefreshMain.setRefreshViewHolder(ConfigUtils.getBGANormalRefreshViewHolder(getHoldingActivity()));
        // The empty page text and image are set once here, and configEmptyView always hides its
        // button.
        configEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

    }

    /**
     * Requests the float ad and banner content, builds the job adapter over mJoblist and installs
     * it through setEmptyAdapter. mTimer is created before the banner request because
     * setHomeBanner schedules its ticks on it.
     */
    private void initData() {
        // The host must be PersonHomeActivity, or this cast throws.
        parentActvity = (PersonHomeActivity) getHoldingActivity();
        sectionPresenter.getFindFloatingAd();//请求漂浮广告
        mTimer = new Timer();
        //获取焦点图
        sectionPresenter.getFindSectionContent();
        mViewPager.setPageTransformer(false, new ScaleTransformer());
        filterPresenter.initData();
        mLvMian.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        mJoblist = new ArrayList<>();
        // Rows are bound from mJoblist by position, using the item_job_list_home layout.
        mJobListAdapter = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(mJoblist, getHoldingActivity(), R.layout.item_job_list_home) {

            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobListBean = mJoblist.get(position);
                holder.setImageByUrl(getHoldingActivity(), R.id.imgv_type, JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title, jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, jobListBean.getDistrictName());
                // Work time text is built from both the start and the end time of the job.
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobListBean.getStartTime(), jobListBean.getEndTime()));
                // Distance runs from this fragment's latitude and longitude to the job's
                // coordinates and gets a "km" suffix. Before any location arrives both are 0.0, so
                // the value is measured from that point.
                holder.setText(R.id.tv_work_distance, String.valueOf(AMapUtil.calculateLineDistance(latitude
                        , longitude
                        , jobListBean.getWalatitude()
                        , jobListBean.getWalongitude())) + "km");
                // priceTypes picks the salary format. Type 1 and any unknown value show one
                // decimal place and hide tv_salary_top. Type 2 shows no decimals and reveals
                // tv_salary_top. Type 3 shows low and high salary, each with no decimals, joined
                // by a tilde.
                switch (jobListBean.getPriceTypes()) {
                    case 1:
                    default:
                        holder.setViewVisiable(false,R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 1));
                        break;
                    case 2:
                        holder.setViewVisiable(true,R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 0));
                        break;
                    case 3:
                        holder.setViewVisiable(false,R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(jobListBean.getHighSalary(), 0));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(jobListBean.getSalaryType()));
                // The divider is shown only when the job has a salary remark.
                holder.setViewVisiable(!EmptyUtils.isEmpty(jobListBean.getSalaryRemark()), R.id.v_line);
                holder.setText(R.id.tv_salary_type, CommonUtils.getNoEmptyStr(jobListBean.getSalaryRemark()));

                //获取标签父控件
                HotSearchlowLayout labelview = holder.getView(R.id.li_layout_label);
                List<JobListModel.JobListBean.TagsBean> tags = jobListBean.getTags();
                // Rows without tags hide the label container. Views are recycled, so visibility is
                // set in both branches; otherwise a tagless row could keep showing a previous
                // row's labels.
                if (tags == null || tags.size() == 0) {
                    holder.setViewVisiable(false, R.id.li_layout_label);
                } else {
                    holder.setViewVisiable(true, R.id.li_layout_label);
                    labelview.addViewFromT(getHoldingActivity(), tags);
                }


            }
        };
        // A row click records a job trigger and a click event, then opens the job detail screen.
        mJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.CHOME_JOB));
                // The click event gets the job id and the 1-based position, e.g. the third row
                // reports 3.
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_JOB, mJobListAdapter.getmLists().get(position).getId(), position + 1);

                Bundle bundle = new Bundle();
                bundle.putLong("jobId", mJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", mJobListAdapter.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        setEmptyAdapter(mJobListAdapter);
    }

    /**
     * RxBus handler for "UPDATE_LOCATION": resets the city label, filters and list through
     * resetData. The event's LocationModel is not read.
     */
    @Subscribe(tags = {@Tag("UPDATE_LOCATION")})
    public void updateLocation(LocationModel locationModel) {
        resetData();
    }

    /**
     * Moves the empty-state observer from any previous adapter to the new one, so it stays
     * registered on at most one adapter. showEmptyView runs once right away because registering
     * does not report the current item count. A null adapter only detaches the observer and leaves
     * the old adapter set.
     */
    public void setEmptyAdapter(RecyclerView.Adapter adapter) {
        if (mEmptyDataObserver == null) {
            mEmptyDataObserver = new EmptyAdapterDataObserver();
        }
        final RecyclerView.Adapter oldAdapter = mLvMian.getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mEmptyDataObserver);
        }
        if (adapter != null) {
            mLvMian.setAdapter(adapter);
            showEmptyView();
            adapter.registerAdapterDataObserver(mEmptyDataObserver);
        }
    }

    /**
     * Reached from both location callbacks. The try/catch absorbs a failure to read
     * App.appLocation and leaves the previous cityId and label. Coordinates change only when a
     * location was received, so after locationFail the last values (0.0 at first) are sent.
     */
    public void initListData() {
        dismissProgress();
        try {
            cityId = App.appLocation.getAppCityId();
            mTvCity.setText(App.appLocation.getCityName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationModel != null) {
            latitude = locationModel.getLat();
            longitude = locationModel.getLon();
        }
        filterPresenter.setLatAndLon(latitude, longitude);
        filterPresenter.setCityId("" + cityId);
        // Marks this load as a refresh so updateList replaces the rows instead of appending.
        mIsrefresh = true;
        mIsLoadingMore = false;
        page = 0;
        filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize, false);
    }

    /**
     * Installs the banner adapter, tracks drag state and starts auto-advance: the first tick comes
     * after 3000 ms, then one every 3000 ms. The timer thread must not touch views, so it only
     * posts BANNAR_MESSAGE to mHandler.
     */
    @Override
    public void setHomeBanner(GetFindSectionContentModel homeBanner) {
        List<GetFindSectionContentModel.DataBean> sectionList = homeBanner.getData();
        PBannerAdapter pBannerAdapter = new PBannerAdapter(getActivity(), sectionList);
        // Keeps three pages on each side of the current one attached instead of recreating them
        // while auto-advancing.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pBannerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle state (dragging or settling) pauses the auto-advance step in
                // mHandler.
                mIsVpDrag = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        //从中间位置开始，便于向两侧循环滑动
        mViewPager.setCurrentItem(5000);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(BANNAR_MESSAGE);
            }
        }, 3000, 3000);
    }

    /**
     * Creates and attaches all four presenters. This must run before initView, which uses
     * locationPresenter, sectionPresenter and filterPresenter. unregisterBus detaches the same
     * four.
     */
    @Override
    protected void registerBus() {
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);
        checkLocalAddressPresent = new CheckLocalAddressPresent(this);
        checkLocalAddressPresent.attachView(this);
        filterPresenter = new FilterPresenter();
        filterPresenter.attachView(this);
        sectionPresenter = new SectionPresenter();
        sectionPresenter.attachView(this);
    }

    /**
     * Stops the banner timer, detaches each presenter from this view and removes the empty-state
     * observer from the adapter currently on the list.
     */
    @Override
    protected void unregisterBus() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (checkLocalAddressPresent != null) {
            checkLocalAddressPresent.detachView();
        }
        if (filterPresenter != null) {
            filterPresenter.detachView();
        }
        if (locationPresenter != null) {
            locationPresenter.detachView();
        }
        if (sectionPresenter != null) {
            sectionPresenter.detachView();
        }
        RecyclerView.Adapter oldAdapter = mLvMian.getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mEmptyDataObserver);
        }
    }

    /**
     * Indices 0 to 3 pair each filter tab's label with its icon, in the order job, nearby, account
     * and sex. This matches the onClick branches for ll_job, ll_nearby, ll_account and ll_sex.
     */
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
        return new View[]{ll_title, mLlayoutLable, ((PersonHomeActivity) getHoldingActivity()).getRgTab()};
    }

    @Override
    public View getLableTopView() {
        return mLlayoutLable;
    }

    /**
     * The city name given to the presenter is the trimmed text of the city label, so it reflects
     * the last value set on that label.
     */
    @Override
    public String getCityName() {
        return mTvCity.getText().toString().trim();
    }

    /**
     * Scrolls the sticky layout by the header content's full height so the filter row reaches the
     * top before a filter dropdown opens. For example, a 600 px header scrolls 600 px; a height of
     * 0, before layout, scrolls nothing.
     */
    public void viewScrollTo() {
        int mLayoutContentHeight = mLayoutContent.getHeight();
        mLayoutSticky.scrollBy(0, mLayoutContentHeight);
    }

    /**
     * Result code 1 means the city list returned a choice in the "cityname" and "cityid" extras; a
     * missing id becomes 0. Any other result, from any activity this fragment started, sets
     * isBackFromCityList to true so the next pull-to-refresh locates again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            //切换城市
            String cityname = data.getStringExtra("cityname");
            cityId = data.getIntExtra("cityid", 0);
            if (App.appLocation != null) {
                locationPresenter.updateAppLocation(cityId, cityname);
                resetData();
            }
        }else {
            isBackFromCityList = true;
        }
    }

    /**
     * Turns off relocation on refresh so the chosen city is not replaced by a new location. It
     * then updates the label, clears the filters for the app's current city and starts the
     * refresh, whose delegate callback fetches page 0.
     */
    private void resetData() {
        isBackFromCityList = false;
        mTvCity.setText(App.appLocation.getCityName());
        filterPresenter.clearAllByCityId("" + App.appLocation.getAppCityId());
        mRefreshMain.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_city) {
            // Only the text label sends a click event with the city name; the icon opens the same
            // list without one.
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_CITY, mTvCity.getText().toString().trim());
            // Request code 1 here; onActivityResult checks the result code, not the request code.
            goToActivityForResult(PCityListActivity.class, 1);

        } else if (i == R.id.imgv_city_icon) {
            goToActivityForResult(PCityListActivity.class, 1);

        } else if (i == R.id.tv_search_job || i == R.id.imgv_search_job_icon) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_SEARCH);
            goToActivity(PSearchJobActivity.class);

        } else if (i == R.id.tv_search_post) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_JOB_APPLAY);
            // Job applications require a stored account. Without one a login dialog opens and
            // navigation stops.
            if (!AppSPUtils.isExitAccountInfo()) {
                new LoginDialog(getHoldingActivity()).show();
                return;
            }
            goToActivity(PJobApplyActivity.class);

        } else if (i == R.id.tv_near_job) { //首页 > 附近兼职
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_NEAR_JOB);
            goToActivity(PNearbyListActivity.class);

        } else if (i == R.id.tv_high_salary) {//首页 > 高工资
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_HIGH_JOB);
            goToActivity(PFatSalaryListActivity.class);

        } else if (i == R.id.tv_high_post) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_CTSCORE);
            Bundle bundle = new Bundle();
            // The post list is opened with listType 2 and the current cityId.
            bundle.putInt("listType", 2);
            bundle.putInt("cityId", cityId);
            goToActivity(PostListActivity.class, bundle);

        } else if (i == R.id.tv_mk_life) {//首页 > 美克生活
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_SCHOOL_LIFE);
            Bundle bundle = new Bundle();
            bundle.putString(WebParams.url, UrlManager.getCampusLifeUrl());
            goToActivity(BaseX5WebViewActivity.class, bundle);

        } else if (i == R.id.rl_car_job || i == R.id.tv_intern_car) {//首页 > 企业宝马车
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_COMPANY_CAR);
            // The intern-car page URL is built from the received location. Without one, a toast is
            // shown and location is started again so a later tap can succeed.
            if(locationModel != null) {
                Bundle bundle = new Bundle();
                bundle.putString(WebParams.url, UrlManager.getInternCarUrl(locationModel));
                goToActivity(BaseX5WebViewActivity.class,bundle);
            }else {
                showToast("获取您的位置失败，请检查完权限再重试！");
                locationPresenter.startAppLocation();
            }

        } else if (i == R.id.rl_face_job) {//首页 > 刷脸面试
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_FACE);
            Bundle bundle = new Bundle();
            bundle.putInt("cityId", cityId);
            goToActivity(FaceJobIndexActivity.class, bundle);

        } else if (i == R.id.tv_brand_show) {//首页 > 美克秀

            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.CHOME_SHOW);
            // Like the application entry, this page requires a stored account; otherwise the login
            // dialog is shown.
            if (!AppSPUtils.isExitAccountInfo()) {
                new LoginDialog(getHoldingActivity()).show();
                return;
            }
            goToActivity(MkShowActivity.class);

        } else if (i == R.id.ll_job) {
            // Each filter tab first scrolls the filter row to the top, then asks the presenter to
            // load or show its options.
            viewScrollTo();
            filterPresenter.getFindJobType();

        } else if (i == R.id.ll_nearby) {
            viewScrollTo();
            filterPresenter.showJobAreaLable();

        } else if (i == R.id.ll_account) {
            viewScrollTo();
            filterPresenter.getFindSalaryRemark();

        } else if (i == R.id.ll_sex) {
            viewScrollTo();
            filterPresenter.showSexSelect();

        }
    }

    /**
     * Finds the displayed city in the local address store and opens the leader page for the first
     * match. If nothing matches and no provinces are stored, it asks CheckLocalAddressPresent to
     * load them; loadLocalAddressSucess then calls this method again. If provinces exist but the
     * city is still missing, it shows a "not supported" toast.
     */
    private void returnSchool() {
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper.getCityListByNameFromOrm(mTvCity.getText().toString());
        Logger.d("获取到的了该城市：" + cityListBeen.size());
        if (cityListBeen.size() > 0) {

            FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean cityBean = cityListBeen.get(0);
            if (cityBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString(WebParams.url, UrlManager.getSchoolLeaderUrl(cityBean.getId()));
                goToActivity(SchoolLeaderActivity.class, bundle);
            } else {
                showToast("未查找到您当前所在的城市");
            }
        } else {
            if (AddressDataHelper.getProvinceListFromOrm().size() == 0) {
                checkLocalAddressPresent.checkLoacalAddress(1);
            } else {
                showToast("该城市暂不支持校园大使功能");
            }
        }
    }

    /**
     * Shared failure callback for the presenters. After a failed load-more, page is stepped back
     * so the next load-more asks for the same page again: a failed page 2 leaves page at 1, and
     * the next attempt increments it to 2.
     */
    @Override
    public void fail(String message) {
        Logger.e(message);
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            page--;
        }
        // Both animations are ended because the failure may answer either a refresh or a
        // load-more.
        if (mRefreshMain != null) {
            mRefreshMain.endRefreshing();
            mRefreshMain.endLoadingMore();
        }
        // One specific message is replaced by a generic retry toast; any other message is shown as
        // is.
        if ("gg".equalsIgnoreCase(message)) {
            mRefreshMain.endLoadingMore();
            ToastUtils.showLongToast(getHoldingActivity(), "加载失败,请重试!");
        } else {
            ToastUtils.showLongToast(getHoldingActivity(), message);
        }
    }

    /**
     * Without a network it only ends the animation and loads nothing. Otherwise it resets paging
     * to page 0 in refresh mode. It starts location again only when isBackFromCityList is true;
     * locationResult or locationFail then runs initListData, which requests page 0 a second time.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isAvailable(getHoldingActivity())) {
            mIsrefresh = true;
            mIsLoadingMore = false;
            page = 0;
            if(isBackFromCityList && locationPresenter != null) {
                locationPresenter.startAppLocation();
            }
            filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize, false);
        } else {
            ToastUtils.showShortToast(getHoldingActivity(), "网络不可用");
            mRefreshMain.endRefreshing();
        }
    }

    /**
     * Returns true only when a request was actually sent, which tells BGARefreshLayout whether
     * load-more is in progress.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean loadStarted = false;
        if (NetworkUtils.isAvailable(getHoldingActivity())) {
            mIsrefresh = false;
            // The page is incremented before the request; fail undoes this if the request fails.
            page++;
            mIsLoadingMore = true;
            filterPresenter.getAfterFilterJobList(filterPresenter.getJobListFilterModel(), page, pageSize, false);
            loadStarted = true;
        } else {
            ToastUtils.showShortToast(getHoldingActivity(), "网络不可用");
            mRefreshMain.endLoadingMore();
        }
        return loadStarted;
    }

    /**
     * Stores the page the presenter reports and stops both animations. In refresh mode the rows
     * are replaced. Otherwise rows are appended unless the adapter already holds more than
     * pageSize * page rows. For example, with page 1 and 10 rows held, 10 > 10 is false, so rows
     * are appended; with 15 rows held, the list is replaced.
     */
    @Override
    public void updateList(JobListModel jobListModel, int page) {
        this.page = page;
        mIsLoadingMore = false;
        mRefreshMain.endRefreshing();
        mRefreshMain.endLoadingMore();
        if (mIsrefresh || mJobListAdapter.getmLists().size() > pageSize * page) {
            mJobListAdapter.replaceAll(jobListModel.getJobList());
        } else {
            mJobListAdapter.addAll(jobListModel.getJobList());
        }
        Logger.d("获取到了数据条数：" + jobListModel.getJobList().size() + "总共条数：" + mJobListAdapter.getmLists().size());
    }

    @Override
    public void loadLocalAddressSucess(List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean> list) {
        returnSchool();
    }

    /**
     * Stores the location used for row distances and the intern-car URL, then reloads the list
     * from page 0.
     */
    @Override
    public void locationResult(LocationModel locationModel) {
        this.locationModel = locationModel;

        initListData();
    }

    /**
     * The list is still loaded, using the previous coordinates and the app-wide city.
     */
    @Override
    public void locationFail() {
        showToast("获取定位信息失败");
        initListData();
    }

    /**
     * Only onChanged is overridden, so the item-range notifications of
     * RecyclerView.AdapterDataObserver, such as inserts and removals, do not re-check the empty
     * state.
     */
    private class EmptyAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            showEmptyView();
        }
    }

    /**
     * Swaps the last child of the sticky layout between the list and the empty page, based on the
     * adapter's item count. The empty page is given half the screen height, e.g. 960 px on a 1920
     * px screen.
     */
    public void showEmptyView() {
        final RecyclerView.Adapter oldAdapter = mLvMian.getAdapter();
        if (oldAdapter != null) {
            if (oldAdapter.getItemCount() == 0) {
                // Checking the last child first makes repeated calls with the same state do
                // nothing, so a view is never added twice.
                if (mLayoutSticky.getChildAt(mLayoutSticky.getChildCount() - 1) == mLvMian) {
                    mLayoutSticky.removeView(mLvMian);
                    view_empty.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getHoldingActivity()) * 0.5f)));
                    mLayoutSticky.addView(view_empty);
                }
            } else {
                if (mLayoutSticky.getChildAt(mLayoutSticky.getChildCount() - 1) == view_empty) {
                    mLayoutSticky.removeView(view_empty);
                    mLayoutSticky.addView(mLvMian);
                }
            }
        }
    }

    /**
     * The image is set only for a positive resource id; otherwise the layout's own image stays.
     * The button is always hidden.
     */
    public void configEmptyView(String emptyMessage, int imgres) {
        TextView tvMessage = (TextView) view_empty.findViewById(R.id.tv_empty_message);
        ImageView nllImage = (ImageView) view_empty.findViewById(R.id.iv_null_image);
        Button btClick = (Button) view_empty.findViewById(R.id.bt_empty_button);
        if (imgres > 0) {
            nllImage.setImageResource(imgres);
        }
        btClick.setVisibility(View.GONE);
        tvMessage.setText(emptyMessage);
    }

    /**
     * Receives the timer's messages on the thread that created this Handler, where touching the
     * ViewPager is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BANNAR_MESSAGE:
                    if (!mIsVpDrag) {
                        // Each tick moves one page to the right of the current item, which starts
                        // at 5000, unless the user is dragging.
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                    break;
            }
        }
    };

    /**
     * Stores the ad data, inflates a fresh dialog view and loads the thumbnail with rounded
     * corners at its real size before showing the dialog.
     */
    @Override
    public void setFloatAd(GetFindFloatingAdModel getFindFloatingAdModel) {
        dataBean = getFindFloatingAdModel.getData();
        floatDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_float_adview, null);
        ImageView floatImg = floatDialogView.findViewById(R.id.iv_float_img);
        AppImageLoad.getInstance().loadRealSizeImageByRoundCorner(getContext(), dataBean.getContentThumb(), floatImg, 4, CacheType.ALL);
        showFloatDialog();
    }

    /**
     * Builds the dialog only on the first call and shows it each time. It is not cancelable, so
     * only the cancel button or a tap on the image closes it.
     */
    private void showFloatDialog() {
        if (floatDialog == null) {
            floatDialog = new AppAlertDialog.Builder(getContext())
                    .setDialogView(floatDialogView)
                    .setCancelable(false)
                    .setOnclickListener(R.id.btn_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            floatDialog.dismiss();
                        }
                    }).setOnclickListener(R.id.iv_float_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            floatDialog.dismiss();
                            Bundle bundle = new Bundle();
                            // Content types 1 and 3 open contentUrl in the web view. Type 2
                            // records a float-ad trigger with the section id and opens the job
                            // detail. Any other type only closes the dialog.
                            if (dataBean.getContentType() == 1) {
                                bundle.putString(WebParams.url, dataBean.getContentUrl());
                                goToActivity(BaseX5WebViewActivity.class, bundle);
                            } else if (dataBean.getContentType() == 2) {
                                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.CHOME_FLOAT, dataBean.getSectionId()));
                                bundle.putLong("jobId", dataBean.getJobId());
                                bundle.putString("jobName", dataBean.getJobTitle());
                                goToActivity(PJobDetailActivity.class, bundle);
                            } else if (dataBean.getContentType() == 3) {
                                bundle.putString(WebParams.url, dataBean.getContentUrl());
                                goToActivity(BaseX5WebViewActivity.class, bundle);
                            }
                        }
                    }).create();
        }
        floatDialog.show();
    }

}
