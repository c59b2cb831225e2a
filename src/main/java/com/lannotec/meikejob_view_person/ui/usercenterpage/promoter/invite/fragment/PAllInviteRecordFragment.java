/*
 * Shows the promoter's job list as a paged, pull-to-refresh list. Whenever the fragment becomes
 * visible, or the user pulls down, it resets to page 1 and asks the presenter; a load-more
 * increments page first. isRefresh records which kind of request was made last, so
 * getFindMyJobListSuccess either replaces or appends rows and closes the matching spinner. The
 * presenter is created and attached in registerBus and detached in unregisterBus.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.AllJobInvitationContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.AllJobInvitationPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.imsv2.GetFindMyJobListModel;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PAllInviteRecordFragment extends BaseFragment implements AllJobInvitationContact.View {

  private CoolCommonRecycleviewAdapter<GetFindMyJobListModel.DataBean> adapter;
  /**
   * Last page requested: it is reset to 1 by each refresh and incremented before each load-more,
   * and this class never decrements it.
   */
  private int page;
  /**
   * Set by whichever request was made most recently and read by the success callback to choose
   * between replacing and appending.
   */
  private boolean isRefresh = true;
  private XRecyclerView xRecyclerView;
  private AllJobInvitationPresenter presenter;

  public static PAllInviteRecordFragment newInstance() {
    Bundle args = new Bundle();
    PAllInviteRecordFragment fragment = new PAllInviteRecordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    initWidgetview(view);
    initAdapter();
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentVisibleChange(isVisible);
    if (isVisible) {
      isRefresh = true;
      page = 1;
      // This runs on every change to visible, not only the first, so switching back to this tab
      // refetches page 1.
      presenter.getFindMyJobList(1);
    }
  }

  private void initAdapter() {

    List<GetFindMyJobListModel.DataBean> data = new ArrayList<>();
    adapter = new CoolCommonRecycleviewAdapter<GetFindMyJobListModel.DataBean>(data, getContext(), R.layout.item_promoter_invitedrecord) {
      @Override
      protected void onBindView(CoolRecycleViewHolder holder, int position) {
        GetFindMyJobListModel.DataBean dataBean = data.get(position);
        holder.setText(R.id.tv_store_name, dataBean.getStoreName());
        holder.setText(R.id.tv_project_name, dataBean.getProjectName());
        holder.setText(R.id.tv_work_time, " " + dataBean.getTimeRange());
        holder.setText(R.id.tv_when_invited, dataBean.getInvitationTimeStr());
        holder.setText(R.id.tv_states, dataBean.getStatusStr());
        // Compares the exact status text; every other status, whatever its value, is shown in
        // green.
        if (dataBean.getStatusStr().equals("已结束")) {
          holder.setTextColor(R.id.tv_states, R.color.text_six_seven);
        } else {
          holder.setTextColor(R.id.tv_states, R.color.green_1AB65C);
        }
      }
    };

    xRecyclerView.setAdapter(adapter);
  }

  private void initWidgetview(View view) {
    xRecyclerView = view.findViewById(R.id.x_recyclerView);
    xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    xRecyclerView.setLoadingMoreEnabled(true);
    xRecyclerView.setPullRefreshEnabled(true);
    xRecyclerView.setEmptyView("暂无工作记录", R.mipmap.empty_no_work, view, 31);
    xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        isRefresh = true;
        page = 1;
        presenter.getFindMyJobList(page);
      }

      @Override
      public void onLoadMore() {
        isRefresh = false;
        // Example: after a refresh page is 1, so the first load-more asks for page 2 and the next
        // asks for page 3.
        page++;
        presenter.getFindMyJobList(page);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_all_inviterecord;
  }

  @Override
  protected void registerBus() {
    // onFragmentVisibleChange and the loading listener call presenter without a null check, so
    // this setup has to run before either of them.
    presenter = new AllJobInvitationPresenter();
    presenter.attachView(this);
  }

  @Override
  protected void unregisterBus() {
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  public void getFindMyJobListSuccess(GetFindMyJobListModel getFindMyJobListModel) {
    // Example: a pull-down sets isRefresh to true, so page 1 replaces the rows; a load-more sets
    // it to false, so page 2 is appended after them.
    if (isRefresh) {
      xRecyclerView.refreshComplete();
      adapter.replaceAll(getFindMyJobListModel.getData());
    } else {
      xRecyclerView.loadMoreComplete();
      adapter.addAll(getFindMyJobListModel.getData());
    }
  }
}
