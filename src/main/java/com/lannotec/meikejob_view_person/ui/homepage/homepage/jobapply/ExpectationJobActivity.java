package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobapply.impl.IExpecationJobView;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindJobTypeModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.SerializeUtils;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the user picks job types from a flow tag layout and returns them to the caller. At
 * creation it restores the last saved selection from AppSPUtils by deserializing it, then asks
 * ExpectationJobPresenter to load all job types. When setJobType delivers them, it checks the tags
 * whose ids match the restored jobs. The save button collects the checked positions, stores them
 * serialized in AppSPUtils, puts them in the result Intent under "currenJobs" with result code 1
 * and finishes. With nothing checked it only shows a toast.
 */
public class ExpectationJobActivity extends NormalStatusBarActivity implements IExpecationJobView {

    /**
     * Adapter positions whose job ids match the restored selection, handed to the flow layout as
     * its checked tags.
     */
    private List<Integer> selectPos;
    /**
     * Holds the restored selection until save, when it is rebuilt from the checked tags.
     */
    private List<FindJobTypeModel.ListBean> currenJobs;

    private ExpectationJobPresenter mExpectationJobPresenter;
    private FlowTagLayout mFlowLayout;
    private TagAdapter<FindJobTypeModel.ListBean> typeAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_expecatation_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBase runs first so the lists exist and the stored selection is restored before
        // initData's request can reach setJobType.
        initBase();
        initView();
        initData();
    }

    private void initView() {
        mFlowLayout = findViewById(R.id.flow_layout);
    }

    private void initData() {
        mExpectationJobPresenter = new ExpectationJobPresenter(this);
        mExpectationJobPresenter.attachView(this);
        mExpectationJobPresenter.chekViewAttached();
        mExpectationJobPresenter.getFindJobType();
        mFlowLayout.setTagCheckedMode(2);
    }

    private void initBase() {
        selectPos = new ArrayList<>();
        currenJobs = new ArrayList<>();
        setTitleName("请选择兼职类型");
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        setRightContentName("保存", 34, R.color.white);
        if (!EmptyUtils.isEmpty(AppSPUtils.getjobList())) {
            try {
                currenJobs = (List<FindJobTypeModel.ListBean>) SerializeUtils.deSerialization(AppSPUtils.getjobList());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Cleared first so the result holds only the tags checked now, not the restored
                // ones as well.
                currenJobs.clear();
                if (mFlowLayout.getSelelctPosList() != null) {
                    for (int i : mFlowLayout.getSelelctPosList()) {
                        // Maps each checked position back to the job at that index in the
                        // adapter's data.
                        currenJobs.add(typeAdapter.getmDataList().get(i));
                    }
                }
                // Only a non-empty choice is saved and returned, so an empty selection never
                // overwrites the stored list.
                if (currenJobs.size() > 0) {
                    try {
                        AppSPUtils.saveJobList(SerializeUtils.serialize(currenJobs));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("currenJobs", (Serializable) currenJobs);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    ActivityManager.getInstance().finishActivity();
                } else {
                    showToast("还未选择职位");
                }
            }
        });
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
        // Detaches the presenter from this view when bus listeners are unregistered.
        if (mExpectationJobPresenter != null) {
            mExpectationJobPresenter.detachView();
        }
    }

    @Override
    public void setJobType(FindJobTypeModel findJobTypeModel) {
        // A new adapter is built on each delivery, and the loaded list replaces what the layout
        // showed.
        typeAdapter = new TagAdapter<>(context);
        mFlowLayout.setAdapter(typeAdapter);
        typeAdapter.onlyAddAll(findJobTypeModel.getList());
        // Matches each loaded job against every restored job by id, e.g. loaded ids [3, 5, 8] with
        // restored ids [5, 8] give selectPos [1, 2].
        if (currenJobs.size() > 0) {
            for (int i = 0; i < typeAdapter.getmDataList().size(); i++) {
                for (int j = 0; j < currenJobs.size(); j++) {
                    if (typeAdapter.getmDataList().get(i).getId() == currenJobs.get(j).getId()) {
                        selectPos.add(i);
                    }
                }
            }
            if (selectPos.size() > 0) {
                mFlowLayout.setSelelctPosList(selectPos);
            }
        }
    }

    @Override
    public Context getcontext() {
        return context;
    }
}
