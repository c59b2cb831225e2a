/*
 * Hosts two record tabs in a ViewPager, with the new-job invitation list first and the all-jobs
 * list second. onCreate reads the launch bundle to pick the opening tab, creates both fragments,
 * wraps them with the menus titles in a TabFragmentAdapter, and binds the sliding tab strip to the
 * pager. Titles and fragments are matched by index, so menus and fragmentList must stay in the
 * same order.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.fragment.PAllInviteRecordFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.fragment.PNewJobInvitedFragment;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.tab.adapter.TabFragmentAdapter;
import com.pelvinia.meikejob_common.view.tab.flycotab.SlidingTabLayout;

import java.util.ArrayList;

@Route(group = "person", path = "/activity/promoter/inviterecord")
public class PromoterInviteRecordActivity extends NormalStatusBarActivity {
  /**
   * Tab titles, index-aligned with fragmentList; index 0 is the tab opened when isNewWork is true.
   */
  private String[] menus = {"新工作", "我的工作"};
  private ArrayList<BaseFragment> fragmentList;
  private SlidingTabLayout mTabLayout;
  private ViewPager mViewPager;
  private TabFragmentAdapter tabFragmentAdapter;
  boolean isNewWork = true;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_promoter_inviterecord;
  }

  @Override
  protected void registerBus() {

  }

  @Override
  protected void unregisterBus() {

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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleName("工作记录", 28, R.color.white);
    // Without data, isNewWork stays true and the new-jobs tab opens. A bundle without
    // "isNewWork" carries "isFromOther", which asks for the all-jobs tab when true.
    if (getData() != null) {
      isNewWork = getData().getBoolean("isNewWork", !getData().getBoolean("isFromOther"));
    }
    initView();
    initChildFragment();
    tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), menus, fragmentList);
    // The limit equals the number of tabs, so the pager keeps the other tab's fragment alive while
    // one is shown.
    mViewPager.setOffscreenPageLimit(fragmentList.size());
    mViewPager.setAdapter(tabFragmentAdapter);
    mTabLayout.setViewPager(mViewPager, menus, PromoterInviteRecordActivity.this, fragmentList);
    // Runs after the adapter is set so the pager has pages to select; true selects index 0 and
    // false selects index 1.
    mViewPager.setCurrentItem(isNewWork ? 0 : 1);
  }

  private void initChildFragment() {
    fragmentList = new ArrayList<>();
    fragmentList.add(PNewJobInvitedFragment.newInstance());
    fragmentList.add(PAllInviteRecordFragment.newInstance());
  }

  private void initView() {
    mTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
    mViewPager = findViewById(R.id.viewPager);
  }
}
