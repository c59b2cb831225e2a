/*
 * Shows a paged list of recommended users. The presenter reads cityId and pageNumber through the
 * view getters and answers through setData or fail; setData replaces the rows after a
 * pull-to-refresh and appends them otherwise. The first topNum rows use a detailed layout with
 * character tags, a three-column photo grid and share, view and like counts. Later rows use a
 * compact layout with age, height, weight and job intentions. Tapping a row, or any photo in a
 * detailed row, reports the click and then opens that user's detail page when account info exists,
 * or a login dialog otherwise.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.FaceActionStyle;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceChoicenessRecommendListContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.FaceChoicenessRecommendListPresenter;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.CustomStatusBarActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;
import com.pelvinia.meikejob_common.xrecyclerview.XRecyclerView;

/**
 * 优选推荐列表
 */
public class FaceChoicenessRecommendListActivity extends CustomStatusBarActivity implements View.OnClickListener, FaceChoicenessRecommendListContract.View {
    private AppRecyclerView arvFaceUserList;
    private CoolCommonRecycleviewAdapter<PostFaceScoreConsumerRankingListModel.DataBean.ListBean> coolCommonRecycleviewAdapter;
    private FaceChoicenessRecommendListPresenter faceChoicenessRecommendListPresenter;
    private CoolCommonRecycleviewAdapter<String> cool_albums;
    private TagAdapter<String> jobIntensionsBeanTagAdapter;
    /**
     * Count of leading rows drawn with the detailed layout, taken from every response in setData.
     */
    private int topNum;
    /**
     * 1-based page requested next; reset to 1 on refresh and incremented on load more.
     */
    private int pageNumber = 1;
    private int cityId;
    private ImageView ivBack;
    /**
     * Starts false, so the first load from onCreate goes through addAll into the empty adapter.
     */
    private boolean isRefresh = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getData() != null){
            // Falls back to 73 when the extras lack "cityId"; with no extras at all, cityId stays
            // 0.
            cityId = getData().getInt("cityId",73);
        }
        // initView must run first, since initAdapter attaches the adapter to the list found there.
        initView();
        initAdapter();
        // The presenter field is assigned only in registerBus, so that must have run before this
        // first fetch.
        faceChoicenessRecommendListPresenter.postFaceScoreConsumerRankingList();
    }

    private void initAdapter() {
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<PostFaceScoreConsumerRankingListModel.DataBean.ListBean>
                (FaceChoicenessRecommendListActivity.this, R.layout.item_face_choiceness_recommend) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                PostFaceScoreConsumerRankingListModel.DataBean.ListBean listBean = coolCommonRecycleviewAdapter.getmLists().get(position);
                // Exactly one of the two row layouts is visible: with topNum 3, positions 0 to 2
                // are detailed and 3 onward compact.
                holder.setViewVisiable(position < topNum, R.id.rl_face_user_top);
                holder.setViewVisiable(position >= topNum, R.id.rl_face_user_normal);

                if(position < topNum){
                    holder.setRoundCornerImgByUrl(
                            context, R.id.iv_face_head_top, 5, listBean.getIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                    holder.setText(R.id.tv_face_name_top, listBean.getRealName());
                    // A fresh tag adapter is built on every bind, so this field only ever refers
                    // to the most recently bound detailed row.
                    jobIntensionsBeanTagAdapter = new TagAdapter<>(context).setCoustomView(R.layout.flow_user_tag_item, R.id.tv_user_tag).setFlowTag(true);
                    FlowTagLayout ftlFaceUserTag = holder.getView(R.id.ftl_face_user_tag_top);
                    ftlFaceUserTag.setAdapter(jobIntensionsBeanTagAdapter);
                    if (listBean.getCharacterTag()!=null){
                        jobIntensionsBeanTagAdapter.clearAndAddAll(listBean.getCharacterTag());
                    }

                    RecyclerView recyclerView = holder.getView(R.id.rv_face_photo_list_top);
                    // A new grid manager and album adapter are set on each bind, showing the
                    // photos three per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    cool_albums = new CoolCommonRecycleviewAdapter<String>(context, R.layout.item_face_albums) {
                        @Override
                        protected void onBindView(CoolRecycleViewHolder holder, int position) {
                            holder.setRoundCornerImgByUrl(
                                    context, R.id.iv_face_albums, 5, getmLists().get(position), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                        }
                    };
                    // photoPosition is not used; a photo tap acts on the row's captured position,
                    // just like a row tap.
                    cool_albums.setOnItemClickListener(new OnItemClickListener() {
                        // A photo click opens the user of this row
                        @Override
                        public void onItemClick(int photoPosition) {
                            // Same report as a row tap: the row's user id and 1-based row index.
                            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_RECOMMEND_LIST_JOB, coolCommonRecycleviewAdapter.getmLists().get(position).getConsumerId(), position + 1);
                            if (!AppSPUtils.isExitAccountInfo()) {
                                new LoginDialog(getContext()).show();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong("consumerId", coolCommonRecycleviewAdapter.getmLists().get(position).getConsumerId());
                                bundle.putLong("isShare", coolCommonRecycleviewAdapter.getmLists().get(position).getIsShare());
                                goToActivity(FaceUserDetailActivity.class,bundle);
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    recyclerView.setAdapter(cool_albums);
                    cool_albums.replaceAll(listBean.getAlbums());

                    // Only counters whose code appears are set; a text view whose code is missing
                    // keeps its previous text.
                    if(listBean.getOperationList() != null && listBean.getOperationList().size() >0){
                        for (PostFaceScoreConsumerRankingListModel.DataBean.ListBean.OperationListBean operationListBean:listBean.getOperationList()){
                            // Codes are compared by calling equals on getOperationCode(), so each
                            // entry's code must be non-null.
                            if(operationListBean.getOperationCode().equals(FaceActionStyle.SHARE_COUNT.getAction())){
                                holder.setText(R.id.tv_share_number,operationListBean.getCount()+ "");
                            }else if(operationListBean.getOperationCode().equals(FaceActionStyle.UNIQUE_VISITOR.getAction())){
                                holder.setText(R.id.tv_look_number,operationListBean.getCount()+ "");
                            }else if(operationListBean.getOperationCode().equals(FaceActionStyle.PRAISE_COUNT.getAction())){
                                holder.setText(R.id.tv_like_number,operationListBean.getCount()+ "");
                            }
                        }
                    }

                    // The divider shows only under the last detailed row, e.g. position 2 when
                    // topNum is 3.
                    holder.setViewVisiable(position == (topNum - 1), R.id.v_face_line_2);
                }else {
                    holder.setRoundCornerImgByUrl(
                            context, R.id.iv_face_head, 5, listBean.getIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                    holder.setText(R.id.tv_face_user_name, listBean.getRealName());
                    // Values get unit suffixes appended, e.g. age 22 shows as "22岁" and stature
                    // 170 as "170cm".
                    holder.setText(R.id.tv_faceuser_age, listBean.getAge() + "岁");
                    holder.setText(R.id.tv_faceuser_height, listBean.getStature() + "cm");
                    holder.setText(R.id.tv_faceuser_weight, listBean.getWeight() + "kg");

                    StringBuffer sbIntension = new StringBuffer();
                    // getJobIntension() must not be null, since its size is read without a check.
                    if(listBean.getJobIntension().size() > 0){
                        for(String intension:listBean.getJobIntension()){
                            sbIntension.append(intension + ",");
                        }
                    }
                    String intension = sbIntension.toString();
                    // The trailing comma is cut off: ["A", "B"] builds "A,B," and shows "A,B"; no
                    // intentions show "无".
                    holder.setText(R.id.tv_job_tag,intension.isEmpty()?"无":intension.substring(0, intension.length() - 1));
                }
            }
        };
        arvFaceUserList.setAdapter(coolCommonRecycleviewAdapter);
        // A row tap works for compact and detailed rows alike; photo taps in detailed rows have
        // their own listener doing the same steps.
        coolCommonRecycleviewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click is reported with the user's id and 1-based row position before the
                // login check, so it is sent even when the login dialog appears.
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_RECOMMEND_LIST_JOB, coolCommonRecycleviewAdapter.getmLists().get(position).getConsumerId(), position + 1);
                if (!AppSPUtils.isExitAccountInfo()) {
                    new LoginDialog(getContext()).show();
                } else {
                    Bundle bundle = new Bundle();
                    // The detail page receives the user's id and share flag as longs in the
                    // bundle.
                    bundle.putLong("consumerId", coolCommonRecycleviewAdapter.getmLists().get(position).getConsumerId());
                    bundle.putLong("isShare", coolCommonRecycleviewAdapter.getmLists().get(position).getIsShare());
                    goToActivity(FaceUserDetailActivity.class,bundle);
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
        return R.layout.activity_face_choiceness_recommend_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Only place the presenter is created and attached to this view.
        faceChoicenessRecommendListPresenter = new FaceChoicenessRecommendListPresenter();
        faceChoicenessRecommendListPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Pairs with registerBus: the presenter attached there is told to unsubscribe here.
        faceChoicenessRecommendListPresenter.unsubcrible();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        arvFaceUserList = findViewById(R.id.arv_face_user_list);
        // Sets the text and image used when the list has no rows.
        arvFaceUserList.fastSetEmptyView("暂时还没有相关信息！", R.mipmap.ic_no_message_status);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        arvFaceUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and flags setData to replace rather than append.
                pageNumber = 1;
                isRefresh = true;
                faceChoicenessRecommendListPresenter.postFaceScoreConsumerRankingList();
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the following page and makes setData append the results.
                pageNumber++;
                isRefresh = false;
                faceChoicenessRecommendListPresenter.postFaceScoreConsumerRankingList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids are ignored.
        if(v.getId() == ivBack.getId()){
            ActivityManager.getInstance().finishActivity();
        }
    }

    @Override
    public int getCityId() {
        return cityId;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void setData(PostFaceScoreConsumerRankingListModel.DataBean model) {
        // topNum is overwritten by every page, including appended ones, and is compared against
        // positions counted from the start of the whole list.
        topNum = model.getTopNum();
        if (isRefresh) {
            coolCommonRecycleviewAdapter.replaceAll(model.getList());
        } else {
            coolCommonRecycleviewAdapter.addAll(model.getList());
        }

        // Both setData and fail end the list's loading state, so a refresh or load more finishes
        // whatever the outcome.
        arvFaceUserList.loadComplete();
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        arvFaceUserList.loadComplete();
    }
}
