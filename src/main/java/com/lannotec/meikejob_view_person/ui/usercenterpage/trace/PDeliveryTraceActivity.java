/*
 * Shows the user's delivery records as four swipeable pages, one fragment per tab label. onCreate
 * reads the starting page from the launch data and adds one tab per label in menus. It then builds
 * the fragment list, wraps labels and fragments in a TabFragmentAdapter, binds that to the
 * ViewPager and links the tab strip to the pager. The base class's single-fragment and bus hooks
 * return 0, null or do nothing here.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.trace;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment.PAllDeliveryFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment.PApplyDeliveryFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment.PCloseDeliveryFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.trace.fragment.PHireDeliveryFragment;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.tab.StatusTabLayout;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;

import java.util.ArrayList;

public class PDeliveryTraceActivity extends NormalStatusBarActivity {


    private StatusTabLayout stl_trace_tab;
    private ViewPager vp_trace_viewPager;

    /**
     * Order must match fragmentList: label i names the fragment at index i, because both are
     * handed to the adapter as parallel arrays.
     */
    private String[] menus = new String[]{"全部", "已报名","已录用", "已结算"};
    private ArrayList<BaseFragment> fragmentList;
    private TabFragmentAdapter tabFragmentAdapter;

    private int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("我的兼职");
        // Defaults to page 0 when the launch data has no "index"; ViewPager clamps an out-of-range
        // value to the first or last page.
        index = getData().getInt("index", 0);
        stl_trace_tab = (StatusTabLayout) findViewById(R.id.stl_trace_tab);
        vp_trace_viewPager = (ViewPager) findViewById(R.id.vp_trace_viewPager);
        for (int i = 0; i < menus.length; i++) {
            stl_trace_tab.addTab(stl_trace_tab.newTab().setText(menus[i]));
        }
        // Must run before the adapter is built, since fragmentList is null until this call fills
        // it.
        initChildFragment();
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);

        // A limit equal to the page count keeps every page within range of any other, so with four
        // pages none is destroyed while swiping.
        vp_trace_viewPager.setOffscreenPageLimit(fragmentList.size());
        vp_trace_viewPager.setAdapter(tabFragmentAdapter);
        vp_trace_viewPager.setCurrentItem(index);
        stl_trace_tab.setupWithViewPager(vp_trace_viewPager);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_delivery_trace;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    /**
     * Indexes 0 to 3 line up with the labels in menus.
     */
    private void initChildFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(0, new PAllDeliveryFragment());
        fragmentList.add(1, new PApplyDeliveryFragment());
        fragmentList.add(2, new PHireDeliveryFragment());
        fragmentList.add(3, new PCloseDeliveryFragment());
    }
}
