/*
 * Confirmation screen shown after a successful withdrawal. It has no presenters, so registerBus
 * and unregisterBus do nothing, and it hosts no fragment. Its only action is tv_back_home, which
 * closes the screen through the shared ActivityManager.
 */
package com.pelvinia.meikejob_company.ui.usercenterpage.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_company.R;

/**
* 描述：提现成功
*/
public class PIWithdrawSuccessActivity extends NormalStatusBarActivity implements View.OnClickListener{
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
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_back_home) {
            ActivityManager.getInstance().finishActivity();
        }
    }

}
