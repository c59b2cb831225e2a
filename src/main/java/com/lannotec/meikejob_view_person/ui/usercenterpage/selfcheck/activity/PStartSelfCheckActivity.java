/*
 * Runs the self-check screen: it drives a SelfCheckPresenter set up for a Promoter with the stored
 * phone number and shows the progress, status text and grouped results the presenter reports back.
 * A scanner image rotates while a check runs; when progress reaches 100 or the check is reported
 * destroyed, the scanner area shrinks from 700 to 265 and the list holds the results. The footer
 * button either stops the running check or restarts it, tracked by isReCheck, while isFirst
 * decides whether the refresh link after a missing network does the first-time setup or restores
 * the screen. The presenter is created and attached in registerBus and detached in unregisterBus.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.selfcheck.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.adapter.ExpandableListAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.EUserType;
import com.pelvinia.meikejob_common.common.check.contact.SelfCheckContact;
import com.pelvinia.meikejob_common.common.check.presenter.SelfCheckPresenter;
import com.pelvinia.meikejob_common.model.SelfCheckForExpandListModel;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始检查
 */
public class PStartSelfCheckActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener,SelfCheckContact.View {


    private ImageView mIvScanner;
    private ImageView title_back;
    private Button mBtnStopCheck;
    private View footView;
    private TextView mTvProblem;
    private TextView mTvScannerPercent;
    private TextView mTvCheckStatus;
    private ExpandableListView mExpandListCheck;
    private List<SelfCheckForExpandListModel> listModels;
    private ExpandableListAdapter adapter;
    private TextView mTv_no_problem;
    private TextView title_name;
    private RelativeLayout rl_content;
    /**
     * Layout params rebuilt for each collapse animation in updateCheckProgress; reStoreUI works on
     * a local copy read from rl_content instead.
     */
    private RelativeLayout.LayoutParams params;
    private ObjectAnimator animator;
    private SelfCheckPresenter presenter;
    private TextView mTvNetRefresh;
    private LinearLayout mNoNetwork;
    /**
     * Stays true when onCreate finds no network, so the refresh link then builds the animator and
     * adapter and starts the first check instead of calling reStoreUI.
     */
    private boolean isFirst = true;
    private RelativeLayout mRlNormal;
    private ImageView mBack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_selfcheck;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        presenter = new SelfCheckPresenter();
        // Setting the user type and mobile before attachView means the presenter has both by the
        // time onCreate calls startCheck.
        presenter.setUserType(EUserType.Promoter)
                .setMobile(AppSPUtils.getUserPhone());
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The null check lets unregisterBus run even if registerBus never created a presenter.
        if(presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }
    /**
     * True means the footer button restarts the check, false means it stops the running one; it is
     * set by a stop tap or a finished check and cleared in reStoreUI.
     */
    private boolean isReCheck;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Without a network only the no-network panel is shown, and the animator, adapter and
        // listModels stay null until the refresh link runs the same setup steps.
        if (!NetworkStateService.isNetworkAvailable(this)) {
            mNoNetwork.setVisibility(View.VISIBLE);
            mRlNormal.setVisibility(View.GONE);
        } else {
            mNoNetwork.setVisibility(View.GONE);
            mRlNormal.setVisibility(View.VISIBLE);
            startAnimator();
            initExpandListAdapter();
            title_name.setText("问题自查");
            // The check starts only after the adapter exists, because setCheckResult fills
            // listModels and notifies adapter.
            presenter.startCheck();
            isFirst = false;
        }
    }

    private void initExpandListAdapter() {
        listModels = new ArrayList<>();
        // The footer holding the stop/recheck button is added before setAdapter, so it appears
        // under the result groups.
        mExpandListCheck.addFooterView(footView);
        adapter = new ExpandableListAdapter(listModels, this);
        mExpandListCheck.setAdapter(adapter);
    }

    private void startAnimator() {
        // Rotates from 0 to 359 degrees in 3000 ms at constant speed and restarts forever, one
        // turn every 3 s, until updateCheckProgress cancels it.
        animator = ObjectAnimator.ofFloat(mIvScanner,"rotation",0,359);
        animator.setDuration(3000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void initView() {
        mTvScannerPercent = (TextView) findViewById(R.id.tv_scanner_percent);
        mIvScanner = (ImageView) findViewById(R.id.iv_scanner);
        mTvProblem = (TextView) findViewById(R.id.tv_problem);
        mTvCheckStatus = (TextView) findViewById(R.id.tv_check_status);
        mExpandListCheck = (ExpandableListView) findViewById(R.id.expand_list_check);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        mTv_no_problem = (TextView) findViewById(R.id.tv_no_problem);


        //添加底部按钮
        footView = LayoutInflater.from(this).inflate(R.layout.item_listview_footer, null);
        mBtnStopCheck = (Button) footView.findViewById(R.id.btn_stop_check);
        mBtnStopCheck.setOnClickListener(this);

        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);

        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setOnClickListener(this);

        mRlNormal = (RelativeLayout) findViewById(R.id.rl_normal);

        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);

        mTvNetRefresh = (TextView) findViewById(R.id.tv_net_refresh);
        mTvNetRefresh.setOnClickListener(this);

        mNoNetwork = (LinearLayout) findViewById(R.id.ll_no_network);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored whenever canClick from the base activity returns false.
        if(!canClick()) {
            return;
        }
        if(v.getId() == R.id.btn_stop_check) {
            // Restarting needs a network; without one the no-network panel replaces the normal
            // view and reStoreUI is not called.
            if(isReCheck) {
                //重新检查

                if (!NetworkStateService.isNetworkAvailable(this)) {
                    mNoNetwork.setVisibility(View.VISIBLE);
                    mRlNormal.setVisibility(View.GONE);
                } else {
                    mNoNetwork.setVisibility(View.GONE);
                    mRlNormal.setVisibility(View.VISIBLE);
                    reStoreUI();
                }

            }else {
                //停止检查
                isReCheck = true;
                mBtnStopCheck.setText("重新检查");
                presenter.stopCheck();
            }
        }else if(v.getId() == R.id.title_back) {
            //停止检查
            presenter.stopCheck();
            ActivityManager.getInstance().finishActivity();
        }else if(v.getId() == R.id.back) {
            ActivityManager.getInstance().finishActivity();
        }else if(v.getId() == R.id.tv_net_refresh){
            if (NetworkStateService.isNetworkAvailable(this)) {
                mNoNetwork.setVisibility(View.GONE);
                mRlNormal.setVisibility(View.VISIBLE);
                // With isFirst still true nothing has been set up yet, so the full first-time
                // setup from onCreate runs here; otherwise the screen already exists and reStoreUI
                // resets it.
                if (isFirst) {
                    mNoNetwork.setVisibility(View.GONE);
                    mRlNormal.setVisibility(View.VISIBLE);
                    startAnimator();
                    initExpandListAdapter();
                    title_name.setText("问题自查");
                    presenter.startCheck();
                    isFirst = false;
                } else {
                    reStoreUI();
                }
            }
        }
    }

    /**
     * Returns the screen to its running state and starts a new check: texts reset, the list
     * emptied and re-bound, the scanner area set back to 700 and the rotation restarted. It relies
     * on animator, listModels and adapter from the first setup.
     */
    private void reStoreUI() {
        isReCheck = false;
        mBtnStopCheck.setText("停止检查");
        title_name.setText("问题自查");
        mTv_no_problem.setText("暂无问题");
        mTvProblem.setText("暂无问题");
        listModels.clear();
        // A new adapter is bound over the same, now empty, listModels, so setCheckResult keeps
        // filling the list this adapter shows.
        adapter = new ExpandableListAdapter(listModels, PStartSelfCheckActivity.this);
        mExpandListCheck.setAdapter(adapter);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
        // 700 matches the start value of the collapse in updateCheckProgress; the params take
        // effect only at setLayoutParams below, followed by AutoUtils.auto.
        params.height = 700;
        mIvScanner.setVisibility(View.VISIBLE);
        mTvScannerPercent.setVisibility(View.VISIBLE);
        mTv_no_problem.setVisibility(View.GONE);
        mTvProblem.setVisibility(View.VISIBLE);
        mTvCheckStatus.setVisibility(View.VISIBLE);
        rl_content.setLayoutParams(params);
        AutoUtils.auto(rl_content);
        animator.start();
        //重新开始检查
        presenter.startCheck();
    }

    @Override
    public void updateCheckProgress(int completePercent, int problemCount, boolean isDestroy) {
        mTvScannerPercent.setText(completePercent + "%");
        // The problem text changes only when the count is above 0; with 0 it keeps the text
        // reStoreUI or the layout put there.
        if(problemCount > 0) {
            mTvProblem.setText("发现" + problemCount + "个问题");
        }
        // Either a full 100 or a destroyed check ends the run: the rotation stops and the button
        // turns into restart.
        if(completePercent == 100 || isDestroy) {
            animator.cancel();
            if(problemCount > 0) {
                mTv_no_problem.setText("发现" + problemCount + "个问题");
            }
            isReCheck = true;
            mBtnStopCheck.setText("重新检查");
            title_name.setText("检查结果");
            //收起顶部扫描区域
            ValueAnimator valueAnimator = ValueAnimator.ofInt(700, 265);
            valueAnimator.setDuration(1000);
            // Fresh params with MATCH_PARENT width and height 700 replace rl_content's current
            // params on the first frame.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 700);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame sets the new height, reapplies it and calls AutoUtils.auto; the
                    // visibility switches repeat on every frame but take effect from the first.
                    params.height = (int) animation.getAnimatedValue();
                    rl_content.setLayoutParams(params);
                    AutoUtils.auto(rl_content);
                    mIvScanner.setVisibility(View.GONE);
                    mTvScannerPercent.setVisibility(View.GONE);
                    mTvProblem.setVisibility(View.GONE);
                    mTv_no_problem.setVisibility(View.VISIBLE);
                    mTvCheckStatus.setVisibility(View.GONE);

                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The button is unclickable during the collapse, so a restart cannot begin
                    // while the scanner area is shrinking.
                    mBtnStopCheck.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBtnStopCheck.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setStartDelay(200);
            valueAnimator.start();
        }
    }


    @Override
    public void onBackPressed() {
        // The check is stopped before super.onBackPressed finishes the activity.
        presenter.stopCheck();
        super.onBackPressed();
    }

    @Override
    public void updateCheckStatus(String status) {
        mTvCheckStatus.setText(status);
    }

    @Override
    public void setCheckResult(List<SelfCheckForExpandListModel> myResult,boolean isStopCheck) {
        // The list is refilled in place, so the adapter keeps the same list object and only needs
        // notifyDataSetChanged.
        listModels.clear();
        listModels.addAll(myResult);
        adapter.notifyDataSetChanged();
        if(isStopCheck) {
            //展开有问题的item
            for(int i = 0 ; i < myResult.size();i ++) {
                if(myResult.get(i).getHaveProblem() > 0) {
                    mExpandListCheck.expandGroup(i);
                }
            }

        }
    }
}
