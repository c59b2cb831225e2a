/*
 * Shows a list of featured subjects fetched through SpecialTopicPresenter, in one of two layouts
 * chosen by the listType extra: a two-column grid fed by postFindSubjectList, or a full-width
 * paged list fed by postFindSubjectLibrary. Extras from the launch set subjectId, cityId, listType
 * and title before the views and adapters are built, and the first load runs at the end of
 * onCreate. Refresh and load-more share pageNum, pages, isRefresh and the two search times, which
 * the view getters expose. Responses arrive through the view callbacks; these store the returned
 * search time for the next request and either replace or append rows. Tapping a row records the
 * click and opens a screen chosen by the subject's type.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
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
 * 兼职精选列表
 */
public class PostListActivity extends NormalStatusBarActivity implements SpecialTopicContact.View {

    private TextView tvSpecialTitle;
    private AppRecyclerView arvSpecialList;
    private CoolCommonRecycleviewAdapter<PostFindSubjectListModel.DataBean.SubjectListBean> listAdapter;
    private CoolCommonRecycleviewAdapter<PostFindSubjectDataModel.DataBean.ResultBean> dataAdapter;
    private ImageView ivSpecialBack;
    private SpecialTopicPresenter specialTopicPresenter;
    /**
     * 1 selects the grid and postFindSubjectList, 2 the full-width list and
     * postFindSubjectLibrary; any other value attaches no adapter and loads nothing.
     */
    private int listType = 1;

    private int subjectId;
    private int cityId;
    /**
     * pages is the page count from the last type-2 response, or 0 while it is unknown; pageNum is
     * the page to request, starting at 1.
     */
    private int pages = 0, pageNum = 1;
    /**
     * True after a refresh, so the next response replaces the rows instead of appending them.
     */
    private boolean isRefresh = false;
    /**
     * Search times from the last response of each type; each is sent back with the next request of
     * its type and reset to 0 on refresh.
     */
    private long searchTimeLis = 0;
    private long searchTimes = 0;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so extras without listType turn the default 1
        // into 0. The calls below depend on this order: the extras must be read before initView
        // shows the title and initAdapter picks a layout, and initView must find arvSpecialList
        // before initAdapter configures it.
        if (getData() != null) {
            subjectId = getData().getInt("subjectId");
            cityId = getData().getInt("cityId");
            listType = getData().getInt("listType");
            title = getData().getString("title");
        }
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
        // Grid rows for type 1. Both adapters bind the same three fields from different model
        // classes, and both are built even though only one is attached.
        listAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectListModel.DataBean.SubjectListBean>(context, R.layout.item_child_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindSubjectListModel.DataBean.SubjectListBean subjectListBean = listAdapter.getmLists().get(position);
                holder.setText(R.id.tv_special_title, subjectListBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, subjectListBean.getSubjectHead());
                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306, 5, subjectListBean.getSubjectCover(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };

        dataAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectDataModel.DataBean.ResultBean>(context, R.layout.item_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindSubjectDataModel.DataBean.ResultBean resultBean = dataAdapter.getmLists().get(position);
                holder.setText(R.id.tv_special_title, resultBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, resultBean.getSubjectHead());
                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306, 5, resultBean.getSubjectCover(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };

        if (listType == 1) {
            // For type 1 the list wraps its width and is centred, with two columns; setMargins
            // takes pixels, so the top gap is 10 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(0, 10, 0, 0);
            arvSpecialList.setLayoutParams(layoutParams);
            arvSpecialList.setLayoutManager(new GridLayoutManager(this, 2));
            arvSpecialList.setAdapter(listAdapter);
        } else if (listType == 2) {
            // For type 2 the list fills the width; no layout manager is set in this branch.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.setMargins(0, 10, 0, 0);
            arvSpecialList.setLayoutParams(layoutParams);
            arvSpecialList.setAdapter(dataAdapter);
        }

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PostFindSubjectListModel.DataBean.SubjectListBean listBean = listAdapter.getmLists().get(position);
                // Each click is recorded twice, as a runtime trigger and as click data with a
                // 1-based rank, so position 0 is reported as 1.
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.SUBJE_CTSCORE, listBean.getSubjectId()));
                //埋点
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.SUBJE_CTSCORE, listBean.getSubjectId(), position + 1);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", listBean.getSubjectId());
                // Type 1 opens another subject list. Type 2 opens a single job when isJobs is at
                // most 1 and a job list otherwise. Type 3 opens a web page. Any other type only
                // records the click.
                if (listBean.getSubjectType() == 1) {
                    bundle.putInt("listType", 1);
                    goToActivity(PostListActivityOne.class, bundle);
                } else if (listBean.getSubjectType() == 2) {
                    if (listBean.getIsJobs() <= 1) {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    } else {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }
                } else if (listBean.getSubjectType() == 3) {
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
                PostFindSubjectDataModel.DataBean.ResultBean listBean = dataAdapter.getmLists().get(position);
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.SUBJE_CTSCORE, listBean.getSubjectId()));
                //埋点
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.SUBJE_CTSCORE, listBean.getSubjectId(), position + 1);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", listBean.getSubjectId());
                // Same dispatch as the grid, except that type 1 also passes the subject title so
                // the next list can show it.
                if (listBean.getSubjectType() == 1) {
                    bundle.putInt("listType", 1);
                    bundle.putString("title", listBean.getSubjectTitle());
                    goToActivity(PostListActivityOne.class, bundle);
                } else if (listBean.getSubjectType() == 2) {//兼职
                    if (listBean.getIsJobs() <= 1) {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    } else {
                        bundle.putInt("isShare", listBean.getIsShare());
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }
                } else if (listBean.getSubjectType() == 3) {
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
        return 0;
    }

    @Override
    protected void registerBus() {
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
        // Shown when the adapter holds no rows, for example after an empty response.
        arvSpecialList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        ivSpecialBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This back icon closes the screen through ActivityManager, while the title-bar
                // back set in initBase calls finish directly.
                ActivityManager.getInstance().finishActivity();
            }
        });

        // Without a title extra, the text keeps the layout's default.
        if (title != null) {
            tvSpecialTitle.setText(title);
        }

        arvSpecialList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with both search times zeroed, so the next
                // request carries no earlier search time, and isRefresh makes the response replace
                // the rows.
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
                // Only type 2 knows a page limit. With pages 3, a load-more that moves pageNum to
                // 4 just ends the loading state without a request. With pages 0, no response has
                // arrived yet and loading goes ahead. Type 1 always requests.
                pageNum++;
                if (listType == 2 && pages != 0 && pageNum > pages) {
                    arvSpecialList.loadComplete();
                } else {
                    loadData();
                }
            }
        });

    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Each branch sends back the search time from that type's last response, or 0 before any
        // response and on a refresh.
        if (listType == 1) {
            specialTopicPresenter.postFindSubjectList(searchTimeLis);
        } else if (listType == 2) {
            specialTopicPresenter.postFindSubjectLibrary(searchTimes);
        }
    }

    @Override
    public void setFindSubjectData(int page, long searchTime, List<PostFindSubjectDataModel.DataBean.ResultBean> subjectListBeans) {
        // The search time and page count from this response drive the next load-more.
        searchTimes = searchTime;
        pages = page;
        if (isRefresh) {
            dataAdapter.replaceAll(subjectListBeans);
        } else {
            dataAdapter.addAll(subjectListBeans);
        }
        arvSpecialList.loadComplete();
    }

    @Override
    public void setFindSubjectListData(long searchTime, List<PostFindSubjectListModel.DataBean.SubjectListBean> subjectListBeans) {
        // The grid's response carries no page count, so only its search time is kept.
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
        // A failed load-more takes pageNum back so the next attempt asks for the same page. From 3
        // it returns to 2, and the next load-more requests 3 again. A failed refresh leaves
        // pageNum at 1.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        // The loading state is ended on failure just as it is after a successful response.
        arvSpecialList.loadComplete();
    }

    @Override
    public int getPage() {
        // Read as the page of the current request; onLoadMore has already advanced it before
        // loadData runs.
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
