/*
 * Shows the customer service page: it inflates its layout, sets the title to 客服中心 and shows the
 * title bar. getFistFragment returns null, getFragmentContentId returns 0, and both bus hooks are
 * empty.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.activity;

import android.os.Bundle;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_company.R;

public class CServiceCenterActivity extends NormalStatusBarActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_service_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("客服中心");
        setTitleContentVisible(true);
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
}
