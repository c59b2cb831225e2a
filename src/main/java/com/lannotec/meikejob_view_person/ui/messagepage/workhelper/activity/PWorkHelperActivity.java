/*
 * Shows a paged list of helper messages with pull-to-refresh and load-more, requesting 15 items
 * per page through HelperPresenter. onCreate wires the views, builds the adapter and asks for page
 * 0. The presenter then answers through setHelperInfoList or fail on the main thread. page and
 * isRefresh are shared between the gesture callbacks and those answers: a refresh resets to page 0
 * and replaces the list, a load-more advances the page and appends, and a failed load-more steps
 * the page back.
 */
package com.lannotec.meikejob_view_person.ui.messagepage.workhelper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.messagepage.workhelper.contact.HelperContact;
import com.lannotec.meikejob_view_person.ui.messagepage.workhelper.present.HelperPresenter;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindInfoListModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PWorkHelperActivity extends NormalStatusBarActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,HelperContact.View {

    private BGARefreshLayout bga_work_helper_refresh;
    private AppRecyclerView rv_helper_list;
    private CoolCommonRecycleviewAdapter<FindInfoListModel.InfoListBean> cool_adapter;
    private List<FindInfoListModel.InfoListBean> infoListBeanList;
    private HelperPresenter helperPresenter;
    /**
     * Zero-based page index sent with every request. For example, with pages 0 and 1 loaded, a
     * load-more asks for 2; if that fails, fail sets it back to 1, so the next load-more asks for
     * 2 again.
     */
    private int page = 0;
    /**
     * Chooses between replacing and appending when an answer arrives. It starts false, so the
     * first page requested from onCreate is appended to the empty list.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("兼职助手");
        rv_helper_list = ((AppRecyclerView) this.findViewById(R.id.rv_helper_list));
        bga_work_helper_refresh = ((BGARefreshLayout) this.findViewById(R.id.bga_work_helper_refresh));
        rv_helper_list.setLayoutManager(new LinearLayoutManager(this));
        bga_work_helper_refresh.setDelegate(this);
        // init runs before the presenter exists, so the adapter is in place before any answer can
        // reach setHelperInfoList.
        init();
        helperPresenter = new HelperPresenter();
        // Attaching must come before the first request, because the presenter reads the view's
        // context while subscribing.
        helperPresenter.attachView(this);
        helperPresenter.findCompanyuserInfoList(page,15);
    }

    private void init() {
        bga_work_helper_refresh.setRefreshViewHolder(ConfigUtils.getBGANormalRefreshViewHolder(getContext()));
        //设置适配器
        infoListBeanList = new ArrayList<>();
        rv_helper_list.fastSetEmptyView("暂无相关数据！", R.mipmap.ic_no_result_status);
        cool_adapter = new CoolCommonRecycleviewAdapter<FindInfoListModel.InfoListBean>(infoListBeanList, context, R.layout.item_work_helper) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Rows are bound from infoListBeanList by position, and getNoEmptyStr stands in
                // for empty content.
                FindInfoListModel.InfoListBean infoListBean = infoListBeanList.get(position);
                holder.setText(R.id.tv_helper_time, TimeUtils.milliseconds2String(infoListBean.getCreateTime()));
                holder.setText(R.id.tv_helper_content, CommonUtils.getNoEmptyStr(infoListBean.getContent()));
            }
        };
        rv_helper_list.setAdapter(cool_adapter);
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_work_helper;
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
        // Guards against being called before onCreate has created the presenter.
        if (helperPresenter != null){
            helperPresenter.detachView();
        }
    }

    @Override
    public void setHelperInfoList(FindInfoListModel findInfoListModel) {
        // Both indicators are stopped because this answer may belong to either a refresh or a
        // load-more.
        bga_work_helper_refresh.endRefreshing();
        bga_work_helper_refresh.endLoadingMore();
        if(isRefresh){
            cool_adapter.replaceAll(findInfoListModel.getInfoList());
        }else{
            // A load-more and the initial load both append. An empty page adds nothing but leaves
            // page advanced.
            cool_adapter.addAll(findInfoListModel.getInfoList());
        }
        Logger.d("获取助手列表成功： size"+findInfoListModel.getInfoList().size()+"   all size:"+cool_adapter.getmLists().size());
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        bga_work_helper_refresh.endRefreshing();
        bga_work_helper_refresh.endLoadingMore();
        // Only a failed load-more steps back. A failed refresh keeps page 0, and the page > 0
        // guard keeps a failed first load from going to -1.
        if (!isRefresh && page > 0) {
            page--;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        page = 0;
        // Setting isRefresh makes the answer replace the list instead of appending to it.
        isRefresh =true;
        helperPresenter.findCompanyuserInfoList(page, 15);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        page++;
        isRefresh = false;
        helperPresenter.findCompanyuserInfoList(page, 15);
        // Always returns true, so every load-more gesture starts another request; there is no
        // end-of-data check here.
        return true;
    }
}
