/*
 * A topic list screen that shows one of two layouts, chosen by listType from the launch extras.
 * Type 1 is a two-column grid filled from the presenter's postFindSubjectList, and type 2 is a
 * full-width list filled from postFindSubjectLibrary. onCreate reads the extras, builds the views
 * and adapters, then calls loadData. Results return through setFindSubjectListData or
 * setFindSubjectData, which replace or append rows according to isRefresh, a flag set by the
 * pull-to-refresh and load-more callbacks. Tapping a row reports the click through two trigger
 * singletons and then opens a screen chosen by the row's subject type.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialJobListDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialTopicContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.SpecialTopicPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectDataModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectListModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 专题列表页
 */

public class PostListActivityOne extends NormalStatusBarActivity implements SpecialTopicContact.View {
    private SpecialTopicPresenter specialTopicPresenter;
    private AppRecyclerView arvSpecialList;
    private TextView tvSpecialTitle;
    private CoolCommonRecycleviewAdapter<PostFindSubjectDataModel.DataBean.ResultBean> dataAdapter;
    private CoolCommonRecycleviewAdapter<PostFindSubjectListModel.DataBean.SubjectListBean> listAdapter;
    /**
     * Starts at 1 but is overwritten in onCreate whenever extras exist, and a missing key reads as
     * 0 through Bundle.getInt. Values other than 1 or 2 attach no adapter and make loadData
     * request nothing.
     */
    private int listType = 1;
    private int subjectId;
    private ImageView ivSpecialBack;
    /**
     * Total page count from the last type 2 result; 0 means not yet known, which turns off the
     * end-of-list check in both loading callbacks.
     */
    private int pages = 0;
    /**
     * 1-based page number handed to the presenter through getPage; load-more raises it, refresh
     * resets it and a failed load-more rolls it back.
     */
    private int pageNum = 1;
    private int cityId;//城市Id
    /**
     * Chooses replaceAll or addAll for the next result; it starts false, so the first load appends
     * to the empty adapter.
     */
    private boolean isRefresh = false;
    /**
     * Cursor for type 1 requests: each result stores the value it returns here, and the next
     * request sends it back.
     */
    private long searchTimeLis = 0;//第一次传0
    /**
     * Same cursor role as searchTimeLis, but for type 2 requests.
     */
    private long searchTimes = 0;//第一次传0
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are filled only when extras exist; otherwise they keep their initial values.
        if (getData() != null) {
            subjectId = getData().getInt("subjectId");
            cityId = getData().getInt("cityId");
            listType = getData().getInt("listType");
            title = getData().getString("title");
        }
        // The extras must be read first because initView uses title and initAdapter branches on
        // listType. initView must run before initAdapter, which sets layout params and an adapter
        // on arvSpecialList, a view only initView looks up. loadData comes last, so both adapters
        // exist when results are delivered.
        initBase();
        initView();
        initAdapter();

        loadData();
    }

    private void initBase() {
        setTitleName("兼职精选");
        setTitleContentVisible(true);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // Adapter for type 1 rows: it binds title, subtitle and a cover image with corner radius
        // 5, showing the default placeholder until the image loads.
        listAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectListModel.DataBean.SubjectListBean>(context, R.layout
                .item_child_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindSubjectListModel.DataBean.SubjectListBean subjectListBean = listAdapter.getmLists().get(position);

                holder.setText(R.id.tv_special_title, subjectListBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, subjectListBean.getSubjectHead());

                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306, 5,
                        subjectListBean.getSubjectCover(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };


        // Binds the same three fields as listAdapter but inflates a different row layout; it backs
        // type 2.
        dataAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectDataModel.DataBean.ResultBean>(context, R.layout
                .item_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindSubjectDataModel.DataBean.ResultBean resultBean = dataAdapter.getmLists().get(position);


                holder.setText(R.id.tv_special_title, resultBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, resultBean.getSubjectHead());

                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306,
                        5, resultBean.getSubjectCover(), CacheType.ALL,
                        ImageView.ScaleType.CENTER_CROP);
            }
        };

        // Type 1 uses a width that wraps its content, centred horizontally, with a two-column
        // grid. Type 2 takes the full width and keeps whatever layout manager the view already
        // has. setMargins takes pixels, so the top gap is 10 px.
        if (listType == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(0, 10, 0, 0);
            arvSpecialList.setLayoutParams(layoutParams);

            arvSpecialList.setLayoutManager(new GridLayoutManager(this, 2));
            arvSpecialList.setAdapter(listAdapter);
        } else if (listType == 2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 10, 0, 0);
            arvSpecialList.setLayoutParams(layoutParams);

            arvSpecialList.setAdapter(dataAdapter);
        }

        // Both click listeners are registered whatever the type, but only the adapter attached
        // above ever receives clicks.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Records the click as a trigger, then sends it with a 1-based position (the third
                // row sends 3). The subject id is forwarded, and the subject type picks the
                // target: 1 opens PostListActivity as type 1, and 2 opens the single-job detail
                // when isJobs is at most 1 and the multi-job list otherwise, both with isShare.
                // Type 3 opens the web view with title and link; any other type only records the
                // click.
                PostFindSubjectListModel.DataBean.SubjectListBean listBean = listAdapter.getmLists().get(position);
                //兼职详情 触发行为
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.SUBJE_CTSCORE, listBean.getSubjectId()));

                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.SUBJE_CTSCORE,
                        listBean.getSubjectId(), position + 1);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", listBean.getSubjectId()); //相同专题id
                if (listBean.getSubjectType() == 1) {
                    bundle.putInt("listType", 1);
                    goToActivity(PostListActivity.class, bundle); //跳转另一个岗位

                } else if (listBean.getSubjectType() == 2) {
                    //专题为兼职时，1.单个兼职 2.多个兼职
                    if (listBean.getIsJobs() <= 1) {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    } else {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }

                } else if (listBean.getSubjectType() == 3) {
                    //网页专题
                    bundle.putString(WebParams.title, listBean.getSubjectTitle());
                    bundle.putString(WebParams.url, listBean.getWebLink());
                    goToActivity(BaseX5WebViewActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same routing as the listAdapter handler; the only difference is that type 1
                // targets also receive this row's title.
                PostFindSubjectDataModel.DataBean.ResultBean listBean = dataAdapter.getmLists().get(position);
                //兼职详情 触发行为
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.SUBJE_CTSCORE, listBean.getSubjectId()));

                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.SUBJE_CTSCORE,
                        listBean.getSubjectId(), position + 1);
                Bundle bundle = new Bundle();

                bundle.putInt("subjectId", listBean.getSubjectId()); //相同专题id
                if (listBean.getSubjectType() == 1) {
                    bundle.putInt("listType", 1);
                    bundle.putString("title", listBean.getSubjectTitle());
                    goToActivity(PostListActivity.class, bundle); //跳转另一个岗位
                } else if (listBean.getSubjectType() == 2) {
                    //专题为兼职时，1.单个兼职 2.多个兼职
                    if (listBean.getIsJobs() <= 1) {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    } else {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }

                } else if (listBean.getSubjectType() == 3) {
                    //网页专题
                    bundle.putString(WebParams.title, listBean.getSubjectTitle());
                    bundle.putString(WebParams.url, listBean.getWebLink());
                    goToActivity(BaseX5WebViewActivity.class, bundle);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_post_topic;
    }

    @Override
    protected int getFragmentContentId() {
        // No fragment container is used here, and getFistFragment returns null to match.
        return 0;
    }

    @Override
    protected void registerBus() {
        // Creates and attaches the presenter; loadData and unregisterBus both use this instance,
        // so the base activity must call this before either.
        specialTopicPresenter = new SpecialTopicPresenter();
        specialTopicPresenter.attachView(this);

    }

    @Override
    protected void unregisterBus() {
        specialTopicPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        tvSpecialTitle = (TextView) findViewById(R.id.tv_special_title);
        arvSpecialList = (AppRecyclerView) findViewById(R.id.arv_special_list);
        ivSpecialBack = (ImageView) findViewById(R.id.iv_special_back);
        // Shown in place of the list when the adapter holds no rows.
        arvSpecialList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);

        ivSpecialBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This header icon closes the screen through ActivityManager, while the title bar
                // back button set in initBase calls finish() directly.
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Without a title extra, the header keeps whatever text the layout gives it.
        if (title != null) {
            tvSpecialTitle.setText(title);
        }

        arvSpecialList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears both cursors, so the request starts
                // over. isRefresh makes the reply replace the rows instead of appending.
                isRefresh = true;
                pageNum = 1;
                searchTimeLis = 0;
                searchTimes = 0;
                if (listType == 2 && pages != 0 && pageNum > pages) {
                    arvSpecialList.loadComplete();
                } else {
                    loadData();
                }
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Example for type 2 with pages = 3: pageNum moves from 3 to 4, 4 > 3, so the
                // spinner just stops and nothing is requested. Type 1 always requests, since pages
                // is never set by its result.
                pageNum++;
                if (listType == 2 && pages != 0 && pageNum > pages) {
                    arvSpecialList.loadComplete();
                } else {
                    loadData();
                }

            }
        });
    }

    private void loadData() {
        // Only the cursor is passed here; the page, city and subject id are available to the
        // presenter through the getters below.
        if (listType == 1) {
            specialTopicPresenter.postFindSubjectList(searchTimeLis); //精选岗位
        } else if (listType == 2) {
            specialTopicPresenter.postFindSubjectLibrary(searchTimes); //兼职回型库
        }

    }


    @Override
    public void setFindSubjectData(int page, long searchTime, List<PostFindSubjectDataModel.DataBean.ResultBean> subjectListBeans) {
        //兼职回型库
        searchTimes = searchTime;
        pages = page;
        if (isRefresh) {
            dataAdapter.replaceAll(subjectListBeans);
        } else {
            dataAdapter.addAll(subjectListBeans);
        }
        // Stops the refresh or load-more indicator; every result path and fail end with this call.
        arvSpecialList.loadComplete();
    }

    @Override
    public void setFindSubjectListData(long searchTime, List<PostFindSubjectListModel.DataBean.SubjectListBean>
            subjectListBeans) {
        searchTimeLis = searchTime;
        if (isRefresh) {
            listAdapter.replaceAll(subjectListBeans);
        } else {
            listAdapter.addAll(subjectListBeans);
        }
        arvSpecialList.loadComplete();
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // Undoes the load-more increment, so a failed page 3 leaves pageNum at 2 and the next
        // load-more asks for 3 again. A refresh is already at 1 and is left alone.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        arvSpecialList.loadComplete();
    }

    /**
     * The presenter reads the page number through this getter of the view interface, alongside
     * getCityId and getSubjectId, which expose the values read from the extras.
     */
    @Override
    public int getPage() {
        return pageNum;
    }

    @Override
    public int getCityId() {
        return cityId;
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }
}
