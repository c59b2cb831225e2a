/*
 * Searches the stores of the project given by the "pid" extra. One AppRecyclerView is used first
 * for saved search history and then for results. History entries live in AppSPUtils under keys
 * "0", "1", and so on, and are loaded in onCreate. A typed keyword is saved under the next key,
 * while tapping a history entry searches without saving. Each search or refresh asks
 * StoreManagementPresenter for a page. setStoreManagementList or loadFail then use isFirst and
 * isRefesh to decide whether to build a new adapter, replace the rows or append them.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.imsv2.GetFindProjectUsedForSelectModel;
import com.pelvinia.meikejob_common.model.imsv2.GetFindStoreListModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.contact.StoreManagementContact;
import com.pelvinia.meikejob_company.ui.homepage.activity.supervisor.manager.iml.present.StoreManagementPresenter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class CStoreSearchActivity extends NormalStatusBarActivity
        implements StoreManagementContact.IView, View.OnClickListener {
    private RelativeLayout mRlSearchHistory;
    private ImageView mImgvSearchJobIcon;
    private EditText mEdtSearchJob;
    private TextView mTvCanle;
    private LinearLayout mLiSerachTitle;
    private TextView mTvClear;
    private AppRecyclerView mRecyclerView;
    /**
     * Distinct history keywords backing historyAdapter. The adapter reads this same list by index.
     */
    private ArrayList<String> history;
    /**
     * isFirst marks the answer to a new search, which rebuilds the result adapter. When isFirst is
     * false, isRefesh tells a pull-refresh answer from a load-more answer.
     */
    private boolean isFirst, isRefesh;
    private int pid;
    /**
     * The page requested last. Each search and refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Status filter sent with every store request. storeName stays null until the first search
     * sets the keyword.
     */
    private String storeStatus = "1,2,3,4", storeName = null;
    private CoolCommonRecycleviewAdapter<GetFindStoreListModel.DataBean> storeAdapter;
    private StoreManagementPresenter storeManagementPresenter;
    private CoolCommonRecycleviewAdapter<String> historyAdapter;
    /**
     * Next free history key. After loading, it equals the number of stored entries, duplicates
     * included. Each saved keyword takes this key and moves it up by one.
     */
    private int key = 0;


    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_store_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleContentVisible(false);

        pid = getData().getInt("pid");

        initView();
        initSearchHistory();
        initSearchHistoryAdapter();
    }


    private void initSearchHistoryAdapter() {
        historyAdapter =
                new CoolCommonRecycleviewAdapter<String>(history, this, R.layout.list_item_searchhistory) {
                    @Override
                    protected void onBindView(CoolRecycleViewHolder holder, int position) {

                        holder.setText(R.id.tv_search_history, " " + history.get(position));

                        // A tap searches with isHistory set to true, so the keyword is not stored
                        // again.
                        holder.setOnClickListener(R.id.ll_history_search, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                search(history.get(position), true);
                            }
                        });
                    }
                };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置空数据状态提示view
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无历史记录");
        emptyView.setTextColor(Color.parseColor("#777777"));
        // Sizes are raw pixels (32 px text, 88 px height), which AutoUtils.auto then adapts for
        // the screen.
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
        emptyView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 88);
        emptyView.setLayoutParams(lp);
        AutoUtils.auto(emptyView);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setAdapter(historyAdapter);
    }

    private void initSearchHistory() {
        key = 0;
        history = new ArrayList<>();
        // Reads keys from "0" upward and stops at the first one that returns "-1", so a gap ends
        // the scan. For example, entries under 0, 1 and 2 leave key at 3.
        while (!AppSPUtils.getSearchHistory(key + "").equals("-1")) {
            history.add(AppSPUtils.getSearchHistory(key + ""));
            key++;
        }
        // The HashSet drops repeated keywords but does not keep the stored order, so the shown
        // history order follows hashing rather than save order.
        HashSet<String> hashSet = new HashSet<>(history);
        history.clear();
        history.addAll(hashSet);
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        storeManagementPresenter = new StoreManagementPresenter();
        storeManagementPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (storeManagementPresenter != null) {
            storeManagementPresenter.detachView();
        }
    }

    private void initView() {
        mRlSearchHistory = findViewById(R.id.rl_search_history);
        mImgvSearchJobIcon = (ImageView) findViewById(R.id.imgv_search_job_icon);
        mEdtSearchJob = (EditText) findViewById(R.id.edt_search_job);
        mTvCanle = (TextView) findViewById(R.id.tv_canle);
        mLiSerachTitle = (LinearLayout) findViewById(R.id.li_serach_title);
        mTvClear = (TextView) findViewById(R.id.tv_clear);
        mRecyclerView = (AppRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more clear isFirst, so setStoreManagementList updates the
                // existing result adapter instead of rebuilding it.
                isRefesh = true;
                isFirst = false;
                page = 1;
                storeManagementPresenter.getFindStoreList(pid, storeStatus, page, storeName);
            }

            @Override
            public void onLoadMore() {
                isRefesh = false;
                isFirst = false;
                page++;
                storeManagementPresenter.getFindStoreList(pid, storeStatus, page, storeName);
            }
        });
        mImgvSearchJobIcon.setOnClickListener(this);
        mTvCanle.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mEdtSearchJob.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEdtSearchJob.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Blank input is ignored, but the search action is still reported as handled.
                    if (mEdtSearchJob.getText() != null && !mEdtSearchJob.getText().toString().equals("")) {
                        search(mEdtSearchJob.getText().toString(), false);
                    }
                    flag = true;
                }
                return flag;
            }
        });

    }

    private void search(String keyword, boolean isHistory) {
        // Nothing in this class shows the history header again. The result list takes over the
        // shared recycler view when the first answer arrives.
        mRlSearchHistory.setVisibility(View.GONE);
        isFirst = true;
        storeName = keyword;
        if (!isHistory) {
            // Only typed keywords are saved. For example, the first typed search after loading
            // three entries is stored under key "3".
            AppSPUtils.saveSearchHistory(key + "", keyword);
            key += 1;
        }
        page = 1;
        storeManagementPresenter.getFindStoreList(pid, storeStatus, page, storeName);
        // Puts the keyword in the input box, which matters when the search came from a history
        // tap.
        mEdtSearchJob.setText(keyword);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgv_search_job_icon) {
            // The search icon follows the same rule as the keyboard action and searches only
            // non-empty text.
            if (mEdtSearchJob.getText() != null && !mEdtSearchJob.getText().toString().equals("")) {
                search(mEdtSearchJob.getText().toString(), false);
            }
        } else if (v.getId() == R.id.tv_canle) {
            ActivityManager.getInstance().finishActivity();
        } else if (v.getId() == R.id.tv_clear) {
            AppSPUtils.clearSearchHistory();
            // history keys are read back contiguously from 0, so restart numbering
            key = 0;
            history.clear();
            historyAdapter.replaceAll(history);
        }
    }

    private void initStoreAdapter(final GetFindStoreListModel getFindStoreListModel) {
        // Paging and pull-refresh are enabled only here, because the history list that used the
        // view before has neither.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.fastSetEmptyView("找不到相应的卖场\n请重新输入", R.mipmap.ic_no_result_status, 60);
        // A new adapter replaces whatever was attached before, history or earlier results. Row
        // binding is delegated to the presenter's setStoreView.
        storeAdapter = new CoolCommonRecycleviewAdapter<GetFindStoreListModel.DataBean>(getFindStoreListModel.getData(),
                this, R.layout.item_store_status) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {

                storeManagementPresenter.setStoreView(holder, position, getFindStoreListModel.getData());

            }
        };
        mRecyclerView.setAdapter(storeAdapter);
    }

    @Override
    public void setProjectList(GetFindProjectUsedForSelectModel getFindProjectUsedForSelectModel) {

    }

    @Override
    public void setStoreManagementList(GetFindStoreListModel getFindStoreListModel) {
        // loadComplete runs for every answer. The refresh or load-more completion is then
        // signalled only for the case that triggered the request.
        mRecyclerView.loadComplete();
        if (isFirst) {
            // A new search rebuilds the adapter from this response.
            initStoreAdapter(getFindStoreListModel);
        } else {
            // A refresh replaces all rows with page 1, while load-more appends the next page.
            if (isRefesh) {
                mRecyclerView.refreshComplete();
                storeAdapter.replaceAll(getFindStoreListModel.getData());
            } else {
                mRecyclerView.loadMoreComplete();
                storeAdapter.addAll(getFindStoreListModel.getData());
            }
        }

    }

    @Override
    public void noProject() {

    }

    @Override
    public void loadFail() {
        mRecyclerView.loadComplete();
        // A failed refresh or load-more only ends its spinner and keeps the rows shown. A failed
        // load-more also steps page back, for example from 3 to 2, so the next attempt asks for
        // the same page.
        if (!isFirst && storeAdapter != null) {
            if (isRefesh) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
                page--;
            }
            return;
        }
        // When a new search fails, an empty model is shown, so the list falls back to the "找不到相应的卖场" empty view.
        initStoreAdapter(new GetFindStoreListModel());
    }
}
