/*
 * Shows the recruitment-assistant feed for one job: a list of users, each with a nested timeline
 * of messages. initData attaches the presenter and calls it with jobsId, page and pageSize, and
 * the responses come back through setHelperInfoList or fail. Pull-to-refresh resets page to 0 and
 * replaces the list, while scrolling to the bottom increments page and appends. The isRefresh,
 * isLoad and page fields are shared between these triggers and the callbacks, and fail rolls page
 * back after a failed load-more so that the same page is requested again.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindInfoListMoreModel;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;
import com.pelvinia.meikejob_common.view.scroll.SmartScrollView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.imp.CRecruitmentAssistantContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.recruitmentassistant.imp.CRecruitmentAssistantPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CRecruitmentAssistantActivity extends NormalStatusBarActivity implements
        CRecruitmentAssistantContact.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, SmartScrollView.ISmartScrollChangedListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srl_refersh;
    private NestFullListView nflv_allrecruit_list;
    private CRecruitmentAssistantPresenter mPresenter;
    /**
     * Backing list for the outer adapter. It is changed in place and the view is redrawn with
     * updateUI, so the adapter keeps seeing the same list object.
     */
    private List<FindInfoListMoreModel.InfoListAllBean> mInfoList;
    /**
     * Holds the nested list of the item bound most recently; each outer onBind overwrites it
     * before building the inner adapter.
     */
    private List<FindInfoListMoreModel.InfoListAllBean.InfolistBean> infolistBeanList;
    /**
     * True while the pending request is a refresh. setHelperInfoList then replaces the list
     * instead of appending, and fail leaves page unchanged.
     */
    private boolean isRefresh = false;
    /**
     * Set while a load-more request is pending, so further bottom scrolls are ignored until either
     * callback clears it.
     */
    private boolean isLoad = false;
    /**
     * Zero-based page index sent to the presenter.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * -1 means no job id came with the data; the presenter then reports an error instead of making
     * a request.
     */
    private long jobsId = -1;
    private SmartScrollView ssv_recruit;
    private LinearLayout footerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_recruitment_assistant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("招聘助手");
        setTitleContentVisible(true);
        Bundle data = getData();
        if (data != null) {
            jobsId = data.getLong("jobsId", jobsId);
        }
        // initView must run first. Its first request can call fail synchronously when jobsId is
        // -1, and fail uses srl_refersh and footerView.
        initView();
        initData();
    }

    private void initView() {
        srl_refersh = (SwipeRefreshLayout) findViewById(R.id.srl_refersh);
        nflv_allrecruit_list = (NestFullListView) findViewById(R.id.nflv_allrecruit_list);
        ssv_recruit = (SmartScrollView) findViewById(R.id.ssv_recruit);
        footerView = (LinearLayout) findViewById(R.id.footerView);
        ssv_recruit.setScanScrollChangedListener(this);
    }

    private void initData() {
        ConfigUtils.initSwipeRefreshLayout(srl_refersh, this);
        mPresenter = new CRecruitmentAssistantPresenter();
        mPresenter.attachView(this);

        // Apart from the -1 case, results are delivered later on the main thread, so mInfoList,
        // created on the next line, exists before setHelperInfoList runs.
        mPresenter.findInfoListModel(jobsId, page, pageSize);
        mInfoList = new ArrayList<>();

        nflv_allrecruit_list.setAdapter(new NestFullListViewAdapter<FindInfoListMoreModel.InfoListAllBean>(R.layout.item_recruit_user, mInfoList) {
            @Override
            public void onBind(int pos, FindInfoListMoreModel.InfoListAllBean findInfoListAllModel, NestFullViewHolder holder) {
                FindInfoListMoreModel.InfoListAllBean infoListAllModelBean = mInfoList.get(pos);
                String name = "游客";
                // Users without a name are shown with the guest label. This also guarantees that
                // the one-character substring below has a character to take.
                if (EmptyUtils.isEmpty(infoListAllModelBean.getName())) {
                    name = "游客";
                } else {
                    name = infoListAllModelBean.getName();
                }
                holder.setText(R.id.tv_user_name, name);
                holder.setText(R.id.tv_user_lable, name.substring(0, 1));
                infolistBeanList = mInfoList.get(pos).getInfolist();
                NestFullListView nflv = holder.getView(R.id.nflv_p_reply_list);
                nflv.setAdapter(new NestFullListViewAdapter<FindInfoListMoreModel.InfoListAllBean.InfolistBean>(R.layout.item_recruit_helper, infolistBeanList) {
                    @Override
                    public void onBind(int pos, FindInfoListMoreModel.InfoListAllBean.InfolistBean foundMsg, NestFullViewHolder holder) {
                        // createTime is formatted as epoch milliseconds, using a new formatter on
                        // each bind.
                        holder.setText(R.id.tv_recruit_date, TimeUtils.milliseconds2String(foundMsg.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        holder.setText(R.id.tv_recruit_content, foundMsg.getContent());
                        // Every entry after the first gets the normal point icon; the first entry
                        // keeps the icon set in the item layout.
                        if (pos > 0) {
                            holder.setImageResource(R.id.iv_point, R.mipmap.ic_job_follow_normal);
                        }
                        // The last entry hides its connector line. INVISIBLE keeps the space the
                        // line takes, and the else branch restores the line for other positions.
                        // With three entries, only pos 2 hides it.
                        if (infolistBeanList.size() - 1 == pos) {
                            holder.setVisible(R.id.v_line, View.INVISIBLE);
                        } else {
                            holder.setVisible(R.id.v_line, View.VISIBLE);
                        }
                    }
                });

            }
        });

    }

    @Override
    public void fail(String message) {
        showToast(message);
        srl_refersh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        // Undoes the increment made by a load-more, so the next bottom scroll asks for the same
        // page again: a failed load of page 3 leaves page at 2. A refresh has already set page to
        // 0.
        if (!isRefresh && page > 0) {
            page--;
        }
        isLoad = false;
        LogUtils.e(TAG, message);
    }

    @Override
    public void setHelperInfoList(FindInfoListMoreModel findInfoListModel) {
        isLoad = false;
        srl_refersh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        // A refresh replaces the list and a load-more appends to it, so two pages of 20 give 40
        // rows.
        if (isRefresh) {
            mInfoList.clear();
            mInfoList.addAll(findInfoListModel.getInfoListAll());
        } else {

            mInfoList.addAll(findInfoListModel.getInfoListAll());
        }
        Logger.d("数据条数：" + mInfoList.size());
        nflv_allrecruit_list.updateUI();

    }



    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        page = 0;
        // Same reset as onRefresh, but the page size is passed as 20 directly.
        mPresenter.findInfoListModel(jobsId, 0, 20);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        // Advances page before the request; fail decrements it again if the request fails.
        page++;
        mPresenter.findInfoListModel(jobsId, page, 20);
        return false;
    }

    @Override
    public Context getContext() {
        return context;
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
        // The null check covers a call made before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onScrolledToBottom() {
        // No load-more runs on an empty list or while another load-more is pending.
        if (!isLoad && mInfoList.size() > 0) {
            isLoad = true;
            // Slides the footer into place. It becomes visible when the animation starts and is
            // hidden again by both callbacks.
            footerView.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            footerView.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
            isRefresh = false;
            page++;
            mPresenter.findInfoListModel(jobsId, page, pageSize);

        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        mPresenter.findInfoListModel(jobsId, page, pageSize);
    }

    @Override
    public void onScrolledToTop() {

    }

}
