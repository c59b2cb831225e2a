/*
 * Shows the choice screen for certification. Each of three options opens its own screen: personal
 * certification, online company certification, or on-site company certification. The options have
 * no other effect, and no state is kept here.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply;

import android.os.Bundle;
import android.view.View;

import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_company.R;

/**
 *
 * 申请认证页
 */

public class CompanyApplyActivity extends NormalStatusBarActivity implements View.OnClickListener{


    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_apply;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("申请认证");
        setTitleContentVisible(true);

        initView();
    }

    /**
     * Each option's click is handled by this activity's onClick, which picks the target screen by
     * view id.
     */
    private void initView() {
        findViewById(R.id.tv_person_approve).setOnClickListener(this);
        findViewById(R.id.tv_online_approve).setOnClickListener(this);
        findViewById(R.id.tv_indeed_approve).setOnClickListener(this);
    }

    /**
     * A click on a view that is not one of the three options does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_person_approve){
            goToActivity(CPersonOnlineActivity.class);
        }else if (v.getId()==R.id.tv_online_approve){
            goToActivity(CompanyOnlineActivity.class);
        }else if (v.getId()==R.id.tv_indeed_approve){
            goToActivity(CompanyIndeedActivity.class);
        }
    }
}
