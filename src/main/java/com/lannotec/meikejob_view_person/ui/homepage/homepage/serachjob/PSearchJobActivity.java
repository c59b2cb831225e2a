/*
 * Job search entry screen: it shows hot search words fetched through PSearchJobPresenter and a
 * local search history kept in the mkOrm SearchListModel table, newest first. Typing a query,
 * tapping the search icon, tapping a hot word or tapping a history row opens PSearchListActivity
 * with the query under the "searchstr" key. Typed and hot-word searches are also written to
 * history by saveSearchHistory, which then rebuilds the list with showData. The presenter is
 * created and attached in registerBus, and it must exist before initData requests the hot words.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.serachjob.impl.ISearchJobView;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.HotWordsModel;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.SearchListModel;
import com.pelvinia.meikejob_common.orm.mkOrm;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 搜索职位
 */
public class PSearchJobActivity extends NormalStatusBarActivity implements View.OnClickListener, ISearchJobView {

    /**
     * Created in registerBus, not in onCreate; initData dereferences it, so registerBus has to
     * have run first or the hot-word request throws NullPointerException.
     */
    private PSearchJobPresenter mPSearchJobPresenter;

    //取消
    private TextView mTvCanle;
    //热门搜索
    private HotSearchlowLayout mHotSearch;
    //职位搜索
    private EditText mEdtSearchJob;
    //职位搜索ICON
    private ImageView mImgvSearchJobIcon;
    //历史搜索
    private RecyclerView mLvSearch;
    //删除所有搜索历史
    private TextView ivDeleteAllName;
    /**
     * Rebuilt from scratch on every showData call; the row-delete and item-click handlers read
     * rows through this field rather than through the list captured when the adapter was built.
     */
    private CoolCommonRecycleviewAdapter<SearchListModel> mJobListAdapter;
    /**
     * Scratch list of stored history names, refilled in saveSearchHistory only to test whether a
     * keyword is already saved.
     */
    private List<String> mList;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar; the layout supplies its own search bar with a cancel button.
        setTitleContentVisible(false);

        // Views must be bound before initData attaches listeners and possibly calls showData.
        initView();
        initData();
    }

    private void initView() {
        mImgvSearchJobIcon = (ImageView) findViewById(R.id.imgv_search_job_icon);
        mEdtSearchJob = (EditText) findViewById(R.id.edt_search_job);
        mTvCanle = (TextView) findViewById(R.id.tv_canle);
        mHotSearch = (HotSearchlowLayout) findViewById(R.id.hot_search);
        mLvSearch = (RecyclerView) findViewById(R.id.lv_search);
        ivDeleteAllName = (TextView) findViewById(R.id.iv_delete_all_name);
        ivDeleteAllName.setOnClickListener(this);
        // Hidden by default; shown only once the history table holds at least one row.
        ivDeleteAllName.setVisibility(View.GONE);
    }


    private void initData() {
        // The result arrives asynchronously in setHotWordsData when the server status is 0.
        mPSearchJobPresenter.gethotwords();
        mImgvSearchJobIcon.setOnClickListener(this);
        mTvCanle.setOnClickListener(this);


        // With an empty table the history list gets no adapter and the delete-all button stays
        // hidden.
        if (mkOrm.INSTANCE.queryCount(SearchListModel.class) != 0) {
            ivDeleteAllName.setVisibility(View.VISIBLE);
            showData();
        }

        mEdtSearchJob.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Covers both the soft keyboard's search action and a hardware Enter key; the
                // event is null when a soft-keyboard action triggers the call, hence the null
                // check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchstr = EdtUtil.getEdtText(mEdtSearchJob);
                    if (TextUtils.isEmpty(searchstr)) {
                        // Empty input only shows a toast and then falls through to return false,
                        // so the editor's default handling still runs.
                        ToastUtils.showShortToast(getApplicationContext(), "您还没有输入要搜索的内容哦");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("searchstr", searchstr);
                        goToActivity(PSearchListActivity.class, bundle);

                        // A query already in history is not saved again, so it keeps the position
                        // its first save gave it.
                        saveSearchHistory(searchstr);

                        mEdtSearchJob.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Dropping focus and closing the soft keyboard, then returning true, marks
                        // the action as consumed.
                        imm.hideSoftInputFromWindow(mEdtSearchJob.getWindowToken(), 0);
                        return true;
                    }
                }
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads history each time the screen returns, for example after the result screen
        // closes; on first start this runs right after initData, so showData can build the adapter
        // twice.
        if (mkOrm.INSTANCE.queryCount(SearchListModel.class) != 0) {
            ivDeleteAllName.setVisibility(View.VISIBLE);
            showData();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        // This screen hosts no fragment, so no first fragment and no container id are supplied.
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // The view goes both to the constructor, where the presenter keeps its own reference for
        // callbacks, and to attachView.
        mPSearchJobPresenter = new PSearchJobPresenter(this);
        mPSearchJobPresenter.attachView(this);
        mPSearchJobPresenter.chekViewAttached();
    }

    @Override
    protected void unregisterBus() {
        if (mPSearchJobPresenter != null) {
            // The null check covers teardown when the presenter was never created.
            mPSearchJobPresenter.detachView();
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Separate if statements rather than else-if: each click id is tested on its own, and only
        // one can match.
        if (i == R.id.tv_canle) {
            finish();

        }
        // The search icon repeats the editor's rule: empty text shows a toast; otherwise the list
        // screen opens and the query is saved to history. Unlike the editor path, this path does
        // not hide the keyboard.
        if (i == R.id.imgv_search_job_icon && TextUtils.isEmpty(EdtUtil.getEdtText(mEdtSearchJob))) {
            ToastUtils.showShortToast(getApplicationContext(), "您还没有输入要搜索的内容哦");
        } else if (i == R.id.imgv_search_job_icon) {
            Bundle bundle = new Bundle();
            Intent searchIntent = new Intent(context, PSearchListActivity.class);

            bundle.putString("searchstr", EdtUtil.getEdtText(mEdtSearchJob));

            goToActivity(PSearchListActivity.class, bundle);

            saveSearchHistory(EdtUtil.getEdtText(mEdtSearchJob));


        }
        if (i == R.id.iv_delete_all_name) {
            // Deletes every history row, then empties the adapter. The button only becomes visible
            // together with a showData call, and showData creates the adapter, so mJobListAdapter
            // is set when this runs.
            mkOrm.INSTANCE.delete(SearchListModel.class);
            mJobListAdapter.clear();
            ivDeleteAllName.setVisibility(View.GONE);


        }
    }


    //保存搜索历史记录
    private void saveSearchHistory(String keyWords) {
        // The row carries the keyword and the current time in milliseconds, which showData uses to
        // sort newest first.
        SearchListModel searchListModel = new SearchListModel();

        searchListModel.setHistoryname(keyWords);
        searchListModel.setHistorytime(System.currentTimeMillis());


        // Collects all stored names so a duplicate can be detected. For example, with history
        // [java, php] and keyword php, contains returns true, nothing is saved, and php keeps its
        // old timestamp and position.
        List<SearchListModel> searchListModels = mkOrm.INSTANCE.queryAll(SearchListModel.class);
        mList = new ArrayList<>();
        // A null or empty result leaves mList empty, so the keyword is saved.
        if (searchListModels != null && searchListModels.size() != 0) {

            for (int i = 0; i < searchListModels.size(); i++) {
                mList.add(searchListModels.get(i).getHistoryname());

            }
        }

        if (!mList.contains(keyWords)) {
            mkOrm.INSTANCE.save(searchListModel);
        }
        // Runs even when nothing was saved, rebuilding the list from the table.
        showData();

    }


    private void showData() {
        // Rows come sorted by historytime descending, so the latest saved keyword is first.
        final List<SearchListModel> newlist = mkOrm.INSTANCE.queryAllDesc(SearchListModel.class, "historytime");
        ivDeleteAllName.setVisibility(newlist.size() > 0 ? View.VISIBLE : View.GONE);

        mLvSearch.setLayoutManager(new LinearLayoutManager(context));
        // Each call creates a new adapter with item_joblist_person_frag rows and replaces the
        // previous adapter on the RecyclerView.
        mJobListAdapter = new CoolCommonRecycleviewAdapter<SearchListModel>(newlist, context, R.layout.item_joblist_person_frag) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                holder.setText(R.id.tv_item_serach_name, newlist.get(position).getHistoryname());
                holder.getView(R.id.imgv_delete_serach_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // position is fixed when the row is bound; notifyDataSetChanged below
                        // rebinds every row, so later clicks use current positions. The name is
                        // read before removeData, while the row is still in the list.
                        String historyname = mJobListAdapter.getmLists().get(position).getHistoryname();
                        mJobListAdapter.removeData(position);
                        // Deletes by name, so every stored row with this keyword goes;
                        // saveSearchHistory keeps names unique anyway.
                        mkOrm.INSTANCE.delete(SearchListModel.class, "historyname", historyname);
                        mJobListAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        mJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Tapping a history row re-runs its search without saving it, so the row's
                // timestamp and place in the list stay the same.
                bundle.putString("searchstr", mJobListAdapter.getmLists().get(position).getHistoryname());
                goToActivity(PSearchListActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mLvSearch.setAdapter(mJobListAdapter);

        mJobListAdapter.replaceData(newlist);
    }


    @Override
    public void setSearchData(JobListModel jobListModel) {


    }

    @Override
    public void setHotWordsData(HotWordsModel hotWordsModel) {
        final List<String> stringHots = hotWordsModel.getList();
        // One MarginLayoutParams instance is set up below; each addView call gets its own copy.
        ViewGroup.MarginLayoutParams MLP = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);//与父类布局参数一致（wrap_content）
        MLP.setMargins(0, 30, 0, 0);//设置参数，具体效果为左，上，右，下
        for (int i = 0; i < stringHots.size(); i++) {
            final TextView textView = new TextView(context);
            // The first chip keeps left margin 0 so the row starts flush. For example, chips 0, 1
            // and 2 get left margins 0, 20 and 20, all with a top margin of 30.
            if (i > 0) {
                MLP.setMargins(20, 30, 0, 0);//仅有左边不同。
            }
            // The index is stored as the tag so the click handler can look the word up in
            // stringHots.
            textView.setTag(i);
            textView.setTextSize(14);//sp值
            textView.setText(stringHots.get(i));
            textView.setPadding(30, 10, 30, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.text_six_seven));
            textView.setBackgroundResource(R.drawable.edit_background_search_fa_4px);
            //设置适配
            AutoUtils.auto(textView);
            // Copying is what keeps chip 0 at left margin 0: if all chips shared MLP, the
            // setMargins call at i = 1 would change chip 0 too.
            mHotSearch.addView(textView, new ViewGroup.MarginLayoutParams(MLP));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A hot-word tap behaves like a typed search: it opens the list screen and
                    // records the word in history.
                    String hotwordstr = stringHots.get((Integer) textView.getTag());
                    Bundle bundle = new Bundle();

                    bundle.putString("searchstr", hotwordstr);
                    goToActivity(PSearchListActivity.class, bundle);

                    saveSearchHistory(hotwordstr);

                }
            });

        }


    }

    @Override
    public void success(String message) {
        // Both presenter outcomes only show the message as a short toast.
        ToastUtils.showShortToast(context, message);
    }

    @Override
    public void faild(String message) {

        ToastUtils.showShortToast(context, message);
    }

    @Override
    public Context getcontext() {
        // Supplies the activity context that the presenter passes to its AppSubscriber instances.
        return context;
    }


}
