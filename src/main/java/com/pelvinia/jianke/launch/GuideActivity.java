/*
 * Three-page welcome pager whose last page offers two ways out. The three page views are inflated
 * once in onCreate and kept in pageViews. GuidePageAdapter adds and removes those same View
 * objects as the pager asks, and uses each view itself as the page key. Every page shown is
 * reported to WebSocketTrigger as LAUNCH_GUIDE with a 1-based page number. The last page's buttons
 * record that the guide has been seen, then open either the person home without an account or the
 * login screen.
 */
package com.pelvinia.jianke.launch;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.jianke.R;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndNoStatusBarBaseActivity;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class GuideActivity extends FullAndNoStatusBarBaseActivity {
    private ViewPager viewPager;
    /**
     * Page views in pager order: the list index equals the pager position, and the list size is
     * the page count.
     */
    private ArrayList<View> pageViews;
    private int init = 0;
    private int pos = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        // Inflated with a null parent because the adapter attaches each view to the pager
        // container later.
        pageViews.add(inflater.inflate(R.layout.viewpager_pager1, null));
        pageViews.add(inflater.inflate(R.layout.viewpager_pager2, null));
        pageViews.add(inflater.inflate(R.layout.viewpager_pager3, null));
        viewPager = (ViewPager) findViewById(R.id.guidePages);
        viewPager.setFocusable(true);
        viewPager.setAdapter(new GuidePageAdapter());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Every branch reports position + 1, so the three pages go out as 1, 2 and 3.
                if (position == 0) {
                    WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.LAUNCH_GUIDE,null,position+1);
                } else if (position == 1) {
                    WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.LAUNCH_GUIDE,null,position+1);
                } else if (position == 2) {
                    WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.LAUNCH_GUIDE,null,position+1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Reports page 1 directly, because the listener only fires when the selected page changes
        // and the first page appears without a change.
        WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.LAUNCH_GUIDE,null,1);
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

    //指引页面数据适配器
    private class GuidePageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cached view is only detached, not discarded, so instantiateItem can add the same
            // view back when the user returns to that page.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is attached before the lookups below, because findViewById on the activity
            // only finds the last page's buttons once that page is in the hierarchy.
            container.addView(pageViews.get(position));
            if (position == 2) {
                findViewById(R.id.tv_no_account_login).setOnClickListener(v -> {
                    WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.LAUNCH_LOOK);
                    // Browsing without an account: stored account info is cleared, and identity 1,
                    // the person side, is saved before the person home opens.
                    AppSPUtils.clearAccountInfo();
                    AppSPUtils.saveNoFirstLoad();
                    AppSPUtils.saveInitialize(1);
                    RouterManager.goPersonHome(context);
                    ActivityManager.getInstance().finishActivity();
                });

                findViewById(R.id.tv_go_register).setOnClickListener(v -> {
                    WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.LAUNCH_REGISTER);
                    // Unlike the browse path, account info is kept and no identity is stored
                    // before moving on to MasterLoginActivity.
                    AppSPUtils.saveNoFirstLoad();
                    goToActivity(MasterLoginActivity.class);
                    ActivityManager.getInstance().finishActivity();
                });
            }
            return pageViews.get(position);
        }
    }
}
