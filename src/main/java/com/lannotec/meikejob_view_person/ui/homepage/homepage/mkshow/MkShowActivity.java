/*
 * Shows a screen with three swipeable tabs. onCreate builds one fragment per tab title and hands
 * both lists to a TabFragmentAdapter. It then binds the same titles and fragments to the sliding
 * tab strip, so tab taps and swipes stay in step.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.fragment.PBrandFragment;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.fragment.PBunchFragment;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_common.view.tab.flycotab.SlidingTabLayout;

import java.util.ArrayList;

public class MkShowActivity extends NormalStatusBarActivity {

    private TabFragmentAdapter tabFragmentAdapter;
    private ImageView iv_mk_back;
    private ViewPager vp_show;
    private ArrayList<BaseFragment> fragmentList ;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Tab titles, where position i labels fragmentList entry i, so both must keep the same length
     * and order.
     */
    private String[] menus = {"品牌","点播","精彩瞬间"};
    /**
     * Page selected on open; 0 is the first tab.
     */
    private int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own back image, so the base title bar is hidden.
        setTitleContentVisible(false);
        iv_mk_back = (ImageView)findViewById(R.id.iv_mk_back);
        vp_show = (ViewPager)findViewById(R.id.vp_show);
        slidingTabLayout = (SlidingTabLayout)findViewById(R.id.tab_layout);
        // Must run before the adapter is built, because fragmentList is null until here.
        initChildFragment();
        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(),menus,fragmentList);
        // With a limit equal to the page count (3 here), every page stays alive while swiping
        // instead of being torn down and recreated.
        vp_show.setOffscreenPageLimit(fragmentList.size());
        vp_show.setAdapter(tabFragmentAdapter);
        slidingTabLayout.setViewPager(vp_show,menus,this,fragmentList);
        vp_show.setCurrentItem(index);

        iv_mk_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });
    }

    private void initChildFragment()
    {
        fragmentList = new ArrayList<>();
        fragmentList.add(new PBrandFragment());
        // The second and third tabs reuse one fragment class, told apart by type 1 and type 2.
        fragmentList.add(new PBunchFragment().setType(1));
        fragmentList.add(new PBunchFragment().setType(2));
    }


    @Override
    protected BaseFragment getFistFragment() {
        // Returns null here and 0 in getFragmentContentId, because the pages live in the ViewPager
        // and not in a base-class fragment container.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mk_show;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * No presenter is used here, so there is nothing to attach or detach.
     */
    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }


}
