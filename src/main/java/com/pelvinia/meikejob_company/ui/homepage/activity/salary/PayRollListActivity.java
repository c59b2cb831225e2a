/*
 * Shows three payroll lists as swipeable tabs, with each tab backed by its own fragment in a
 * ViewPager and switched by a sliding tab strip. onCreate finds the views, builds the fragment
 * list, and only then hands both to a TabFragmentAdapter and the tab strip, so that order must
 * hold. The starting tab comes from the intent's "index" extra and defaults to the second tab. A
 * page can call setWaitCountText to show a count in the second tab's title.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_common.view.tab.flycotab.SlidingTabLayout;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.fragment.AllPayRollListFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.fragment.ResultPayRollListFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.salary.fragment.WaitPayRollListFragment;

import java.util.ArrayList;

public class PayRollListActivity extends NormalStatusBarActivity {

    private SlidingTabLayout stlSalaryTab;
    private ViewPager vpSalaryViewPager;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Tab titles, matched to fragmentList by position; the adapter and the tab strip both need the
     * two to have the same length and order.
     */
    private String[] menus = {"全部", "待结算", "已结算"};
    private TabFragmentAdapter tabFragmentAdapter;
    /**
     * Default start page: 1 selects the second tab, WaitPayRollListFragment, when no "index" extra
     * is given.
     */
    private int index = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        initView();
        initChildFragment();
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);
        // Setting the limit to the fragment count keeps all three pages alive off screen, so
        // switching tabs does not rebuild them.
        vpSalaryViewPager.setOffscreenPageLimit(fragmentList.size());
        vpSalaryViewPager.setAdapter(tabFragmentAdapter);
        // Comes after setAdapter so the tab strip can read the pager's pages.
        stlSalaryTab.setViewPager(vpSalaryViewPager, menus, this, fragmentList);
        if(getIntent()!=null){
            // Keeps the current index when the extra is absent.
            index = getIntent().getIntExtra("index",index);
            vpSalaryViewPager.setCurrentItem(index);
        }
        vpSalaryViewPager.setCurrentItem(index);
    }

    /**
     * The order of adds here fixes which fragment each title in menus labels.
     */
    private void initChildFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new AllPayRollListFragment());
        fragmentList.add(new WaitPayRollListFragment());
        fragmentList.add(new ResultPayRollListFragment());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payroll_list;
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
    protected BaseFragment getFistFragment() {
        return null;
    }
    /**
     * The back icon closes this screen through ActivityManager.
     */
    private void initView() {
        stlSalaryTab = (SlidingTabLayout) findViewById(R.id.stl_salary_tab);
        vpSalaryViewPager = (ViewPager)findViewById(R.id.vp_salary_viewPager);
        findViewById(R.id.iv_salary_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
    }

    /**
     * Rewrites the title of tab 1 with the count in full-width parentheses; 5 gives "待结算（5）". It
     * needs the views from onCreate, so call it only after that.
     */
    public void setWaitCountText(int waitSettlementCount) {
        stlSalaryTab.setTitle("待结算（"+waitSettlementCount+"）",1);
    }
}
