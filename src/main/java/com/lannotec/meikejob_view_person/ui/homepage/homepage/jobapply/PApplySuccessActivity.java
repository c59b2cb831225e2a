package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.manager.RouterManager;

/**
 * Confirmation screen titled as a successful submit, whose single button sends the user to the
 * person home page through RouterManager. It hosts no fragment and registers no bus listeners.
 */
public class PApplySuccessActivity extends NormalStatusBarActivity {
    private TextView tv_know;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("提交成功");
        // Relies on super.onCreate having set the layout returned by getContentViewId, so tv_know
        // can be found here.
        tv_know = findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager.goPersonHome(context);
            }
        });
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_success;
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
