/*
 * Builds a job-management screen: a tab strip over a ViewPager, with one job-list fragment for
 * each title in menus. onCreate finds both views and creates the tabs and fragments. It then pairs
 * them through TabFragmentAdapter and links the tab strip to the pager so that switching pages
 * selects tabs. The base-class hooks for a single fragment container and for event-bus
 * registration are given empty answers.
 */
package com.pelvinia.meikejob_company.ui.jobinfopage.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.tab.StatusTabLayout;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobInvitingFragment;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobRefuseFragment;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobSoldOutFragment;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobWaitCheckFragment;

import java.util.ArrayList;

/**
 * 兼职管理
 */
public class CJobManagerActivity extends NormalStatusBarActivity {

    private StatusTabLayout stlTab;
    private ViewPager vpViewPager;
    /**
     * Titles are paired with fragmentList by index, so title i labels fragment i; adding or
     * reordering a tab means changing both lists together.
     */
    private String[] menus = new String[]{"待审核", "正在招", "已下架", "已拒绝"};
    private ArrayList<BaseFragment> fragmentList;
    private TabFragmentAdapter tabFragmentAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_job_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("兼职管理", 30.0F, R.color.white);
        setTitleContentVisible(true);

        stlTab = (StatusTabLayout) findViewById(R.id.stl_tab);
        vpViewPager = (ViewPager) findViewById(R.id.vp_viewPager);

        // Must run after stlTab is found, since it adds tabs to it, and before the adapter is
        // built, which needs fragmentList to exist.
        initChildFragment();
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);
        // The limit equals the page count (4), so every page is kept alive while swiping instead
        // of being rebuilt.
        vpViewPager.setOffscreenPageLimit(fragmentList.size());
        vpViewPager.setAdapter(tabFragmentAdapter);
        vpViewPager.setCurrentItem(0);
        stlTab.setupWithViewPager(vpViewPager);
    }

    private void initChildFragment() {
        for (int i = 0; i < menus.length; i++) {
            stlTab.addTab(stlTab.newTab().setText(menus[i]));
        }
        fragmentList = new ArrayList<>();
        // Indices 0 to 3 match the order of menus.
        fragmentList.add(0, new CJobWaitCheckFragment());
        fragmentList.add(1, new CJobInvitingFragment());
        fragmentList.add(2, new CJobSoldOutFragment());
        fragmentList.add(3, new CJobRefuseFragment());
    }

    @Override
    protected BaseFragment getFistFragment() {
        // This screen puts no fragment into a base-class container; its content comes from the
        // pager.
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
}
