/*
 * Lists the company's jobs in a paged recycler view and opens CConsultDetailActivity for the job
 * that is tapped. Pull-to-refresh resets to page 0 and replaces the adapter's contents. Load-more
 * advances the page and appends. Every request goes through CJobListPresenter.findJobInfoList with
 * the same fixed first argument, and the results come back in showJobInfoList or fail. The
 * isRefresh flag, set by whichever action started the request, decides how the results are
 * applied.
 */
package com.pelvinia.meikejob_company.ui.messagepage.workconsult.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindMyJobByStatusModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.contact.CJobListContact;
import com.pelvinia.meikejob_company.ui.messagepage.workconsult.present.CJobListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：兼职列表
 */
public class CJobListActivity extends NormalStatusBarActivity implements CJobListContact.View {

    private AppRecyclerView rv_listconsult;
    private boolean isRefresh = false;
    private int page = 0;
    /**
     * Number of jobs requested per page; page is zero-based and is reset by refresh.
     */
    private int pageSize = 20;
    private CJobListPresenter cJobListPresenter;
    private CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean> coolAdapter;
    private List<FindMyJobByStatusModel.MyJobListBean> myJobListBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("工作咨询");
        rv_listconsult = (AppRecyclerView) findViewById(R.id.app_recyclerview);
        rv_listconsult.fastSetEmptyView("找不到结果！", R.mipmap.ic_no_result_status);
        // The listener reads cJobListPresenter only when a refresh or load-more happens, so
        // assigning the presenter after registering the listener is fine as long as no loading
        // event fires in between.
        rv_listconsult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                cJobListPresenter.findJobInfoList("-1",page, pageSize);
            }

            @Override
            public void onLoadMore() {
                // Clearing isRefresh makes showJobInfoList append, and lets fail undo this
                // increment if the request fails.
                isRefresh = false;
                page++;
                cJobListPresenter.findJobInfoList("-1",page, pageSize);
            }
        });
        cJobListPresenter = new CJobListPresenter(this);
        cJobListPresenter.attachView(this);

        initData();

    }

    private void initData() {
        // The first request is sent before the adapter is created; like the later ones, it relies
        // on the result arriving after this method returns.
        cJobListPresenter.findJobInfoList("-1",page, pageSize);

        myJobListBeanList = new ArrayList<>();

        coolAdapter = new CoolCommonRecycleviewAdapter<FindMyJobByStatusModel.MyJobListBean>(myJobListBeanList, getContext(), R.layout.listitem_consultjob_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Each row shows only the job title; getNoEmptyStr is applied to it before
                // display.
                FindMyJobByStatusModel.MyJobListBean listBean = myJobListBeanList.get(position);
                holder.setText(R.id.tv_conslut_title, CommonUtils.getNoEmptyStr(listBean.getTitle()));
            }
        };
        coolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The job id and title are put under the keys that CConsultDetailActivity reads in
                // its onCreate.
                bundle.putLong("jobId", coolAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", coolAdapter.getmLists().get(position).getTitle());
                goToActivity(CConsultDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        rv_listconsult.setAdapter(coolAdapter);

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.common_app_recyclerview;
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
        if (cJobListPresenter != null)
            cJobListPresenter.detachView();
    }

    @Override
    public void showJobInfoList(FindMyJobByStatusModel findMyJobByStatus) {
        // The recycler view's refresh or load-more indicator is stopped before the adapter is
        // updated, whichever action started the request.
        rv_listconsult.loadComplete();
        if (isRefresh) {
            // A refresh replaces every row; a load-more appends the new page after the existing
            // rows.
            coolAdapter.replaceAll(findMyJobByStatus.getMyJobList());
        } else {
            coolAdapter.addAll(findMyJobByStatus.getMyJobList());
        }
    }

    @Override
    public void fail(String error) {
        // The base activity handles the error message first; then the loading indicator is
        // stopped.
        super.fail(error);
        rv_listconsult.loadComplete();
        // Only a failed load-more is rolled back, and never below 0; for example, page 3 fails and
        // becomes 2, so the next load-more asks for page 3 again.
        if (!isRefresh && page > 0) {
            page--;
        }
    }
}
