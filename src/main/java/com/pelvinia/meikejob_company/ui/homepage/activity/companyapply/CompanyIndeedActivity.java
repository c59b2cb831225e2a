/*
 * Shows the on-site company certification screen with its title and layout. It has no fragment, no
 * presenter and no click handling.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply;

import android.os.Bundle;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_company.R;

/**
 *
 * 企业实地认证
 */

public class CompanyIndeedActivity extends NormalStatusBarActivity{


    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_indeed;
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

    /**
     * Only the title is set and made visible, and the layout comes from getContentViewId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("企业实地认证");
        setTitleContentVisible(true);
    }

}
