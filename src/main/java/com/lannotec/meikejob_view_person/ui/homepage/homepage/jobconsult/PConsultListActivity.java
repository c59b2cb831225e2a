/*
 * Shows the paged consultations for one job, each with its nested replies, and supports
 * pull-to-refresh and load-more on scroll. onCreate reads jobId from the passed data, finds the
 * views, then requests page 0 through the presenter built in registerBus. Each response lands in
 * showJobsMessage, which either replaces or extends the shared messagelist depending on isRefresh,
 * then redraws the list. fail steps back the page increment of a failed load-more, and the isLoad
 * flag blocks a second load-more request until the current one returns or fails.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult.impl.PConsultListContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.jobconsult.impl.PConsultListPresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;
import com.pelvinia.meikejob_common.view.scroll.SmartScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名： 咨询列表
 * 摘 要：
 * 备 注：
 */
public class PConsultListActivity extends NormalStatusBarActivity implements PConsultListContact.View, SmartScrollView.ISmartScrollChangedListener, SwipeRefreshLayout.OnRefreshListener {
    private NestFullListView nflv_allconsult_list;
    private SmartScrollView ssv_consult;
    private SwipeRefreshLayout srl_refersh;
    private PConsultListPresenter pConsultListPresenter;
    private LinearLayout footerView;
    private TextView tv_consult_num;
    /**
     * Zero-based page index sent to the server: onRefresh resets it to 0, onScrolledToBottom
     * increments it, and fail rolls it back after a failed load-more.
     */
    private int page = 0;
    private int pageSize = 10;
    private long jobId; //咨询的职位ID
    /**
     * When true, the next showJobsMessage replaces messagelist instead of appending to it;
     * onRefresh sets it and onScrolledToBottom clears it.
     */
    private boolean isRefresh = false; //是否刷新
    /**
     * True while a load-more request is in flight, so onScrolledToBottom cannot request the same
     * page twice.
     */
    private boolean isLoad = false;
    private String jobName; //当前的工作名字

    /**
     * Backing list of the outer adapter, changed in place so the adapter built in initData reads
     * the current items on each bind.
     */
    private List<FindJobsMessageModel.MessagelistBean> messagelist;
    /**
     * Overwritten on every bind of a message row with that message's replies before they go to the
     * nested adapter.
     */
    private List<FindJobsMessageModel.MessagelistBean.ReplyListBean> answersBeans;

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_consult;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // initData calls this presenter, so it must exist before onCreate reaches initData.
        pConsultListPresenter = new PConsultListPresenter(this);
        pConsultListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Detaches only if registerBus actually created the presenter.
        if (pConsultListPresenter != null) {
            pConsultListPresenter.detachView();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化传递过来的数据
        jobId = getData().getLong("jobId");
        jobName = getData().getString("jobName");
        setTitleName("咨询列表", 28, R.color.white);
        initView();
        initData();
    }

    private void initView() {
        srl_refersh = (SwipeRefreshLayout) findViewById(R.id.srl_refersh);
        tv_consult_num = (TextView) findViewById(R.id.tv_consult_num);
        nflv_allconsult_list = (NestFullListView) findViewById(R.id.nflv_allconsult_list);
        ssv_consult = (SmartScrollView) findViewById(R.id.ssv_consult);
        footerView = (LinearLayout) findViewById(R.id.footerView);
        ssv_consult.setScanScrollChangedListener(this);
    }

    private void initData() {
        ConfigUtils.initSwipeRefreshLayout(srl_refersh, this);
        // The result is delivered on the main thread after this method returns, so messagelist
        // below is created before showJobsMessage can use it.
        pConsultListPresenter.getJobsMessage(jobId, page, pageSize);
        messagelist = new ArrayList<FindJobsMessageModel.MessagelistBean>();
        nflv_allconsult_list.setAdapter(new NestFullListViewAdapter(R.layout.item_person_consult_reply, messagelist) {
            @Override
            public void onBind(int pos, Object item, NestFullViewHolder holder) {
                // Reads from the field rather than from item, so rows reflect the current
                // messagelist contents.
                FindJobsMessageModel.MessagelistBean messagelistBean = messagelist.get(pos);
                String s;
                //用户名字，取首字母定义头像
                if (EmptyUtils.isEmpty(messagelistBean.getConsumerName())){
                    s = "游客";
                }else {
                    s = messagelistBean.getConsumerName().trim();
                }
                holder.setText(R.id.tv_person_name, s);
                holder.setText(R.id.tv_person_head,s.substring(0,1));
                holder.setText(R.id.tv_consult_content, messagelistBean.getDiscription());
                answersBeans = messagelistBean.getReplyList();
                ((NestFullListView)holder.getView(R.id.nflv_p_reply_list)).setAdapter(new NestFullListViewAdapter<FindJobsMessageModel.MessagelistBean.ReplyListBean>(R.layout.item_consult_reply, answersBeans) {
                    @Override
                    public void onBind(int pos, FindJobsMessageModel.MessagelistBean.ReplyListBean answersBean, NestFullViewHolder holder) {
                        holder.setText(R.id.tv_reply_content, answersBean.getDiscription());
                        // Reply rows show the asking user's name from the enclosing message plus a
                        // fixed enterprise-reply label.
                        holder.setText(R.id.tv_person_name, "用户：" + messagelistBean.getConsumerName());
                        holder.setText(R.id.tv_company_name, "企业回复");
                    }
                });
            }
        });
    }

    @Override
    public void showJobsMessage(FindJobsMessageModel findJobsMessageModel) {
        // Clearing isLoad lets the next scroll to the bottom request another page.
        isLoad = false;
        srl_refersh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        // The total comes from the server's number field, not from the size of messagelist.
        tv_consult_num.setText("共有"+findJobsMessageModel.getNumber()+"条咨询");
        // After a refresh the list restarts from page 0, so old items are dropped; otherwise the
        // page is appended. E.g. two pages of 10 followed by a refresh leave 10 items, not 30.
        if (isRefresh) {
            messagelist.clear();
            messagelist.addAll(findJobsMessageModel.getMessagelist());
        } else {
            messagelist.addAll(findJobsMessageModel.getMessagelist());
        }
        Logger.d("数据条数：" + messagelist.size());
        // Needed because messagelist was changed in place and the list view does not redraw by
        // itself.
        nflv_allconsult_list.updateUI();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void fail(String msg) {
        srl_refersh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        // Only a failed load-more advanced page, so only then is it stepped back: page 2 failing
        // returns it to 1, and the next scroll retries page 2. A failed refresh keeps page 0.
        if (isLoad && !isRefresh) {
            page--;
        }
        isLoad = false;
        showToast(msg);
    }

    @Override
    public void onScrolledToBottom() {
        if (!isLoad) {
            // An empty list means nothing has loaded yet, so no further page is requested.
            if (messagelist.size() > 0) {
                isLoad = true;
                // The footer slides to translationY 0 and becomes visible as the animation starts;
                // showJobsMessage and fail hide it again.
                footerView.animate().translationY(0).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                footerView.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
                // Forces append mode so this page is added to the existing items.
                isRefresh = false;
                page++;
                pConsultListPresenter.getJobsMessage(jobId, page, pageSize);
            }
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onRefresh() {
        // isLoad is left unchanged, so a load-more already in flight keeps blocking scroll loads
        // until its response or failure arrives.
        isRefresh = true;
        page = 0;
        pConsultListPresenter.getJobsMessage(jobId, page, pageSize);
    }
}
