/*
 * Shows the company's job postings under four tabs, with one child fragment per job state.
 * initView looks up the tab layout and pager, then initChildFragment adds a tab per menu title and
 * builds the fragment list. The adapter pairs titles and fragments by index. Finally the pager is
 * linked to the tab layout so paging and tab selection follow each other.
 */
package com.pelvinia.meikejob_company.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.view.tab.StatusTabLayout;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobInvitingFragment;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobRefuseFragment;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobSoldOutFragment;
import com.pelvinia.meikejob_company.ui.jobinfopage.fragment.CJobWaitCheckFragment;

import java.util.ArrayList;

public class CompanySecondFragment extends BaseFragment {
    private StatusTabLayout stlTab;
    private ViewPager vpViewPager;
    private TabFragmentAdapter tabFragmentAdapter;
    /**
     * Its order must match menus index by index: waiting check, inviting, sold out, refused.
     */
    private ArrayList<BaseFragment> fragmentList;
    //tab菜单内容
    private String[] menus = new String[]{"待审核","正在招","已下架","已拒绝"};

    @Override
    protected int getLayoutId() {
        return R.layout.company_fragment_second;
    }

    /**
     * This fragment subscribes to no bus events, so both bus hooks are empty.
     */
    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        stlTab = (StatusTabLayout) view.findViewById(R.id.stl_tab);
        vpViewPager = (ViewPager) view.findViewById(R.id.vp_viewPager);
        // Must run before the adapter is built, because fragmentList is still null until it runs.
        initChildFragment();
        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(),menus,fragmentList);
        // A limit equal to the page count (4) keeps every page alive, so switching tabs never
        // rebuilds a page.
        vpViewPager.setOffscreenPageLimit(fragmentList.size());
        vpViewPager.setAdapter(tabFragmentAdapter);
        vpViewPager.setCurrentItem(0);
        stlTab.setupWithViewPager(vpViewPager);
    }

    /**
     * Tab titles and fragments come from separate steps here, so adding a state means touching
     * both menus and this list.
     */
    private void initChildFragment() {
        for (int i = 0; i < menus.length; i++) {
            stlTab.addTab(stlTab.newTab().setText(menus[i]));
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(new CJobWaitCheckFragment());
        fragmentList.add(new CJobInvitingFragment());
        fragmentList.add(new CJobSoldOutFragment());
        fragmentList.add(new CJobRefuseFragment());
    }
}
