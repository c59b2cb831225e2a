/*
 * Lists the company's latest notices in a pull-to-refresh RecyclerView, pages them through
 * CNoticePresenter and remembers locally which notices were opened. onCreate attaches the
 * presenter, asks for page 0 with 20 items and builds the adapter. The refresh and load-more
 * callbacks set isRefresh, isLoad and page before each request, and setHelperInfoList or fail
 * reads those flags to decide whether to replace the items, append them or show an empty page.
 * Read state is stored as IsReadModel rows through mkOrm and applied to each row as it is bound.
 * The empty page lives in rootView, which is built in code.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.newmessage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.FindInfoListModel;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.ConfigUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.imp.CNoticeContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.imp.CNoticePresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.newmessage.model.IsReadModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CNoticeActivity extends NormalStatusBarActivity implements CNoticeContact.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView mListView;
    private CNoticePresenter mPresenter;
    private List<FindInfoListModel.InfoListBean> mList;
    private CoolCommonRecycleviewAdapter<FindInfoListModel.InfoListBean> mAdapter;
    private BGARefreshLayout bga_refresh;
    /**
     * True when the pending request came from pull-to-refresh or from tapping the empty page. It
     * makes a response replace the items rather than append them, and it stops fail from stepping
     * page back.
     */
    private boolean isRefresh = false;
    /**
     * Set by load-more and cleared only by pull-to-refresh.
     */
    private boolean isLoad = false;
    /**
     * Number of the last page requested, starting at 0, with 20 notices per page.
     */
    private int page = 0;
    /**
     * Holder for the empty page. It is created in code rather than taken from the layout and is
     * added to bga_refresh the first time it is needed.
     */
    private LinearLayout rootView;
    /**
     * Rows from the local read-state table, read again on every row bind.
     */
    private List<IsReadModel> isReadModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("最新通知");
        setTitleContentVisible(true);

        rootView = new LinearLayout(context);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView = (RecyclerView) findViewById(R.id.notice_listview);
        bga_refresh = (BGARefreshLayout) findViewById(R.id.bga_refresh);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        bga_refresh.setDelegate(this);

        mPresenter = new CNoticePresenter();
        mPresenter.attachView(this);
        // This first load leaves isRefresh false, so the items it returns are appended to the
        // empty adapter.
        mPresenter.findCompanyuserInfoList(0, 20);
        initHaveData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_c_notice;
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
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        bga_refresh.endRefreshing();
        bga_refresh.endLoadingMore();
        // A failed load-more steps page back so the next load-more asks for the same page again.
        // For example, page 2 fails, page becomes 1, and the next load-more requests 2 again. A
        // failed refresh or first load shows the empty page instead.
        if (!isRefresh && page > 0) {
            page--;
        } else {
            initNoData();
        }
    }

    @Override
    public void setHelperInfoList(FindInfoListModel findInfoListModel) {
        bga_refresh.endRefreshing();
        bga_refresh.endLoadingMore();
        // A non-zero status also shows the empty page, whatever request produced it.
        if (findInfoListModel.getStatus() == 0) {
            // The empty page appears only if no load-more has happened since the last refresh.
            // isLoad is set by load-more and cleared by refresh, so empty load-more responses keep
            // the current items.
            if (findInfoListModel.getInfoList() == null || findInfoListModel.getInfoList().size() == 0) {
                if (!isLoad) {
                    mListView.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);
                    initNoData();
                }
            } else {
                mListView.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.GONE);
                // A refresh replaces the items, while the first load and load-more append them.
                if (isRefresh) {
                    mAdapter.replaceAll(findInfoListModel.getInfoList());
                } else {
                    mAdapter.addAll(findInfoListModel.getInfoList());
                }
            }
        } else {
            initNoData();
        }
    }

    private void initHaveData() {
        mList = new ArrayList<>();
        bga_refresh.setRefreshViewHolder(ConfigUtils.getBGANormalRefreshViewHolder(context));
        mAdapter = new CoolCommonRecycleviewAdapter<FindInfoListModel.InfoListBean>(mList, this, R.layout.activity_c_notice_item) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                // Every bind reads the whole read-state table and scans it for this notice's id. A
                // notice with no saved record keeps app_color as its marker color.
                isReadModels = mkOrm.INSTANCE.queryAll(IsReadModel.class);
                int color = com.pelvinia.meikejob_common.R.color.app_color;
                if (isReadModels != null && isReadModels.size() != 0) {
                    for (int i = 0; i < isReadModels.size(); i++) {
                        if (mList.get(position).getId() == isReadModels.get(i).getId()) {
                            color = isReadModels.get(i).getColor();
                            break;
                        }
                    }
                }
                holder.setTextColor(R.id.news_isread, color);
                // createTime goes through its string form to a long of milliseconds and is shown
                // in year.month.day form.
                holder.setText(R.id.news_date, TimeUtils.milliseconds2String(Long.parseLong(String.valueOf(mList.get(position).getCreateTime())), new SimpleDateFormat("yyyy.MM.dd")));
                holder.setText(R.id.news_content, mList.get(position).getContent());
                holder.setOnClickListener(R.id.news_rootview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a notice greys its marker at once and saves the grey color with
                        // its id, so later binds show it as read. A record is saved again on every
                        // tap.
                        holder.setTextColor(R.id.news_isread, com.pelvinia.meikejob_common.R.color.text_six_seven);
                        IsReadModel isReadModel = new IsReadModel();
                        isReadModel.setId(mList.get(position).getId());
                        isReadModel.setColor(com.pelvinia.meikejob_common.R.color.text_six_seven);
                        mkOrm.INSTANCE.save(isReadModel);
                        // Each tap toggles the content text between shown and hidden and swaps the
                        // arrow icon to match.
                        if (holder.getView(R.id.news_content).getVisibility() == View.VISIBLE) {
                            holder.setImageResource(R.id.news_image, com.pelvinia.meikejob_common.R.mipmap.com_icon_job_info_unopen);
                            holder.setViewVisiable(false, R.id.news_content);
                        } else {
                            holder.setImageResource(R.id.news_image, com.pelvinia.meikejob_common.R.mipmap.com_icon_job_info_open);
                            holder.setViewVisiable(true, R.id.news_content);
                        }

                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
    }

    private void initNoData() {
        // A new empty page is inflated on every call and replaces the previous one in rootView.
        // Tapping it asks for page 0 again.
        View inflate = View.inflate(context, R.layout.common_empty_page_tmp, null);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.removeAllViews();
        rootView.addView(inflate);
        inflate.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying counts as a refresh, so any items it returns replace the list.
                isRefresh = true;
                page = 0;
                mPresenter.findCompanyuserInfoList(0, 20);
            }
        });

        // rootView is added to bga_refresh only once and is shown in place of the list, which
        // stays in the layout for later data.
        if (rootView.getParent() == null) {
            bga_refresh.addView(rootView);
        }
        mListView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh clears isLoad, so an empty answer here can bring back the empty page.
        isRefresh = true;
        isLoad = false;
        page = 0;
        mPresenter.findCompanyuserInfoList(0, 20);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        isLoad = true;
        // page is raised before the request, and fail lowers it again if the load does not
        // succeed.
        page++;
        mPresenter.findCompanyuserInfoList(page, 20);
        // Returning true keeps the layout in its loading-more state until setHelperInfoList or
        // fail calls endLoadingMore.
        return true;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
