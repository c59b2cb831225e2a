/*
 * Lists the evaluations of one company, page by page, with the company's overall score on top.
 * initView wires pull-to-refresh and load-more on the recycler view. initData then reads the
 * company id from the hosting PCompanyDetailActivity, requests page 0 and installs the adapter.
 * The presenter, created and attached in registerBus, answers through findConsumerEvaluate on
 * success or fail on error. page and isRefresh are the shared state that tell those callbacks
 * whether to replace or append rows and whether to undo a page step.
 */
package com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.PCompanyDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.contact.PGetEvaluateContact;
import com.lannotec.meikejob_view_person.ui.homepage.detailpage.companydetail.present.PGetEvaluatePresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.ConsumerEvaluateModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评价Fragment
 */
public class PCommentFragment extends BaseFragment implements PGetEvaluateContact.View {


    private RatingBar rb_company_star;
    private TextView tv_company_score;
    private AppRecyclerView app_company_comment;

    /**
     * Zero-based page index sent with each request, with pageSize rows per page.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * True only after a pull-to-refresh. The first load and load-more leave it false, so their
     * rows are appended.
     */
    private boolean isRefresh = false;
    private PGetEvaluatePresenter PGetEvaluatePresenter;
    private CoolCommonRecycleviewAdapter<ConsumerEvaluateModel.EvaluatelistBean> coolaAapter;
    private List<ConsumerEvaluateModel.EvaluatelistBean> evaluatelistBeanList;
    private PCompanyDetailActivity rootActvity;
    private long companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_comment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rb_company_star = (RatingBar) view.findViewById(R.id.rb_company_star);
        tv_company_score = (TextView) view.findViewById(R.id.tv_company_score);
        app_company_comment = (AppRecyclerView) view.findViewById(R.id.app_company_comment);
        app_company_comment.fastSetEmptyView("暂时还没有相关信息！",R.mipmap.ic_no_message_status);
        app_company_comment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and marks the response to replace the whole list.
                isRefresh = true;
                page = 0;
                PGetEvaluatePresenter.getFindConsumerEvaluate(companyId,page,pageSize);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The page is advanced before the request so the call asks for the next one, e.g.
                // from 1 to 2. fail steps it back if that request fails.
                page++;
                PGetEvaluatePresenter.getFindConsumerEvaluate(companyId,page,pageSize);
            }
        });
        initData();

    }

    private void initData() {
        // The cast assumes this fragment is hosted by PCompanyDetailActivity, whose bean was
        // checked non-null in its onCreate.
        rootActvity = (PCompanyDetailActivity) getHoldingActivity();
        companyId = rootActvity.getCompanyUserBean().getId();
        // Uses the presenter created in registerBus, so that must have run before initView.
        PGetEvaluatePresenter.getFindConsumerEvaluate(companyId,page,pageSize);
        evaluatelistBeanList = new ArrayList<>();
        coolaAapter = new CoolCommonRecycleviewAdapter<ConsumerEvaluateModel.EvaluatelistBean>(evaluatelistBeanList,getContext(),R.layout.item_evaluate) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                String userName;
                ConsumerEvaluateModel.EvaluatelistBean evaluatelistBean = evaluatelistBeanList.get(position);
                // A blank user name falls back to 游客, which also keeps the substring below from
                // running on an empty string.
                if (EmptyUtils.isEmpty(evaluatelistBean.getUserName())){
                    userName= "游客";
                }else {
                    userName=evaluatelistBean.getUserName();
                }
                // The first character of the name serves as a text avatar.
                holder.setText(R.id.tv_person_head,userName.substring(0,1));
                holder.setText(R.id.tv_company_name,userName);
                holder.setText(R.id.tv_company_score,evaluatelistBean.getGrades()+"分");
                RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_company_star);
                ratingBar.setRating(CommonUtils.getScaleNum(evaluatelistBean.getGrades(),1));
                holder.setText(R.id.tv_evaluate_date, TimeUtils.milliseconds2String(evaluatelistBean.getTimes(),new SimpleDateFormat("yyyy-MM-dd")));
                holder.setText(R.id.tv_person_evaluate, EmptyUtils.isEmpty(evaluatelistBean.getContent())?"暂无评论":evaluatelistBean.getContent());
            }
        };
        app_company_comment.setAdapter(coolaAapter);
    }

    @Override
    protected void registerBus() {
        PGetEvaluatePresenter =new PGetEvaluatePresenter();
        PGetEvaluatePresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (PGetEvaluatePresenter !=null){
            PGetEvaluatePresenter.detachView();
        }
    }

    @Override
    public void findConsumerEvaluate(ConsumerEvaluateModel consumerEvaluateModel) {
        // loadComplete ends the refresh or load-more indicator before the rows change.
        app_company_comment.loadComplete();
        Logger.d("数据"+consumerEvaluateModel.getEvaluatelist().size());
        // The overall score arrives with every page, so the header is rewritten on each response;
        // the stars and the text use the same getScaleNum value.
        rb_company_star.setRating(CommonUtils.getScaleNum(consumerEvaluateModel.getTotalevaluate(),1));
        tv_company_score.setText(CommonUtils.getScaleNum(consumerEvaluateModel.getTotalevaluate(),1)+"分");
       // Refresh replaces the list, while the first load and load-more append, for instance a
       // second page of 10 after the first 10.
       if (isRefresh){
           coolaAapter.replaceAll(consumerEvaluateModel.getEvaluatelist());
       }else {
           coolaAapter.addAll(consumerEvaluateModel.getEvaluatelist());
       }

    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // A failed load-more rolls the page back so the next attempt asks for the same page again.
        // For example, if page 2 fails, page becomes 1 and the next load-more requests 2 again. A
        // failed refresh or first load leaves page at 0.
        if (!isRefresh && page > 0) {
            page--;
        }
        app_company_comment.loadComplete();
    }
}
