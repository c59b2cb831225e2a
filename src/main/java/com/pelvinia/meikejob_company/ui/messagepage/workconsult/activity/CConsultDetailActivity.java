/*
 * Shows the consultation messages left on one job, each with its nested replies, and lets the
 * company reply to a single message. The job id and name come from the launching intent's data
 * bundle. Pages are requested through CConsultDetailPresenter, which reports back through
 * setConsultList, replyJobMessage or fail. Swipe-to-refresh and a successful reply both reload
 * page 0 and replace the list. Scrolling to the bottom appends the next page. The fields page,
 * isRefresh and isLoad are shared by these paths and decide whether results replace or extend
 * messagelist, and whether a failed load rolls the page back.
 */
package com.pelvinia.meikejob_company.ui.messagepage.workconsult.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.FindJobsMessageModel;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListView;
import com.pelvinia.meikejob_common.view.nestlist.NestFullListViewAdapter;
import com.pelvinia.meikejob_common.view.nestlist.NestFullViewHolder;
import com.pelvinia.meikejob_common.view.scroll.SmartScrollView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.contact.CConsultDetailContact;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.present.CConsultDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询兼职详情
 */

public class CConsultDetailActivity extends NormalStatusBarActivity implements CConsultDetailContact.View, SwipeRefreshLayout.OnRefreshListener, SmartScrollView.ISmartScrollChangedListener {


    private SwipeRefreshLayout srl_refersh;
    private TextView tv_consult_num;
    private TextView tv_reply_all;
    private NestFullListView nflv_allconsult_list;
    private SmartScrollView ssv_consult;
    private LinearLayout footerView;
    private CConsultDetailPresenter cConsultDetailPresenter;

    private String jobName;
    private long jobId;
    /**
     * Zero-based page index sent to the presenter; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * True when the pending result should replace the list rather than extend it; it stays true
     * after a refresh until the next scroll-to-bottom load clears it.
     */
    private boolean isRefresh = false;
    /**
     * True while a scroll-to-bottom load is in flight; it blocks further load requests until
     * setConsultList or fail clears it.
     */
    private boolean isLoad = false;
    /**
     * Backing list shared with the outer adapter; it must be changed in place, because the adapter
     * was given this exact list instance.
     */
    private List<FindJobsMessageModel.MessagelistBean> messagelist;
    private List<FindJobsMessageModel.MessagelistBean.ReplyListBean> answersBeans;
    private AppAlertDialog replyDialog;
    private String replyContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The keys "jobId" and "jobName" match what CJobListActivity puts into the bundle when an
        // item is clicked.
        jobId = getData().getLong("jobId");
        jobName = getData().getString("jobName");
        setTitleName(jobName, 28, R.color.white);

        initView();
        initData();
    }

    private void initView() {
        srl_refersh = (SwipeRefreshLayout) findViewById(R.id.srl_refersh);
        tv_consult_num = (TextView) findViewById(R.id.tv_consult_num);
        tv_reply_all = (TextView) findViewById(R.id.tv_reply_all);
        nflv_allconsult_list = (NestFullListView) findViewById(R.id.nflv_allconsult_list);
        ssv_consult = (SmartScrollView) findViewById(R.id.ssv_consult);
        footerView = (LinearLayout)findViewById(R.id.footerView);
        // This activity implements the scroll listener, so reaching the bottom of the scroll view
        // triggers onScrolledToBottom and loads more.
        ssv_consult.setScanScrollChangedListener(this);
        tv_reply_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void initData() {
        ConfigUtils.initSwipeRefreshLayout(srl_refersh, this);
        cConsultDetailPresenter = new CConsultDetailPresenter();
        cConsultDetailPresenter.attachView(this);
        // The first page is requested before messagelist and the adapter exist, so setConsultList
        // depends on the response being delivered later on the main thread, after this method has
        // finished.
        cConsultDetailPresenter.FindJobsMessage(jobId, page, pageSize);

        messagelist = new ArrayList<>();

        nflv_allconsult_list.setAdapter(new NestFullListViewAdapter(R.layout.listitem_c_consult_reply, messagelist) {
            @Override
            public void onBind(int pos, Object t, NestFullViewHolder holder) {
                final FindJobsMessageModel.MessagelistBean messagelistBean = messagelist.get(pos);

                String name;
                // A missing consumer name falls back to the guest label, and its first character
                // is used as the avatar text.
                if (EmptyUtils.isEmpty(messagelistBean.getConsumerName())) {
                    name = "游客";
                } else {
                    name = messagelistBean.getConsumerName().trim();
                }

                holder.setText(R.id.tv_person_name, name);
                holder.setText(R.id.tv_person_head, name.substring(0, 1));
                //设置 咨询内容
                holder.setText(R.id.tv_consult_content, messagelistBean.getDiscription());
                //点击 对当前 咨询回复
                holder.setOnClickListener(R.id.tv_reply_consult, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply targets this message's id; false selects the single-message
                        // path in the dialog's submit handler.
                        showReplyDoalog(false, messagelistBean.getMId());
                    }
                });

                // Each message row gets its own inner adapter over that message's reply list; the
                // shared answersBeans field is overwritten on every bind.
                answersBeans = messagelistBean.getReplyList();
                NestFullListView nflv_p_reply_list = (NestFullListView) holder.getView(R.id.nflv_p_reply_list);
                nflv_p_reply_list.setAdapter(new NestFullListViewAdapter<FindJobsMessageModel.MessagelistBean.ReplyListBean>(R.layout.item_c_consult_reply, answersBeans) {
                    @Override
                    public void onBind(int pos, FindJobsMessageModel.MessagelistBean.ReplyListBean answersBean, NestFullViewHolder holder) {
                        holder.setText(R.id.tv_reply_content, answersBean.getDiscription());
                        // Each reply row shows the asker's name taken from the enclosing message,
                        // and the replier's name or a default company label when it is empty.
                        holder.setText(R.id.tv_person_name, EmptyUtils.isEmpty(messagelistBean.getConsumerName()) ? "游客" : messagelistBean.getConsumerName());
                        Logger.d("企业名字：" + answersBean.getConsumerName());
                        holder.setText(R.id.tv_company_name, EmptyUtils.isEmpty(answersBean.getConsumerName()) ? "企业回复" : answersBean.getConsumerName());
                    }
                });
            }
        });

    }

    /**
     * Builds a bottom-anchored, full-width input dialog and keeps it in replyDialog, so the Cancel
     * handler and replyJobMessage can dismiss it.
     */
    private void showReplyDoalog(final boolean isAllReply, final long mId) {
        replyDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.dialog_edit_submit)
                .fullWidth()
                .fromBottom(true)
                .setText(R.id.tv_title, "回复")
                .setIsPopSoftKey(true)
                .setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replyDialog.dismiss();
                    }
                })
                .setOnclickListener(R.id.tv_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replyContent = ((EditText) replyDialog.getView(R.id.et_content)).getText().toString();
                        // Input made only of whitespace is rejected with a toast and leaves the
                        // dialog open; nothing is sent.
                        if (EmptyUtils.isEmpty(replyContent.trim())) {
                            showToast("请填写回复内容。");
                        } else {
                            if (isAllReply) {
                                showToast("点击了全部回复");
                            } else {
                                // The dialog stays open until replyJobMessage reports success and
                                // dismisses it.
                                cConsultDetailPresenter.ReplyJobsMessage(mId, replyContent);
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_consultlist;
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
        // The presenter is detached here so that its view callbacks stop reaching this activity.
        if (cConsultDetailPresenter != null) {
            cConsultDetailPresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    /**
     * Clears both loading indicators and shows the error message; every failed request ends up
     * here, whether it was a refresh, a load-more or a reply.
     */
    @Override
    public void fail(String msg) {
        srl_refersh.setRefreshing(false);
        footerView.setVisibility(View.GONE);
        // Only a failed load-more undoes its page increment; for example, page 2 fails and becomes
        // 1, so the next scroll retries page 2. A failed refresh leaves page at 0.
        if (isLoad && !isRefresh) {
            page--;
        }
        isLoad = false;
        showToast(msg);
    }

    @Override
    public void onScrolledToBottom() {
        // The size check stops load-more from starting before the first page has arrived; isLoad
        // stops repeated bottom events from sending duplicate requests.
        if (!isLoad && messagelist.size() > 0) {
            isLoad = true;
            footerView.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }).start();
            isRefresh = false;
            // isRefresh is cleared and page advanced before the request, so the result is appended
            // and fail can roll the page back.
            page++;
            cConsultDetailPresenter.FindJobsMessage(jobId, page, pageSize);
        }

    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onRefresh() {
        // page is reset to 0 and the flag makes setConsultList clear the list before adding the
        // new results.
        isRefresh = true;
        page = 0;
        cConsultDetailPresenter.FindJobsMessage(jobId, page, pageSize);
    }

    @Override
    public void setConsultList(FindJobsMessageModel findJobsMessageModel) {
        isLoad = false;
        srl_refersh.setRefreshing(false);
        footerView.setVisibility(View.GONE);

        // The total count comes from the server response, not from messagelist.size(), which only
        // counts the pages loaded so far.
        tv_consult_num.setText("共有" + findJobsMessageModel.getNumber() + "条咨询");

        // On refresh the list is cleared and refilled in place; otherwise the new page is appended
        // to the end.
        if (isRefresh) {
            messagelist.clear();
            messagelist.addAll(findJobsMessageModel.getMessagelist());
        } else {
            messagelist.addAll(findJobsMessageModel.getMessagelist());
        }
        Logger.d("数据条数：" + messagelist.size());
        // The list is changed in place, so the nested list view must be told to redraw it.
        nflv_allconsult_list.updateUI();
    }

    @Override
    public void replyJobMessage(BaseModel baseModel) {
        showToast("回复咨询成功！");
        if (replyDialog != null)
            replyDialog.dismiss();
        // After a successful reply the first page is reloaded as a refresh, so the new reply
        // appears under its message and any later pages are dropped.
        isRefresh = true;
        page = 0;
        cConsultDetailPresenter.FindJobsMessage(jobId, page, pageSize);
    }
}
