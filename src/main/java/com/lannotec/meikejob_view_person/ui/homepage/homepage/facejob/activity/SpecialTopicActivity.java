/*
 * Lists subjects in one of two modes chosen by listType from the launch bundle. Mode 1 shows
 * listAdapter in a two-column grid fed by postFindSubjectList, and mode 2 shows dataAdapter in a
 * full-width list fed by postFindSubjectData, which also reports a page count. The presenter pulls
 * the page, city and subject id through the getters and hands results to setFindSubjectListData or
 * setFindSubjectData, which replace or append rows depending on isRefresh. Each mode keeps a
 * searchTime value returned by the response and sends it back on the next load; a refresh resets
 * it to 0 and the page to 1. Tapping an item records click triggers and opens a screen chosen by
 * the item's subject type.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.SpecialTopicContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.SpecialTopicPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostListActivityOne;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostSingleJobDetailActivity;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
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
 * 功能：专版
 */
public class SpecialTopicActivity extends CustomStatusBarActivity implements SpecialTopicContact.View {
    private SpecialTopicPresenter specialTopicPresenter;
    private TextView tvSpecialTitle;
    private AppRecyclerView arvSpecialList;
    private ImageView ivSpecialBack;
    private int subjectId;
    /**
     * Only 1 and 2 are handled; any other value leaves the list without an adapter and makes
     * loadData send nothing. A bundle without the key yields 0 from getInt.
     */
    private int listType = 1;
    private String title;
    private CoolCommonRecycleviewAdapter<PostFindSubjectDataModel.DataBean.ResultBean> dataAdapter;
    private CoolCommonRecycleviewAdapter<PostFindSubjectListModel.DataBean.SubjectListBean> listAdapter;
    /**
     * Total page count from the last mode 2 response; 0 means not yet known, which lets loading
     * proceed.
     */
    private int pages = 0;
    /**
     * 1-based current page, read by the presenter through getPage.
     */
    private int pageNum=1;
    /**
     * Chooses replace or append in the result callbacks; it starts false, so the first load
     * appends to the empty adapter.
     */
    private boolean isRefresh=false;
    /**
     * searchTimes is the mode 2 value and searchTimeList the mode 1 value; each is stored from a
     * response and passed into the next request of its mode.
     */
    private long searchTimes=0L;
    private long searchTimeList=0L;
    private int cityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without launch data, the defaults stay: listType 1, subjectId 0, cityId 0 and a null
        // title.
        if (getData() != null) {
            subjectId = getData().getInt("subjectId");
            //城市id
            cityId=getData().getInt("cityId");
            // 1专题 2列表
            listType = getData().getInt("listType");
            title = getData().getString("title");
        }

        // initView must come first because initAdapter changes layout params on the recycler it
        // finds; loadData comes last so results have an adapter to land in.
        initView();
        initAdapter();
        //加载
        loadData();
    }

    private void initAdapter() {
        listAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectListModel.DataBean.SubjectListBean>(context, R.layout.item_child_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // The row is read from the adapter's own list by position, the same list that
                // replaceAll and addAll fill.
                PostFindSubjectListModel.DataBean.SubjectListBean subjectListBean = listAdapter.getmLists().get(position);
                //封面
                holder.setText(R.id.tv_special_title, subjectListBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, subjectListBean.getSubjectHead());
                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306, 5, subjectListBean.getSubjectCover(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };
        dataAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectDataModel.DataBean.ResultBean>(context, R.layout.item_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindSubjectDataModel.DataBean.ResultBean resultBean = dataAdapter.getmLists().get(position);
                //封面
                holder.setText(R.id.tv_special_title, resultBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, resultBean.getSubjectHead());
                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306, 5, resultBean.getSubjectCover(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };
        //网格
        if (listType == 1) {
            // Mode 1 wraps the grid's width and centers it; setMargins takes raw pixels, so the
            // top gap is 10 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(0,10,0,0);
            arvSpecialList.setLayoutParams(layoutParams);
            arvSpecialList.setLayoutManager(new GridLayoutManager(this, 2));
            arvSpecialList.setAdapter(listAdapter);
        } else if (listType == 2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,10,0,0);
            arvSpecialList.setLayoutParams(layoutParams);
            arvSpecialList.setAdapter(dataAdapter);
        }

        // Both click listeners are set whatever the mode, but only the adapter attached above ever
        // receives clicks.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PostFindSubjectListModel.DataBean.SubjectListBean listBean=listAdapter.getmLists().get(position);
                //触屏点击触发记录
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),new SourceTriggerModel(TriggerClickAction.FACESCORE_SPECIAL_LIST_JOB,listBean.getSubjectId()));
                //walk触发记录 传ID和位置
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_SPECIAL_LIST_JOB,listBean.getSubjectId(),position+1);
                //1专题列表 2职位 3外链
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", listBean.getSubjectId());
                // Type 1 opens the post list in list mode; type 2 opens single-job detail when
                // isJobs is at most 1 and the job list detail otherwise, both carrying isShare;
                // type 3 opens a web page with the title and link. Any other type records the
                // triggers but opens nothing.
                if (listBean.getSubjectType()==1){
                    bundle.putInt("listType", 1);
                    goToActivity(PostListActivityOne.class, bundle);
                }else if (listBean.getSubjectType()==2){
                    if (listBean.getIsJobs()<=1){
                        bundle.putInt("isShare", listBean.getIsShare());//是否分享
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    }else {
                        bundle.putInt("isShare", listBean.getIsShare());//是否分享
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }
                }else if (listBean.getSubjectType()==3){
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
                PostFindSubjectDataModel.DataBean.ResultBean listBean=dataAdapter.getmLists().get(position);
                //触屏点击触发记录
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(),new SourceTriggerModel(TriggerClickAction.FACESCORE_SPECIAL_LIST_JOB,listBean.getSubjectId()));
                //walk触发记录 传ID和位置
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_SPECIAL_LIST_JOB,listBean.getSubjectId(),position+1);
                //1专题列表 2职位 3外链
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", listBean.getSubjectId());
                // Same routing as the grid, except type 1 also passes the subject title to the
                // next screen.
                if (listBean.getSubjectType()==1){
                    bundle.putInt("listType", 1);
                    bundle.putString("title", listBean.getSubjectTitle());
                    goToActivity(PostListActivityOne.class, bundle);
                }else if (listBean.getSubjectType()==2){
                    if (listBean.getIsJobs()<=1){
                        bundle.putInt("isShare", listBean.getIsShare());//是否分享
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    }else {
                        bundle.putInt("isShare", listBean.getIsShare());//是否分享
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }
                }else if (listBean.getSubjectType()==3){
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
    protected int getStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_topic;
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
        ivSpecialBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                ActivityManager.getInstance().finishActivity();
            }
        });
        arvSpecialList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        // A null title leaves whatever text the layout supplies.
        if (title!=null){
            tvSpecialTitle.setText(title);
        }
        arvSpecialList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and both values makes the next request start from the first
                // page; pageNum is 1 here, so the mode 2 check passes for any non-negative page
                // count.
                isRefresh=true;
                pageNum=1;
                searchTimeList=0L;
                searchTimes=0L;
                if (listType==2){
                    if (pages==0||pageNum<=pages){
                        loadData();
                    }else {
                        arvSpecialList.loadComplete();
                    }
                }else {
                    //直接加载数据
                    loadData();
                }
            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                // The page is incremented before the check. For example, with pages 3 and pageNum
                // 3, it becomes 4, which exceeds 3, so only loadComplete runs. Mode 1 has no page
                // limit and always requests.
                pageNum++;
                if (listType==2){
                    if (pages==0||pageNum<=pages){
                        loadData();
                    }else {
                        arvSpecialList.loadComplete();
                    }
                }else {
                    //直接加载数据
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        // Each mode passes its own value, which is 0 after a refresh or on first load.
        if (listType==1){
            //专题数据
            specialTopicPresenter.postFindSubjectList(searchTimeList);
        }else if (listType==2){
            //列表数据
            specialTopicPresenter.postFindSubjectData(searchTimes);
        }
    }

    @Override
    public void setFindSubjectData(int page,long searchTime,List<PostFindSubjectDataModel.DataBean.ResultBean> subjectListBeans) {
        // The value and page count from the response are stored before the rows are applied, so
        // the next load-more request uses them.
        searchTimes=searchTime;
        this.pages = page;
        Log.d(TAG, pageNum+"searchTimes1111: "+searchTimes);
        if (isRefresh){
            dataAdapter.replaceAll(subjectListBeans);
        }else {
            dataAdapter.addAll(subjectListBeans);
        }
        // Stops the refresh or load-more indicator whether the rows were replaced or appended.
        arvSpecialList.loadComplete();
    }

    @Override
    public void setFindSubjectListData(long searchTime,List<PostFindSubjectListModel.DataBean.SubjectListBean> subjectListBeans) {
        searchTimeList=searchTime;
        Log.d(TAG, pageNum+"searchTimeList: "+searchTimeList);
        if (isRefresh){
            listAdapter.replaceAll(subjectListBeans);
        }else {
            listAdapter.addAll(subjectListBeans);
        }
        arvSpecialList.loadComplete();
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        // A failed load-more rolls back its increment so a retry asks for the same page, for
        // example 3 back to 2; a failed refresh keeps page 1.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        //错误
        arvSpecialList.loadComplete();
    }

    /**
     * Read by the presenter when it builds a request, so it reflects any increment or rollback
     * made before loadData.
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
