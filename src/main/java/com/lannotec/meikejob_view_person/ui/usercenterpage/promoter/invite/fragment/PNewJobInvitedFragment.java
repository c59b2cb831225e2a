/*
 * Shows new job invitations as a paged, pull-to-refresh list whose rows open WorkEnrollActivity
 * with that row's record id. It reloads page 1 each time it becomes visible. After the first
 * start, it also calls the list's own refresh in onStart, so returning from the enroll screen
 * refetches the list. page and isRefresh are set before each request, and the success callback
 * uses them to replace or append rows.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.WorkEnrollActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.contact.NewJobInvitedContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.presenter.FindNewJobInvitationRecordListPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.model.imsv2.GetFindNewJobInvitationRecordListModel;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PNewJobInvitedFragment extends BaseFragment implements NewJobInvitedContact.View {
  private CoolCommonRecycleviewAdapter<GetFindNewJobInvitationRecordListModel.DataBean> adapter;
  private int page;
  private FindNewJobInvitationRecordListPresenter findNewJobInvitationRecordListPresenter;
  /**
   * Chooses between replacing and appending in the success callback, and is set by the most recent
   * request.
   */
  private boolean isRefresh = true;
  private XRecyclerView x_recyclerView;
  /**
   * Stays true only until the first onStart finishes, so the first start does not call
   * x_recyclerView.refresh().
   */
  private boolean isFirstLoad = true;


  public static PNewJobInvitedFragment newInstance() {
    Bundle args = new Bundle();
    PNewJobInvitedFragment fragment = new PNewJobInvitedFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    initWidgetView(view);
    initAdapter();
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentVisibleChange(isVisible);
    if (isVisible) {
      page = 1;
      isRefresh = true;
      // Both fields are reset before the call, so the response is handled as a fresh first page.
      findNewJobInvitationRecordListPresenter.getFindNewJobInvitationRecordList(1);
    }
  }

  private void initAdapter() {
    List<GetFindNewJobInvitationRecordListModel.DataBean> data = new ArrayList<>();
    adapter = new CoolCommonRecycleviewAdapter<GetFindNewJobInvitationRecordListModel.DataBean>(data, getContext(), R.layout.item_promoter__newinvited) {
      @Override
      protected void onBindView(CoolRecycleViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's bean; each bind
        // installs a new listener for the row's current item.
        final GetFindNewJobInvitationRecordListModel.DataBean dataBean = data.get(position);
        holder.setText(R.id.tv_store_name, dataBean.getStoreName());
        holder.setText(R.id.tv_project_name, dataBean.getProjectName());
        holder.setText(R.id.tv_work_time, " " + dataBean.getTimeRange());
        holder.setText(R.id.tv_when_invited, dataBean.getInvitationTimeStr());
        holder.setOnClickListener(R.id.ll_info, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Only the id travels in the bundle, under "recordId", so the receiving screen has to
            // read that exact key.
            bundle.putInt("recordId", dataBean.getId());
            goToActivity(WorkEnrollActivity.class, bundle);
          }
        });
      }
    };
    x_recyclerView.setAdapter(adapter);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Example: the first onStart sees true and skips; after WorkEnrollActivity is opened and
    // closed, onStart sees false and calls refresh().
    if (!isFirstLoad) {
      x_recyclerView.refresh();
    }
    isFirstLoad = false;
  }

  private void initWidgetView(View view) {
    x_recyclerView = view.findViewById(R.id.x_recyclerView);
    x_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    x_recyclerView.setLoadingMoreEnabled(true);
    x_recyclerView.setPullRefreshEnabled(true);
    x_recyclerView.setEmptyView("暂无新工作", R.mipmap.empty_no_work, view, 31);
    x_recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        page = 1;
        isRefresh = true;
        findNewJobInvitationRecordListPresenter.getFindNewJobInvitationRecordList(page);
      }

      @Override
      public void onLoadMore() {
        // Incremented before the request, so after a refresh at page 1 the first load-more asks
        // for page 2.
        page++;
        isRefresh = false;
        findNewJobInvitationRecordListPresenter.getFindNewJobInvitationRecordList(page);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_newjobinvited;
  }

  @Override
  protected void registerBus() {
    findNewJobInvitationRecordListPresenter = new FindNewJobInvitationRecordListPresenter();
    // onFragmentVisibleChange and the loading listener use this presenter without a null check, so
    // this setup has to run first.
    findNewJobInvitationRecordListPresenter.attachView(this);
  }

  @Override
  protected void unregisterBus() {
    if (findNewJobInvitationRecordListPresenter != null) {
      findNewJobInvitationRecordListPresenter.detachView();
    }
  }


  @Override
  public void getFindNewJobInvitationRecordListSuccess(GetFindNewJobInvitationRecordListModel getFindNewJobInvitationRecordListModel) {
    // Example: after a load-more of page 3 isRefresh is false, so those rows are added after pages
    // 1 and 2.
    if (isRefresh) {
      x_recyclerView.refreshComplete();
      adapter.replaceAll(getFindNewJobInvitationRecordListModel.getData());
    } else {
      x_recyclerView.loadMoreComplete();
      adapter.addAll(getFindNewJobInvitationRecordListModel.getData());
    }

  }
}
