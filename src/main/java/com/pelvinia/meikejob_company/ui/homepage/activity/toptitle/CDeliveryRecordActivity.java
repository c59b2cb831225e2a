/*
 * Shows one job's delivery records as four tabs, each a CJobPersonManagerFragment bound to the job
 * id and one status group from deliveryStatus. onCreate reads the job header fields and the
 * starting record sizes from the launching bundle, fills the header, then initData builds tab
 * titles such as "待录用(3)" and the pages. onStart creates the presenter and asks for the first page
 * of 20 records for each status group; successDeliveryRecord matches the returned status string
 * against the same group strings to store each list size and the first tab's list. The title's
 * right button toggles batch mode on the first tab, and activity results go to the fragment on the
 * current page.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.JobTypeUtils;
import com.pelvinia.meikejob_common.view.tab.StatusTabLayout;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.fragment.CJobPersonManagerFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CDeliveryRecordContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CDeliveryRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：C端投递记录
 */
public class CDeliveryRecordActivity extends NormalStatusBarActivity implements View.OnClickListener, CDeliveryRecordContact.View {
    private StatusTabLayout stlTab;
    private ViewPager vpViewPager;//页面管理滑动
    private String[] menus;//标签标题
    private TabFragmentAdapter tabFragmentAdapter;
    private ArrayList<BaseFragment> fragmentList;
    private CJobPersonManagerFragment mFragment;//职位人员管理fragment
    private int jobsId = 0;//职位id
    private String jobsName = "";//职位名称
    private String districtId = "";//区id
    private String districtName = "";//区名称
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    private int jobTypeId = 0;//职位类型id
    /**
     * Only a non-zero value shows in its tab title: initData turns 3 into "待录用(3)" and 0 into
     * plain "待录用".
     */
    private int nextPageNum1 = 0;//第一页投递记录数量
    private int nextPageNum2 = 0;//第二页投递记录数量
    private int nextPageNum3 = 0;//第三页投递记录数量
    private int nextPageNum4 = 0;//第四页投递记录数量
    /**
     * Read from the bundle with default 0 and passed to setCurrentItem in initData; it stays -1
     * only when no bundle arrives.
     */
    private int types = -1;//当前选中的页
    /**
     * These four titles are rebuilt by initData from the nextPageNum fields before each tab build.
     */
    private String signed = "待录用";//待录用
    private String hired = "待结算";//待结算
    private String payed = "已结算";//已结算
    private String refused = "已拒绝";//已拒绝
    /**
     * Records of the first tab; handed to showHide when batch mode toggles and replaced when the
     * "0,1,5" group returns.
     */
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mFirstList;
    /**
     * Index i pairs with tab i and nextPageNum(i+1); successDeliveryRecord and change compare
     * these exact strings, so any edit here must match there.
     */
    private String[] deliveryStatus = {"0,1,5", "2", "3", "4"};//投递记录状态
    /**
     * True while batch mode is off, meaning the next tap of the right button turns it on.
     */
    private boolean isEditor = true;
    /**
     * Created in onStart, so it is null during onCreate; change(false) calls it.
     */
    private CDeliveryRecordPresenter mCDeliveryRecordPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_delivery_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("录用处理");
        // Right title button labelled "批量" in size 28 white; tapping it runs change through
        // onClick.
        setRightContentName("批量", 28, R.color.white);
        setRightTextOnclick(this);
        ImageView mImage = (ImageView) findViewById(R.id.tv_manager_job_image);
        TextView mTitle = (TextView) findViewById(R.id.tv_manager_job_title);
        TextView mLocation = (TextView) findViewById(R.id.tv_manager_job_location);
        TextView mDate = (TextView) findViewById(R.id.tv_manager_job_date);
        stlTab = (StatusTabLayout) findViewById(R.id.stl_tab);
        vpViewPager = (ViewPager) findViewById(R.id.vp_viewPager);

        // Tapping the job header row opens CJobDetailsActivity for this job.
        findViewById(R.id.rl_title).setOnClickListener(this);
        Bundle bundle = getData();
        if (bundle != null) {
            // Unchecked cast of the serialized list the caller put under "bean".
            mFirstList = (List<DeliveryRecordByJobIdModel.DeliverylistBean>) bundle.getSerializable("bean");
            districtId = bundle.getString("districtId");
            districtName = bundle.getString("districtName");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            jobTypeId = bundle.getInt("jobTypeId", 0);
            // Index of the tab to open first; falls back to 0 when the key is absent.
            types = bundle.getInt("types", 0);
            jobsId = bundle.getInt("jobsId");
            jobsName = bundle.getString("jobsName");
            nextPageNum1 = bundle.getInt("nextPageNum1");
            nextPageNum2 = bundle.getInt("nextPageNum2");
            nextPageNum3 = bundle.getInt("nextPageNum3");
            nextPageNum4 = bundle.getInt("nextPageNum4");
            //职位类型
            AppImageLoad.getInstance().asJobType().loadImageByDefault(context, JobTypeUtils.getImgvType(jobTypeId), mImage, CacheType.ALL);
            // The district name is shown first; a matching cached district row below overwrites it
            // with its city name.
            if (districtName != null && !"".equals(districtName)) {
                mLocation.setText(districtName);
            }
            //区id
            if (districtId != null && !"".equals(districtId)) {
                // Looks up the locally stored district rows whose "id" equals districtId; only the
                // first match is used.
                List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean> list = mkOrm.INSTANCE.queryByKey(FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean.DistrictListBean.class, "id", districtId);
                if (list != null && list.size() > 0) {
                    mLocation.setText(list.get(0).getCityname());
                }
            }
            //招聘时间
            mDate.setText(TimeUtils.dateChange(startTime, endTime));
            //职位名称
            mTitle.setText(jobsName);
        }
        // Runs after the bundle is read so the tab titles carry the sizes passed in.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取录用管理
        mCDeliveryRecordPresenter = new CDeliveryRecordPresenter(this);
        mCDeliveryRecordPresenter.attachView(this);
        for (int i = 0; i < deliveryStatus.length; i++) {
            // Page 0, size 20 per group; results arrive in successDeliveryRecord keyed by the same
            // status string.
            mCDeliveryRecordPresenter.getDeliveryRecord(jobsId, deliveryStatus[i], 0, 20);
        }
    }

    private void initData() {
        if (vpViewPager != null) {
            // Clears views left in the pager before the adapter is set again.
            vpViewPager.removeAllViews();
        }
        if (nextPageNum1 != 0) {
            signed = "待录用" + "(" + nextPageNum1 + ")";
        } else {
            signed = "待录用";
        }
        if (nextPageNum2 != 0) {
            hired = "待结算" + "(" + nextPageNum2 + ")";
        } else {
            hired = "待结算";
        }
        if (nextPageNum3 != 0) {
            payed = "已结算" + "(" + nextPageNum3 + ")";
        } else {
            payed = "已结算";
        }
        if (nextPageNum4 != 0) {
            refused = "已拒绝" + "(" + nextPageNum4 + ")";
        } else {
            refused = "已拒绝";
        }
        // Registers this activity again as the right-text click handler.
        setRightTextOnclick(this);
        // Order must match deliveryStatus, because initChildFragment pairs menus[i] with
        // deliveryStatus[i].
        menus = new String[]{signed, hired, payed, refused};
        // Reads menus, so menus must be assigned first; it also rebuilds fragmentList used below.
        initChildFragment();
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);
        // A limit equal to the tab count (4) keeps every page's fragment alive while swiping.
        vpViewPager.setOffscreenPageLimit(fragmentList.size());
        vpViewPager.setAdapter(tabFragmentAdapter);
        vpViewPager.setCurrentItem(types);
        // Hides the right title text after the tabs are built.
        setRightContentVisibility(false);
        vpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Links the tab strip to the pager so tab taps and swipes stay in step.
        stlTab.setupWithViewPager(vpViewPager);
    }

    /**
     * 初始化mTabLayout的childfragment
     */
    private void initChildFragment() {
        // A fresh list on each call; one tab and one fragment are added per title.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < menus.length; i++) {
            stlTab.addTab(stlTab.newTab().setText(menus[i]));
            mFragment = new CJobPersonManagerFragment();
            // Binds the fragment to this job and the status group at the same index as its title.
            mFragment.setData(jobsId, deliveryStatus[i]);
            fragmentList.add(mFragment);
        }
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

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    public void onClick(View view) {
        // The right-button id comes from the common module's title bar, the header id from this
        // module.
        int i = view.getId();
        //批量按钮
        if (i == com.pelvinia.meikejob_common.R.id.tv_base_title_right) {
            change(isEditor);
        }
        if (i == R.id.rl_title) {
            Bundle bundle = new Bundle();
            bundle.putInt("jobsId", jobsId);
            bundle.putString("jobsName", jobsName);
            // The details screen receives the job id and name under "jobsId" and "jobsName".
            goToActivity(CJobDetailsActivity.class, bundle);
        }
    }

    /**
     * 显示隐藏和切换
     *
     * @param visibility
     */
    public void change(boolean visibility) {
        String str;
        if (visibility) {//显示
            isEditor = false;
            ((CJobPersonManagerFragment) fragmentList.get(0)).showHide(true, mFirstList);
            str = "取消";
        } else {
            //隐藏
            mCDeliveryRecordPresenter.getDeliveryRecord(jobsId, "0,1,5", 0, 20);
            isEditor = true;
            ((CJobPersonManagerFragment) fragmentList.get(0)).showHide(false, mFirstList);
            str = "批量";
        }
        setRightContentName(str, 28, R.color.white);
        // Re-registers the click handler after the right text is set again.
        setRightTextOnclick(this);
    }

    @Override
    public void successDeliveryRecord(String status, List<DeliveryRecordByJobIdModel.DeliverylistBean> list) {
        // A null list leaves every field unchanged; an unknown status string also changes nothing.
        if (list != null) {
            //第一页数据
            if (status.equals("0,1,5")) {
                mFirstList = list;
                // The stored size is that of the returned page, so with the size-20 requests it is
                // at most 20.
                nextPageNum1 = list.size();
            }
            //第二页数据
            else if (status.equals("2")) {
                nextPageNum2 = list.size();
            }
            //第三页数据
            else if (status.equals("3")) {
                nextPageNum3 = list.size();
            }
            //第四页数据
            else if (status.equals("4")) {
                nextPageNum4 = list.size();
            }
        }
    }

    @Override
    public void showDeliveryRecord(DeliveryRecordByJobIdModel deliveryRecord) {

    }

    /**
     * 回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //交给当前页的fragment处理
        Fragment fragment = fragmentList.get(vpViewPager.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
