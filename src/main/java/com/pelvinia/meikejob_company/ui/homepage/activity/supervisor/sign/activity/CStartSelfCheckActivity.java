/*
 * Runs a company-side self-check screen. A rotating scanner image and a percent label show
 * progress while a presenter runs the check and reports back through updateCheckStatus,
 * updateCheckProgress and setCheckResult. Network availability decides whether the no-network
 * panel or the normal panel is shown. With no network at start, all setup waits for the refresh
 * link. A single footer button switches between stopping and rechecking, tracked by isReCheck.
 * When progress reaches 100 or the check is stopped, the content area shrinks and the result
 * groups that contain problems are expanded.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.sign.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.ExpandableListAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.EUserType;
import com.pelvinia.meikejob_common.common.check.contact.SelfCheckContact;
import com.pelvinia.meikejob_common.common.check.presenter.SelfCheckPresenter;
import com.pelvinia.meikejob_common.model.SelfCheckForExpandListModel;
import com.pelvinia.meikejob_common.service.NetworkStateService;
import com.pelvinia.meikejob_company.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CStartSelfCheckActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, SelfCheckContact.View {
    private TextView mTvScannerPercent;
    private ImageView mIvScanner;
    private TextView mTvProblem;
    private TextView mTvCheckStatus;
    private ExpandableListView mExpandListCheck;
    private ImageView mBack;
    private TextView mTvNetRefresh;
    private LinearLayout mNoNetwork;
    private RelativeLayout mRlNormal;

    private Button mBtnStopCheck;
    /**
     * True while the footer button acts as "recheck", after a stop or a finished check. False
     * while a check is running and the button stops it.
     */
    private boolean isReCheck;
    private ObjectAnimator animator;
    private ExpandableListAdapter adapter;
    private List<SelfCheckForExpandListModel> listModels;
    private View footView;
    private RelativeLayout rl_content;
    private ImageView title_back;
    private TextView title_name;
    private TextView mTv_no_problem;
    /**
     * Created fresh for each shrink animation and changed on every frame by its update listener.
     * reStoreUI uses its own local params instead.
     */
    private RelativeLayout.LayoutParams params;
    private SelfCheckPresenter presenter;

    /**
     * Stays true until the first check has actually started, so the refresh link knows whether the
     * adapter and animator still have to be created.
     */
    private boolean isFirst = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_selfcheck;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // When offline at start, only the no-network panel shows. The animator, adapter and list
        // stay null until a tv_net_refresh click finds a network.
        if (!NetworkStateService.isNetworkAvailable(this)) {
            mNoNetwork.setVisibility(View.VISIBLE);
            mRlNormal.setVisibility(View.GONE);
        } else {
            mNoNetwork.setVisibility(View.GONE);
            mRlNormal.setVisibility(View.VISIBLE);
            startAnimator();
            initExpandListAdapter();
            title_name.setText("问题自查");
            presenter.startCheck();
            isFirst = false;

        }
    }

    private void initExpandListAdapter() {
        listModels = new ArrayList<>();
        // The footer holds the stop/recheck button. It is added before setAdapter, which ListView
        // requires on older platform versions. The list created above is the same instance that
        // setCheckResult later refills.
        mExpandListCheck.addFooterView(footView);
        adapter = new ExpandableListAdapter(listModels, this);
        mExpandListCheck.setAdapter(adapter);
    }

    private void startAnimator() {
        // Rotates from 0 to 359 degrees rather than 360, so the restart frame does not repeat the
        // 0-degree pose. It makes one linear turn every 3000 ms and repeats until cancelled.
        animator = ObjectAnimator.ofFloat(mIvScanner, "rotation", 0f, 359f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The presenter is set up as a company user with the "mobile" extra, and attached so its
        // callbacks reach this view. unregisterBus detaches it.
        presenter = new SelfCheckPresenter();
        presenter.setUserType(EUserType.Company)
                 .setMobile(getData().getString("mobile"));
        presenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        mTvScannerPercent = findViewById(R.id.tv_scanner_percent);
        mIvScanner = findViewById(R.id.iv_scanner);
        mTvProblem = findViewById(R.id.tv_problem);
        mTvCheckStatus = findViewById(R.id.tv_check_status);
        mExpandListCheck = findViewById(R.id.expand_list_check);
        rl_content = findViewById(R.id.rl_content);
        mTv_no_problem = findViewById(R.id.tv_no_problem);
        footView =
                LayoutInflater.from(CStartSelfCheckActivity.this).inflate(R.layout.item_listview_footer, null);
        mBtnStopCheck = footView.findViewById(R.id.btn_stop_check);
        mBtnStopCheck.setOnClickListener(this);
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        title_name.setOnClickListener(this);
        mRlNormal = findViewById(R.id.rl_normal);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTvNetRefresh = (TextView) findViewById(R.id.tv_net_refresh);
        mTvNetRefresh.setOnClickListener(this);
        mNoNetwork = (LinearLayout) findViewById(R.id.ll_no_network);
    }


    @Override
    public void onClick(View v) {
        if (canClick()) {
            if (v.getId() == R.id.btn_stop_check) {
                // A second press, in recheck mode, only restarts when a network is present;
                // otherwise it swaps to the no-network panel.
                if (isReCheck) {
                    // 判断网络是否存在
                    if (!NetworkStateService.isNetworkAvailable(CStartSelfCheckActivity.this)) {
                        mNoNetwork.setVisibility(View.VISIBLE);
                        mRlNormal.setVisibility(View.GONE);
                    } else {
                        mNoNetwork.setVisibility(View.GONE);
                        mRlNormal.setVisibility(View.VISIBLE);
                        reStoreUI();
                    }
                } else {
                    // A first press while the check is running switches the button to recheck mode
                    // and asks the presenter to stop.
                    isReCheck = true;
                    mBtnStopCheck.setText("重新检查");
                    presenter.stopCheck();
                }

            } else if (v.getId() == R.id.title_back) {
                // The title back button stops the running check before finishing. The no-network
                // back button below finishes without a stop, since it is shown only while the
                // normal panel is hidden.
                presenter.stopCheck();
                ActivityManager.getInstance().finishActivity();
            } else if (v.getId() == R.id.back) {
                ActivityManager.getInstance().finishActivity();
            } else if (v.getId() == R.id.tv_net_refresh) {
                // 判断网络是否存在
                if (NetworkStateService.isNetworkAvailable(CStartSelfCheckActivity.this)) {
                    // If the device is still offline, nothing changes and the no-network panel
                    // stays.
                    mNoNetwork.setVisibility(View.GONE);
                    mRlNormal.setVisibility(View.VISIBLE);

                    // The first successful start repeats the online setup from onCreate. Later
                    // refreshes reuse the existing adapter and animator through reStoreUI.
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

    }

    /**
     * Puts the screen back into its running state and starts a new check. It resets the button and
     * titles, empties the list, and builds a new adapter on it. It restarts the existing animator,
     * so startAnimator must already have run. Both callers reach this method only after the first
     * setup.
     */
    private void reStoreUI() {
        isReCheck = false;
        mBtnStopCheck.setText("停止检查");
        title_name.setText("问题自查");
        mTv_no_problem.setText("暂无问题");
        mTvProblem.setText("暂无问题");
        listModels.clear();
        adapter = new ExpandableListAdapter(listModels, CStartSelfCheckActivity.this);
        mExpandListCheck.setAdapter(adapter);
        // 700 is the unshrunk height and matches the start value of the shrink animation in
        // updateCheckProgress. AutoUtils.auto then re-applies the auto-layout scaling to the
        // resized view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
        params.height = 700;
        mIvScanner.setVisibility(View.VISIBLE);
        mTvScannerPercent.setVisibility(View.VISIBLE);
        mTv_no_problem.setVisibility(View.GONE);
        mTvProblem.setVisibility(View.VISIBLE);
        mTvCheckStatus.setVisibility(View.VISIBLE);
        rl_content.setLayoutParams(params);
        AutoUtils.auto(rl_content);
        animator.start();
        // 自查页面重新开始检查
        presenter.startCheck();
    }

    @Override
    public void updateCheckProgress(int progress, int totalProblems, boolean isStop) {
        // For example, a progress of 42 shows "42%".
        mTvScannerPercent.setText(progress+"%");
        // The problem text is only overwritten when the count is positive. With zero problems, the
        // text set by reStoreUI or the layout stays.
        if(totalProblems>0){
            mTvProblem.setText("发现"+totalProblems+"个问题");
        }

        // Completion and stopping end the run the same way: the rotation is cancelled, the button
        // switches to recheck, and the content area shrinks from 700 to 265 over 1000 ms after a
        // 200 ms delay.
        if (progress == 100 || isStop) {
            animator.cancel();
            if(totalProblems>0){
                mTv_no_problem.setText("发现"+totalProblems+"个问题");
            }
            isReCheck = true;
            mBtnStopCheck.setText("重新检查");
            title_name.setText("检查结果");
            // 将内容区域高度从700收缩到265
            ValueAnimator valueAnimator = ValueAnimator.ofInt(700, 265);
            valueAnimator.setDuration(1000);
            params= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //属性动画设置的值
                    int value = (int) animation.getAnimatedValue();
                    // On each frame the height drops toward 265 and the scanner, percent, problem
                    // and status views are hidden, leaving only the summary text.
                    params.height = value;
                    rl_content.setLayoutParams(params);
                    AutoUtils.auto(rl_content);
                    mIvScanner.setVisibility(View.GONE);
                    mTvScannerPercent.setVisibility(View.GONE);
                    mTvProblem.setVisibility(View.GONE);
                    mTv_no_problem.setVisibility(View.VISIBLE);
                    mTvCheckStatus.setVisibility(View.GONE);
                }
            });

            //属性动画监听
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The button is unclickable during the shrink, so a recheck cannot start while
                    // the layout is animating. onAnimationEnd makes it clickable again.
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
            //动画延时200毫秒执行
            valueAnimator.setStartDelay(200);
            valueAnimator.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the running check before the activity is left.
        presenter.stopCheck();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The animator is null when the screen opened offline and was never refreshed.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void updateCheckStatus(String checkStatus) {
        mTvCheckStatus.setText(checkStatus);
    }

    @Override
    public void setCheckResult(List<SelfCheckForExpandListModel> listModels,boolean isLast) {
        // The contents are replaced in place in the list instance that was passed to the adapter's
        // constructor, and then the adapter is notified.
        this.listModels.clear();
        this.listModels.addAll(listModels);
        adapter.notifyDataSetChanged();
        if(isLast) {
            // Expansion happens only on the final batch. Each group with getHaveProblem() above 0
            // is expanded. For example, if groups 0 and 2 report problems, both open. Indices
            // match because the list was copied in order.
            for(int i = 0; i < listModels.size(); i++) {
                if(listModels.get(i).getHaveProblem() > 0) {
                    mExpandListCheck.expandGroup(i);
                }
            }
        }
    }
}
