/*
 * Hosts three fragment tabs behind a radio group. The radio group is the single control path.
 * Checking a button, whether by the user, by initView or through setChecked, runs
 * onCheckedChanged. That handler switches the tab host and sets the title and right-hand button
 * for the chosen tab. Activity results are passed on to the fragment of the current tab.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment.PromoterSalesVolumeFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment.PromoterSignFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.fragment.PromoterStatisticsFragment;
import com.lannotec.meikejob_view_person.ui.usercenterpage.selfcheck.activity.PSelfCheckActivity;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.view.MyFragmentTabHost;

public class PromoterSignActivity extends NormalStatusBarActivity implements RadioGroup.OnCheckedChangeListener {

    public MyFragmentTabHost tabhost;
    private RadioGroup rgTab;
    private int currentTab = 0;
    /**
     * The array order sets the tab index: 0 is sign-in, 1 is sales volume and 2 is statistics, and
     * onCheckedChanged and setChecked rely on this order.
     */
    private Class mFragmentArray[] = new Class[]{
            PromoterSignFragment.class,
            PromoterSalesVolumeFragment.class,
            PromoterStatisticsFragment.class
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("考勤打卡", 28, R.color.white);
        initView();
    }

    private void initView() {
        tabhost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        tabhost.setup(context, getSupportFragmentManager(), R.id.fr_content);
        for (int i = 0; i < mFragmentArray.length; i++) {
            // Tabs are tagged "0", "1" and "2"; onActivityResult finds the current fragment
            // through these tags.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i));
            tabhost.addTab(tabSpec, mFragmentArray[i], null);
        }
        // The listener is attached before the check below, so that check runs onCheckedChanged and
        // sets up the sign-in title and help button; this happens only if rb_sign is not already
        // checked, because RadioGroup ignores re-checking the same id.
        rgTab.setOnCheckedChangeListener(this);
        rgTab.check(R.id.rb_sign);
        tabhost.setCurrentTab(currentTab);
    }


    public void setChecked(int tab) {
        currentTab = tabhost.getCurrentTab();
        // Checking a radio button switches the tab through onCheckedChanged; any tab value other
        // than 0, 1 or 2 changes nothing.
        switch (tab) {
            case 0:
                rgTab.check(R.id.rb_sign);
                break;
            case 1:
                rgTab.check(R.id.rb_salesVolume);
                break;
            case 2:
                rgTab.check(R.id.rb_statistics);
                break;
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_promoter_sign;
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
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_sign) {
            setTitleName("考勤打卡");
            setRightContentName("帮助", 28, R.color.white);
            setRightTextOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToActivity(PSelfCheckActivity.class);
                }
            });
            // Only the sign-in tab configures the right-hand text and its click handler; the other
            // two tabs hide it.
            tabhost.setCurrentTab(0);
        } else if (checkedId == R.id.rb_salesVolume) {
            setRightContentVisibility(false);
            setTitleName("销量");
            tabhost.setCurrentTab(1);
        } else if (checkedId == R.id.rb_statistics) {
            setRightContentVisibility(false);
            setTitleName("考勤统计");
            tabhost.setCurrentTab(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up by the current tab's tag, so the result reaches only the
        // visible tab.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabhost.getCurrentTabTag());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

}
