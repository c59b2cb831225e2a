/*
 * Shows a confirmation screen after a withdrawal succeeds. Its only control, the back-home label,
 * asks ActivityManager to finish an activity, and it attaches no presenters.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;

/**
 * 个人端-余额-提现成功页面
 */

public class PIWithdrawSuccessActivity extends NormalStatusBarActivity implements View.OnClickListener {
    private TextView tv_back_home;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alipay_success;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("提现成功");
        initView();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        tv_back_home = (TextView) findViewById(R.id.tv_back_home);
        tv_back_home.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_back_home) {
            // Uses the same ActivityManager call that the withdrawal page made before opening this
            // screen.
            ActivityManager.getInstance().finishActivity();

        }
    }
}
