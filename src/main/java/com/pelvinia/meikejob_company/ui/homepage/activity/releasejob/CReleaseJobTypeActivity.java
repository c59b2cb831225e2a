/*
 * Shows the job types passed in by the caller in a grid and returns the one that is tapped. The
 * list arrives as a Serializable under "jobType" in getData() and feeds both the adapter and the
 * click handler. The tap puts the type's name and id into an Intent that is returned with result
 * code 1002.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.releasejob;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelvinia.meikejob_common.adapter.CoolCommonAdapter;
import com.pelvinia.meikejob_common.adapter.CoolCommonViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.widget.view.MeasureGridView;
import com.pelvinia.meikejob_company.R;

import java.util.List;

/**
 * 职位类型设置页面
 */
public class CReleaseJobTypeActivity extends NormalStatusBarActivity {
    private CoolCommonAdapter<FindJobTypeModel.ListBean> mAdapter;
    private MeasureGridView mJobTypeGridView;//兼职类型列表
    /**
     * The adapter uses this list, and the click handler reads from it by position; it is null if
     * the caller passed no "jobType" entry.
     */
    private List<FindJobTypeModel.ListBean> mJobTypeModelList = null;
    /**
     * Result code the caller receives with the chosen type.
     */
    private static final int JOB_TYPE_RESULT_CODE = 1002;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_release_job_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("请选择兼职类型");
        setTitleContentVisible(true);
        mJobTypeModelList = (List<FindJobTypeModel.ListBean>) getData().getSerializable("jobType");
        // Logs whether the list arrived, as "true" or "false".
        LogUtils.e("TTT", (mJobTypeModelList == null) + "");

        // initView
        mJobTypeGridView = (MeasureGridView) findViewById(R.id.grid_job_type);

        mAdapter = new CoolCommonAdapter<FindJobTypeModel.ListBean>(context, mJobTypeModelList, R.layout.subscribe_category_item) {
            @Override
            public void convert(CoolCommonViewHolder helper, FindJobTypeModel.ListBean item) {
                helper.setText(R.id.text_item, item.getName());
            }
        };

        mJobTypeGridView.setAdapter(mAdapter);
        mJobTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The extras use the keys "jobTypName" and "jobTypId", spelled exactly so; the
                // receiving screen must read these same keys.
                intent.putExtra("jobTypName", mJobTypeModelList.get(position).getName());
                intent.putExtra("jobTypId", mJobTypeModelList.get(position).getId());
                setResult(JOB_TYPE_RESULT_CODE, intent);
                ActivityManager.getInstance().finishActivity();
            }
        });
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
    protected int getFragmentContentId() {
        return 0;
    }
}
