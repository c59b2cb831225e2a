/*
 * Tab host whose tabs switch fragments in an external container. setup stores the FragmentManager
 * and container id and makes this host its own tab-change listener. addTab records each tab's tag,
 * fragment class and arguments in three parallel lists. onTabChanged then adds the selected
 * fragment on its first visit, or otherwise shows it, while hiding every other tab's fragment.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部 Tab 的宿主，用法同 FragmentTabHost：setup 后 addTab，setCurrentTab 切换页面。
 * 切换时只隐藏、显示各页（页面建好后不再销毁视图），页面在 onCreate 注册的 Presenter 一直可用。
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<String> tags = new ArrayList<>();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<Bundle> args = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;

    public MyFragmentTabHost(Context context) {
        super(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // Builds a tab widget and a 0x0 tabcontent frame when the layout lacks them, because
        // TabHost.setup needs both ids. The pages themselves go into containerId.
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0));
        }
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> cls, Bundle bundle) {
        // Each tab's TabHost content is an empty placeholder; the real page is the fragment.
        tabSpec.setContent(tag -> new View(context));
        tags.add(tabSpec.getTag());
        classes.add(cls);
        args.add(bundle);
        // The lists are filled first because adding the first tab makes TabHost select it, which
        // calls onTabChanged, and that method reads the lists by index.
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < tags.size(); i++) {
            Fragment f = manager.findFragmentByTag(tags.get(i));
            if (!tags.get(i).equals(tabId)) {
                if (f != null) {
                    ft.hide(f);
                }
            } else if (f == null) {
                // Fragments are looked up again by tab tag, so tags must be unique.
                ft.add(containerId, Fragment.instantiate(context, classes.get(i).getName(), args.get(i)), tabId);
            } else {
                ft.show(f);
            }
        }
        ft.commitAllowingStateLoss();
        // Runs the transaction now, so a fragment added here is found by tag on the next switch.
        // Allowing state loss avoids an exception when switching after state was saved.
        manager.executePendingTransactions();
    }
}
