package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;

/**
 * Shows the activity_expecatation_job layout with a title and a back button that finishes the
 * current activity through ActivityManager. No fragment is hosted, and no bus listeners are
 * registered. The click handler reacts only to the view with id ll_job, and it takes no action
 * there.
 */
public class ExpectationPlaceActivity extends NormalStatusBarActivity implements View.OnClickListener {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_expecatation_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the init steps in the same order as ExpectationJobActivity; only initBase sets
        // anything up.
        initBase();
        initView();
        initData();
        initClick();
    }

    private void initView() {
    }


    private  void initClick(){

    }

    private void initBase() {
        setTitleName("自我介绍");
        // Makes the title visible explicitly, which ExpectationJobActivity does not do.
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });

    }

    private void initData() {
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
    public void onClick(View view) {
        // Nothing registers this activity as a click listener, so onClick runs only if a caller
        // wires it.
        int id = view.getId();
        if (id == R.id.ll_job) {
        }
    }
}
