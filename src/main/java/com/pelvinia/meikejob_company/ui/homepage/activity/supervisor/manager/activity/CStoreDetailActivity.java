/*
 * Shows one store as two swipeable tabs, a promoter list and store information. Both tabs are
 * built from the GetFindStoreListModel.DataBean passed in the extras under "storeData". The title
 * bar's right text opens CAdjustScheduleActivity for result with the same extras. A RESULT_OK
 * answer switches the pager to the store-information tab.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_common.view.tab.flycotab.SlidingTabLayout;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.adjustschedule.CAdjustScheduleActivity;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.fragment.CSuperviseSalesListFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.fragment.CSuperviseStoreInfoFragment;

import java.util.ArrayList;

/***
 * 店详情
 */
public class CStoreDetailActivity extends NormalStatusBarActivity {


    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Tab titles in page order. They must stay aligned with the order of fragments added in
     * initChildFragment.
     */
    private String[] menus = {"促销员列表", "卖场信息"};

    private TabFragmentAdapter tabFragmentAdapter;

    private ArrayList<BaseFragment> fragmentList;

    private GetFindStoreListModel.DataBean storeData;

    /**
     * Page index shown by the pager: 0 when the screen opens, and 1 after a successful schedule
     * adjustment.
     */
    private int index = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_store_detail;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires extras carrying a serialized "storeData" entry. It is read here before anything
        // else uses storeData.
        storeData = (GetFindStoreListModel.DataBean) getData().getSerializable("storeData");
        setTitleName(storeData.getStoreName());

        setRightContentName("档期调整", 28, R.color.white);

        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivityForResult(CAdjustScheduleActivity.class, getData(), ADJUSTSCHEDULE_CODE);
            }
        });

        initView();

        initChildFragment();

        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);

        // The limit equals the fragment count (2), so both pages stay alive and switching tabs
        // does not recreate either fragment.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(tabFragmentAdapter);
        mTabLayout.setViewPager(mViewPager, menus, this, fragmentList);
        mViewPager.setCurrentItem(index);
    }

    /**
     * Request code matched in onActivityResult. As an instance field it is initialized at
     * construction, before onCreate runs, even though it appears after it.
     */
    private final int ADJUSTSCHEDULE_CODE = 1;

    private void initChildFragment() {
        fragmentList = new ArrayList<>();
        // The promoter list gets the whole store bean, while the info tab receives only its psId.
        fragmentList.add(CSuperviseSalesListFragment.newInstance(storeData));
        fragmentList.add(CSuperviseStoreInfoFragment.newInstance(storeData.getPsId()));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK moves to tab 1. Any other result leaves the
        // current tab in place.
        if (requestCode == ADJUSTSCHEDULE_CODE && resultCode == RESULT_OK) {
            index = 1;
            mViewPager.setCurrentItem(index);
        }
    }


    private void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }
}
