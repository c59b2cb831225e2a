/*
 * Shows the self-check entry screen from the activity_selfcheck layout, with no fragment, no first
 * fragment and nothing registered on the bus. Its two taps are routed in onClick: the start button
 * opens PStartSelfCheckActivity and the title-bar back image finishes an activity through the
 * shared ActivityManager.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.selfcheck.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;

/**
 * 自查
 */
public class PSelfCheckActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener {


    private Button mBtnStartCheck;
    private ImageView iv_title_back;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_selfcheck;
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
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks views up by id, so it only works once the layout from getContentViewId is
        // in place after super.onCreate.
        initView();
    }

    private void initView() {
        mBtnStartCheck = (Button) findViewById(R.id.btn_start_check);
        mBtnStartCheck.setOnClickListener(this);
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared one after another; a click from any other view falls through and does
        // nothing.
        if(v.getId() == R.id.btn_start_check) {
            goToActivity(PStartSelfCheckActivity.class);
        }else if(v.getId() == R.id.iv_title_back) {
            ActivityManager.getInstance().finishActivity();
        }
    }
}
