/*
 * Shows the intern résumé library as three tabs, one each for not viewed, interested and viewed.
 * Each tab is backed by its own fragment in a ViewPager. onCreate adds the tab labels, builds the
 * fragment list, gives both to a TabFragmentAdapter, and then links the tab layout to the pager.
 * initChildFragment must run before the adapter and the offscreen limit read fragmentList. The
 * base-class hooks for a fragment container, event bus and first fragment are left empty or return
 * 0 or null.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.internstudent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.tab.StatusTabLayout;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment.HaveReadFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment.InterestedFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.internstudent.fragment.NotReadFragment;

import java.util.ArrayList;

public class InternStudentActivity extends NormalStatusBarActivity {

    private ArrayList<BaseFragment> fragmentList;
    private TabFragmentAdapter tabFragmentAdapter;
    private ViewPager vp_intern_viewPager;
    private StatusTabLayout stl_intern_tab;
    /**
     * Tab titles; their order must match the fragments added in initChildFragment, since the
     * adapter receives both lists and pairs them by position.
     */
    private String[] menus = new String[]{"未查看", "感兴趣", "已查看"};
    /**
     * Page shown first; 0 selects the first tab.
     */
    private int index=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("实习生库");

        stl_intern_tab = (StatusTabLayout) findViewById(R.id.stl_intern_tab);
        vp_intern_viewPager = (ViewPager) findViewById(R.id.vp_intern_viewPager);
        /**
         * 添加各个tab
         */
        for (int i = 0; i < menus.length; i++) {
            stl_intern_tab.addTab(stl_intern_tab.newTab().setText(menus[i]));
        }

        /**
         * 初始化子视图
         */
        initChildFragment();

        /**
         * 用VP的Adapter去管理各个tab子fragment的页面
         */
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);
        // With the limit equal to the fragment count, 3 here, every page stays in memory, so no
        // tab's fragment is destroyed when switching tabs.
        vp_intern_viewPager.setOffscreenPageLimit(fragmentList.size());

        vp_intern_viewPager.setAdapter(tabFragmentAdapter);

        /**
         * 设置当前子页面
         */
        vp_intern_viewPager.setCurrentItem(index);

        /**
         * 在vp对tab 进行管理
         */
        stl_intern_tab.setupWithViewPager(vp_intern_viewPager);
    }

    /**
     * 初始化子视图
     */
    private void initChildFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new NotReadFragment());
        fragmentList.add(new InterestedFragment());
        fragmentList.add(new HaveReadFragment());
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_intern_student;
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

    /**
     * No initial fragment is supplied, because the pages come from the ViewPager instead.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }
}
