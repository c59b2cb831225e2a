/*
 * Hosts four supervisor tabs (sign-in, promoter attendance, store management and sales volume) in
 * a MyFragmentTabHost that is driven by a RadioGroup. onCreate adds one tab per entry in
 * mFragmentArray, tagged by its index, then selects the radio button and tab that match
 * currentTab. onCheckedChanged is the single place that switches tabs after that, and it also
 * rebuilds the title bar for each tab. Results from activities started here are passed on to the
 * fragment of the current tab.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.dialog.DropPopMenu;
import com.pelvinia.meikejob_common.util.dialog.MenuItem;
import com.pelvinia.meikejob_common.view.MyFragmentTabHost;
import com.pelvinia.meikejob_common.view.guide.IGuideResult;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.fragment.CSuperviseStoreManagementFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.fragment.CSuperviseSalesSignInFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.promoterworkattendance.salesvolume.fragment.CSuperviseSalesVolumeFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.fragment.CSuperviseSignFragment;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.trace.CSuperviseTraceActivity;

import java.util.ArrayList;
import java.util.List;

public class CSignInActivity extends NormalStatusBarActivity implements RadioGroup.OnCheckedChangeListener, CSuperviseSignFragment.FragmentInteraction {
    private MyFragmentTabHost tabhost;
    private RadioGroup rgTab;
    /**
     * Index into mFragmentArray, which is also the tab tag; onCheckedChanged always updates it
     * together with check.
     */
    private int currentTab = 0;
    /**
     * Radio button id that pairs with currentTab.
     */
    private int check = 0;

    /**
     * Order matters: entry i becomes tab tag String.valueOf(i), and onCheckedChanged maps rb_home
     * to rb_fourth onto indices 0 to 3, so reordering this array changes which fragment each
     * button shows.
     */
    private Class mFragmentArray[] = new Class[]{

            /*督导*/
            CSuperviseSignFragment.class, CSuperviseSalesSignInFragment.class, CSuperviseStoreManagementFragment.class, CSuperviseSalesVolumeFragment.class

    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_sign_in;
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

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabhost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);


        tabhost.setup(context, getSupportFragmentManager(), R.id.fr_content);
        for (int i = 0; i < mFragmentArray.length; i++) {
            // Tag and indicator are both the index as text, so the third entry gets tag "2";
            // onActivityResult finds the fragment again through this tag.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i));
            tabhost.addTab(tabSpec, mFragmentArray[i], new Bundle());
        }

        // The listener is registered before rgTab.check below, so a selection change made there
        // reaches onCheckedChanged.
        rgTab.setOnCheckedChangeListener(this);

        // With the field's start value of 0, rb_home is chosen; the other cases only apply if
        // currentTab starts at another index.
        switch (currentTab) {
            case 0:
                check = R.id.rb_home;
                break;
            case 1:
                check = R.id.rb_second;
                break;
            case 2:
                check = R.id.rb_third;
                break;
            case 3:
                check = R.id.rb_fourth;
                break;
        }

        rgTab.check(check);
        // The tab is set directly as well as through the radio button, so the content matches
        // currentTab even when the check call does not change the selection.
        tabhost.setCurrentTab(currentTab);

    }

    /**
     * Builds a new drop-down menu on each tap, filled from getIconMenuList and anchored at the
     * tapped view.
     */
    public void onClickPopIcon(View view) {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setBackgroundResource(R.drawable.rippes_white_m);
        dropPopMenu.setItemTextColor(Color.BLACK);
        dropPopMenu.setIsShowIcon(true);
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuitem) {

                // Position follows the order in getIconMenuList: the first item (footprints) opens
                // CSuperviseTraceActivity, and any other position opens CActivitiesActivity with
                // sid set to -1.
                if (position == 0) {
                    goToActivity(CSuperviseTraceActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sid", -1);
                    goToActivity(CActivitiesActivity.class, bundle);
                }
            }
        });
        dropPopMenu.setMenuList(getIconMenuList());
        dropPopMenu.show(view);
    }

    private List<MenuItem> getIconMenuList() {
        List<MenuItem> mMenuItemList = new ArrayList<>();
        // The ints 1 and 2 passed here are not read by the click handler, which goes by list
        // position.
        mMenuItemList.add(new MenuItem(R.mipmap.iv_company_track_img, 1, "足迹  "));
        mMenuItemList.add(new MenuItem(R.mipmap.iv_company_activity_img, 2, "活动照片  "));
        return mMenuItemList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The ifs are independent, but the four ids are distinct, so at most one branch runs; each
        // branch sets currentTab and check to the same pairs used in onCreate.
        if (checkedId == R.id.rb_home) {
            currentTab = 0;
            check = R.id.rb_home;
            tabhost.setCurrentTab(currentTab);
            setTitleName("巡店");
            // Only the sign-in tab shows the right image (which opens CSelfCheckActivity) and the
            // share icon (which opens the pop menu); every other branch hides both, so switching
            // tabs clears them.
            setTitleRightImageVisible(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToActivity(CSelfCheckActivity.class);
                }
            });
            setShareDrawable(R.mipmap.comp_home_one_more);
            setShareVisible(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPopIcon(v);
                }
            });
            setRightContentVisibility(false);
        }
        if (checkedId == R.id.rb_second) {
            setTitleName("促销员考勤");
            setRightContentVisibility(false);
            setShareVisible(false, null);
            setTitleRightImageVisible(false);
            currentTab = 1;
            check = R.id.rb_second;
            tabhost.setCurrentTab(currentTab);
        }
        if (checkedId == R.id.rb_third) {
            setTitleName("卖场管理");
            // Only the store management tab shows right-side text, a search label at size 30; its
            // click action comes from callers through setiRightOnclick.
            setRightContentName("搜索", 30, R.color.white);
            setRightContentVisibility(true);
            setTitleRightImageVisible(false);
            setShareVisible(false, null);
            currentTab = 2;
            check = R.id.rb_third;
            tabhost.setCurrentTab(currentTab);

            // The six-page guide is offered while AppSPUtils.getStoryManager() is false, and
            // saveStoryManager is called only from guideComplete.
            if (!AppSPUtils.getStoryManager()) {
                addUserGuide(new IGuideResult() {
                    @Override
                    public void guideComplete() {
                        AppSPUtils.saveStoryManager();
                    }
                }, R.mipmap.guide_store_manage_01, R.mipmap.guide_store_manage_02, R.mipmap.guide_store_manage_03, R.mipmap.guide_store_manage_04, R.mipmap.guide_store_manage_05, R.mipmap.guide_store_manage_06);
            }
        }
        if (checkedId == R.id.rb_fourth) {
            setTitleName("销量");
            setRightContentVisibility(false);
            setTitleRightImageVisible(false);
            setShareVisible(false, null);
            currentTab = 3;
            check = R.id.rb_fourth;
            tabhost.setCurrentTab(currentTab);
        }

    }


    @Override
    public void process(int value) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lookup uses the current tab's tag, which is its index as text; if no fragment with
        // that tag has been added, findFragmentByTag returns null.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabhost.getCurrentTabTag());
        fragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 右上角文字的点击事件
     *
     * @param iRightOnclick
     */
    public void setiRightOnclick(final View.OnClickListener iRightOnclick) {
        // The caller's listener is captured by the wrapper, so a null argument only matters when
        // the right text is clicked.
        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRightOnclick.onClick(v);
            }
        });
    }

}
