/*
 * Hosts the person-side main screen, with a fragment tab host whose two tabs are switched from a
 * bottom RadioGroup. onCreate registers one tab per class in mFragmentArray, tagged by index, and
 * then checks the home button so the first tab is shown. A back press is consumed, and only a
 * second press within two seconds closes every activity through ActivityManager.
 */
package com.lannotec.meikejob_view_person.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.MyFragmentTabHost;

/**
 * 个人版的主界面：底部的 rg_tab 切换 首页（PersonFirstFragment）和 我的（PersonFourFragment）。
 */
@Route(group = "person", path = "/activity/person/home")
public class PersonHomeActivity extends NormalStatusBarActivity implements RadioGroup.OnCheckedChangeListener {

    private MyFragmentTabHost tabhost;
    private RadioGroup rgTab;
    @SuppressWarnings("rawtypes")
    private Class mFragmentArray[] = {
            PersonFirstFragment.class,
            PersonFourFragment.class};

    private long lastBackTiem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        tabhost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        // setup has to run before addTab, and tab content is placed into fr_content.
        tabhost.setup(context, getSupportFragmentManager(), R.id.fr_content);
        for (int i = 0; i < mFragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i));
            // The tag and indicator are the index as a string, so tab 0 is PersonFirstFragment and
            // tab 1 is PersonFourFragment.
            tabhost.addTab(tabSpec, mFragmentArray[i], null);
        }
        // The listener is registered before check, so the check on the next line fires
        // onCheckedChanged and selects tab 0.
        rgTab.setOnCheckedChangeListener(this);
        rgTab.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any button other than rb_four selects tab 0.
        tabhost.setCurrentTab(checkedId == R.id.rb_four ? 1 : 0);
    }

    /**
     * 首页列表滑动时随标题一起收起的底部标签栏
     */
    public View getRgTab() {
        return rgTab;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackTiem starts at 0, so the first press always shows the toast. For example, a
            // second press 1500 ms after the first exits, while one 2500 ms after only shows the
            // toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackTiem > 2000) {
                ToastUtils.showShortToast(this, "再次点击退出每刻兼职");
                lastBackTiem = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().AppExit();
            }
            // Back is consumed in both branches, so the activity is never finished by the default
            // back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_home;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fr_content;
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
}
