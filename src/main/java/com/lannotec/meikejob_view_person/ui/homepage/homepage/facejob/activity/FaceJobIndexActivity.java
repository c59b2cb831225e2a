/*
 * Shows four lists for one city (face-star users, recommended faces, special topics and jobs) and
 * routes taps on them to list, detail, profile or web screens. onCreate lets the window draw under
 * a transparent status bar and starts location through the inherited locationPresenter. It then
 * finds the views and builds the adapters. The location callbacks settle cityId and ask
 * FaceJobIndexPresenter for the four lists, which come back through the set methods and replace
 * each adapter's contents. Every list-item tap and every "more" tap first reports a click event to
 * WebSocketTrigger, and some routes show a LoginDialog instead when no account info is stored.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceJobIndexContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.FaceJobIndexPresenter;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostListActivityOne;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.postjob.activity.PostSingleJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.base.PUserInfoActivity;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.model.FindProvinceCityDistrictListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.otherv3.PostFindSubjectTopByCityModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreConsumerRankingListModel;
import com.pelvinia.meikejob_common.model.otherv3.PostHomeFaceScoreJobListModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.WebSocketTrigger;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.helper.AddressDataHelper;
import com.pelvinia.meikejob_common.view.HotSearchlowLayout;
import com.pelvinia.meikejob_common.view.dialog.chid.LoginDialog;
import com.pelvinia.meikejob_common.view.recyclerview.layoutmanager.DisableVerticalScrollLayoutManager;
import com.pelvinia.meikejob_common.view.scroll.GradationNestedScrollView;
import com.pelvinia.meikejob_common.view.x5web.WebParams;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.List;

/**
 * Acts as the contract's view for FaceJobIndexPresenter and as the location view. Both the
 * presenter and the location callbacks drive the same four adapters.
 */
public class FaceJobIndexActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, FaceJobIndexContract.View,LocationContact.View {

    private TextView tvFaceStar;

    private RecyclerView arvFaceStarList;    //面发现的人物相关信息

    private ImageView ivCreateIndex;        //生成面触指数

    private TextView tvRecommendFace;       //推荐面才

    private RecyclerView arvRecommendFace; //推荐面才

    private AppRecyclerView arvSpecialList;    //专题列表

    private TextView tvMoreSpecial;          //专题更多

    private AppRecyclerView arvJobList;       //职位列表

    private TextView tvMoreJob;                  //更多职位

    /**
     * *******************************第二个布局里的新控件****************************************
     */
    private ImageView ivIndexTop;                    //第二个布局顶部图片
    private GradationNestedScrollView gnsvIndexScroll; //自定义nestedscrollview
    private RelativeLayout rlTopIcon;                      //顶部图标父布局
    private View vTopLine;       //底线
    private View vStatusBar;// 状态栏
    private ImageView ivTitleBack; // 标题返回按钮 要给距离顶部一个状态栏的距离
    private CoolCommonRecycleviewAdapter<PostHomeFaceScoreConsumerListModel.DataBean> coolFaceStarAdapter;
    private CoolCommonRecycleviewAdapter<PostHomeFaceScoreConsumerRankingListModel.DataBean.ListBean> coolRecommendFaceAdapter;
    private CoolCommonRecycleviewAdapter<PostFindSubjectTopByCityModel.DataBean> coolSpecialListAdapter;
    private CoolCommonRecycleviewAdapter<PostHomeFaceScoreJobListModel.DataBean> coolJobListAdapter;
    /**
     * Default city used until location settles a city. locationFail writes this same value back,
     * so the lists still load when location fails or the city is unknown. getCityId and the "more"
     * screens read the current value.
     */
    private int cityId = 73;
    private FaceJobIndexPresenter faceJobIndexPresenter;
    /**
     * Stays null until locationResult runs. The more-jobs tap passes coordinates only when this is
     * set.
     */
    private LocationModel locationModel;


    /**
     * The order matters. initView must run before initAdapter, because initAdapter attaches
     * adapters to the RecyclerViews that initView looks up. The set methods also dereference the
     * adapters that initAdapter creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, the layout-fullscreen and stable flags let content draw under the
        // status bar. The status bar is made transparent so the header image shows through.
        // initView offsets the back button by the status bar height to make up for this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The result comes back asynchronously through locationResult or locationFail, and only
        // those callbacks trigger the four list requests.
        locationPresenter.startAppLocation();
        initView();
        initAdapter();

    }

    /**
     * Builds one adapter per list with its row binding and tap routing, then attaches each adapter
     * to its RecyclerView. Each binder and click handler reads its item from the adapter's own
     * getmLists(), so positions always refer to the data last passed to replaceAll.
     */
    private void initAdapter() {
        coolFaceStarAdapter = new CoolCommonRecycleviewAdapter<PostHomeFaceScoreConsumerListModel.DataBean>(context, R.layout.item_face_star_index_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostHomeFaceScoreConsumerListModel.DataBean dataBean = coolFaceStarAdapter.getmLists().get(position);
                // The divider shows on every row except the last. For example, with 3 items,
                // positions 0 and 1 show v_line and position 2 hides it.
                holder.setViewVisiable(position != coolFaceStarAdapter.getmLists().size() - 1, R.id.v_line);
                holder.setText(R.id.tv_face_user_name, dataBean.getRealName());
                holder.setText(R.id.tv_identity, dataBean.getIdentity());
                holder.setRoundCornerImgByUrl(context, R.id.iv_face_head, R.mipmap.default_corners10_px120_120, 5, dataBean.getIcon(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };
        coolRecommendFaceAdapter = new CoolCommonRecycleviewAdapter<PostHomeFaceScoreConsumerRankingListModel.DataBean.ListBean>(context, R.layout.item_recommd_face) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostHomeFaceScoreConsumerRankingListModel.DataBean.ListBean listBean = coolRecommendFaceAdapter.getmLists().get(position);
                holder.setRoundCornerImgByUrl(context, R.id.iv_face_head, R.mipmap.default_corners10_px250_300, 5, listBean.getPicPath(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                holder.setText(R.id.tv_face_name, listBean.getRealName());
            }
        };
        coolSpecialListAdapter = new CoolCommonRecycleviewAdapter<PostFindSubjectTopByCityModel.DataBean>(context, R.layout.item_special_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostFindSubjectTopByCityModel.DataBean dataBean = coolSpecialListAdapter.getmLists().get(position);
                holder.setText(R.id.tv_special_title, dataBean.getSubjectTitle());
                holder.setText(R.id.tv_special_second_title, dataBean.getSubjectHead());
                holder.setRoundCornerImgByUrl(context, R.id.iv_special_image, R.mipmap.default_corners10_px702_306, 5, dataBean.getSubjectCover(), CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
            }
        };
        coolJobListAdapter = new CoolCommonRecycleviewAdapter<PostHomeFaceScoreJobListModel.DataBean>(context, R.layout.item_face_job_list) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                PostHomeFaceScoreJobListModel.DataBean dataBean = coolJobListAdapter.getmLists().get(position);
                holder.setText(R.id.tv_face_job_title, dataBean.getJobTitle());
                holder.setText(R.id.tv_face_job_address, dataBean.getDistrictName());
                holder.setText(R.id.tv_face_job_date, dataBean.getWorkTime());
                holder.setText(R.id.tv_face_job_salary_number, dataBean.getSalaryCN());
                holder.setText(R.id.tv_face_job_salary_unit, dataBean.getSalaryType());
                HotSearchlowLayout labelview = (HotSearchlowLayout) holder.getView(R.id.hsll_job_tag);
                List<PostHomeFaceScoreJobListModel.DataBean.TagListBean> tags = dataBean.getTagList();
                // A null or empty tag list hides the tag row. Visibility is set explicitly in both
                // branches because holders are recycled, and a hidden row could otherwise stay
                // hidden for an item that has tags.
                if (tags == null || tags.size() == 0) {
                    holder.setViewVisiable(false, R.id.hsll_job_tag);
                } else {
                    holder.setViewVisiable(true, R.id.hsll_job_tag);
                    labelview.addViewFromT(context, tags);
                }
                holder.setViewVisiable(position != coolJobListAdapter.getmLists().size() - 1, R.id.v_line);
            }
        };

        // The click event is sent before the login check, so taps by logged-out users are recorded
        // too. position + 1 reports a 1-based rank, so the first card (position 0) is reported as
        // 1.
        coolFaceStarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // 发布事件
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_STAR_JOB, coolFaceStarAdapter.getmLists().get(position).getId(), position + 1);

                // Without stored account info, the login dialog is shown and navigation stops.
                // FaceUserDetailActivity is only reached when logged in.
                if (!AppSPUtils.isExitAccountInfo()) {
                    new LoginDialog(getContext()).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // The user id and the share flag are passed as longs under "consumerId" and
                // "isShare". The recommended-face handler below uses the same keys, so both lists
                // open FaceUserDetailActivity the same way.
                bundle.putLong("consumerId", coolFaceStarAdapter.getmLists().get(position).getId());
                bundle.putLong("isShare", coolFaceStarAdapter.getmLists().get(position).getIsShare());
                goToActivity(FaceUserDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Same flow as the face-star list, but the id comes from getConsumerId, and both the event
        // and the bundle use that value.
        coolRecommendFaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_RECOMMEND_JOB, coolRecommendFaceAdapter.getmLists().get(position).getConsumerId(), position + 1);

                if (!AppSPUtils.isExitAccountInfo()) {
                    new LoginDialog(getContext()).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("consumerId", coolRecommendFaceAdapter.getmLists().get(position).getConsumerId());
                bundle.putLong("isShare", coolRecommendFaceAdapter.getmLists().get(position).getIsShare());
                goToActivity(FaceUserDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Unlike the face lists, topic taps need no login. Two records are made, a runtime trigger
        // under the job action group and a click event, and the route is then chosen by subject
        // type.
        coolSpecialListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PostFindSubjectTopByCityModel.DataBean dataBean = coolSpecialListAdapter.getmLists().get(position);

                //触发日志
                TriggerRuntimeAction.getInstance().addTrigger(
                        TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.FACESCORE_SPECIAL_JOB, dataBean.getSubjectId()));

                // 发布事件
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_SPECIAL_JOB, coolSpecialListAdapter.getmLists().get(position).getSubjectId(), position + 1);

                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", dataBean.getSubjectId());
                // subjectId is put for every type. Type 1 opens the topic list with listType 1 and
                // the title. Type 2 goes to a job screen. Type 3 opens a web view. Any other type
                // records the events but does not navigate.
                if (dataBean.getSubjectType() == 1) {
                    bundle.putInt("listType", 1);
                    bundle.putString("title", dataBean.getSubjectTitle());
                    goToActivity(PostListActivityOne.class, bundle);
                } else if (dataBean.getSubjectType() == 2) {
                    bundle.putInt("isShare", dataBean.getIsShare());
                    // With at most one job, for example isJobs 0 or 1, the single-job detail
                    // opens. With 2 or more, the topic's job list opens. Both receive subjectId
                    // and isShare.
                    if (dataBean.getIsJobs() <= 1) {
                        goToActivity(PostSingleJobDetailActivity.class, bundle);
                    } else {
                        goToActivity(SpecialJobListDetailActivity.class, bundle);
                    }
                } else if (dataBean.getSubjectType() == 3) {
                    // The web view reads its title and URL from the WebParams keys, using the
                    // topic title and the topic's web link.
                    bundle.putString(WebParams.title, dataBean.getSubjectTitle());
                    bundle.putString(WebParams.url, dataBean.getWebLink());
                    goToActivity(BaseX5WebViewActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Job taps need no login. The runtime trigger carries only the action, while the click
        // event carries the job id and the 1-based position. The detail screen gets jobId as a
        // long and jobName for its title.
        coolJobListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
//                用户行为日志
                TriggerRuntimeAction.getInstance().addTrigger(
                        TriggerUserAction.ACTION_JOB.getActionGroup(),
                        new SourceTriggerModel(TriggerClickAction.FACESCORE_JOB));
//                埋点日志
                WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_JOB, coolJobListAdapter.getmLists().get(position).getId(), position + 1);
                Bundle bundle = new Bundle();
                bundle.putLong("jobId", coolJobListAdapter.getmLists().get(position).getId());
                bundle.putString("jobName", coolJobListAdapter.getmLists().get(position).getJobTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Attaching the adapters here, before any data arrives, means the lists start empty and
        // fill in when the set methods call replaceAll.
        arvFaceStarList.setAdapter(coolFaceStarAdapter);
        arvRecommendFace.setAdapter(coolRecommendFaceAdapter);
        arvJobList.setAdapter(coolJobListAdapter);
        arvSpecialList.setAdapter(coolSpecialListAdapter);
    }

    /**
     * The layout inflated by the base activity, which contains every view that initView looks up.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_job_index;
    }

    /**
     * Returns 0 for the fragment container id and null as the first fragment, because this screen
     * hosts no fragments.
     */
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Creates the presenter and attaches this activity as its view. locationResult and
     * locationFail call this presenter, so it must exist before a location callback arrives.
     */
    @Override
    protected void registerBus() {
        faceJobIndexPresenter = new FaceJobIndexPresenter();
        faceJobIndexPresenter.attachView(this);
    }

    /**
     * Releases the presenter's subscriptions when the base activity unregisters.
     */
    @Override
    protected void unregisterBus() {
        faceJobIndexPresenter.unsubcrible();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    /**
     * Binds the views, sizes the status-bar placeholders, installs the scroll listener and layout
     * managers, and registers this activity as the click listener for the header texts, the
     * create-index image and both back buttons.
     */
    private void initView() {
        tvFaceStar = (TextView) findViewById(R.id.tv_face_star);
        arvFaceStarList = (RecyclerView) findViewById(R.id.arv_face_star_list);
        ivCreateIndex = (ImageView) findViewById(R.id.iv_create_index);
        tvRecommendFace = (TextView) findViewById(R.id.tv_recommend_face);
        arvRecommendFace = (RecyclerView) findViewById(R.id.arv_recommend_face);
        arvSpecialList = (AppRecyclerView) findViewById(R.id.arv_special_list);
        tvMoreSpecial = (TextView) findViewById(R.id.tv_more_special);
        arvJobList = (AppRecyclerView) findViewById(R.id.arv_job_list);
        tvMoreJob = (TextView) findViewById(R.id.tv_more_job);

        ivIndexTop = (ImageView) findViewById(R.id.iv_index_top);
        gnsvIndexScroll = (GradationNestedScrollView) findViewById(R.id.gnsv_index_scroll);
        rlTopIcon = (RelativeLayout) findViewById(R.id.rl_top_icon);
        vTopLine = findViewById(R.id.v_top_line);
        vStatusBar=findViewById(R.id.v_status_bar);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The layout draws under the status bar, so the back button gets a top margin equal to the
        // status bar height to keep it below the system icons.
        FrameLayout.LayoutParams lp_back = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_back.setMargins(0, StatusBarUtil.getStatusBarHeight(context),0,0);
        ivTitleBack.setLayoutParams(lp_back);
        // The placeholder view is sized to exactly the status bar height, so the top bar that
        // appears on scroll starts below it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(context));
        vStatusBar.setLayoutParams(lp);

        // Shows the top bar, its bottom line and the status-bar placeholder only while the scroll
        // offset is past the header image, and hides them otherwise.
        gnsvIndexScroll.setScrollViewListener(new GradationNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The comparison is strict. With a 600 px header image, y = 600 keeps the bar
                // hidden and y = 601 shows it.
                if (y > ivIndexTop.getHeight()) {
                    setStatusBar(true,vStatusBar);
                    rlTopIcon.setVisibility(View.VISIBLE);
                    vTopLine.setVisibility(View.VISIBLE);
                    vStatusBar.setVisibility(View.VISIBLE);
                } else {
                    setStatusBar(false,vStatusBar);
                    rlTopIcon.setVisibility(View.GONE);
                    vTopLine.setVisibility(View.GONE);
                    vStatusBar.setVisibility(View.GONE);
                }
            }
        });

        // The two face lists scroll horizontally. The topic and job lists turn off pull-to-refresh
        // and load-more and use a layout manager that disables vertical scrolling, so the outer
        // GradationNestedScrollView does all vertical scrolling.
        arvFaceStarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        arvRecommendFace.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        arvSpecialList.setLoadingMoreEnabled(false);
        arvSpecialList.setPullRefreshEnabled(false);
        arvSpecialList.setLayoutManager(new DisableVerticalScrollLayoutManager(context));
        arvJobList.setLoadingMoreEnabled(false);
        arvJobList.setPullRefreshEnabled(false);
        arvJobList.setLayoutManager(new DisableVerticalScrollLayoutManager(context));
        tvFaceStar.setOnClickListener(this);
        tvRecommendFace.setOnClickListener(this);
        tvMoreSpecial.setOnClickListener(this);
        tvMoreJob.setOnClickListener(this);

        ivCreateIndex.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Each "more" branch sends its event and then opens the matching full
     * list for the current cityId, and the special-topic list also gets listType 2. Both back
     * views finish the activity through ActivityManager.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == tvFaceStar.getId()) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_STAR_MORE);
            Bundle bundle = new Bundle();
            bundle.putInt("cityId", cityId);
            goToActivity(FaceUserListActivity.class, bundle);
        } else if (v.getId() == tvRecommendFace.getId()) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_RECOMMEND_MORE);
            Bundle bundle = new Bundle();
            bundle.putInt("cityId", cityId);
            goToActivity(FaceChoicenessRecommendListActivity.class, bundle);
        } else if (v.getId() == tvMoreSpecial.getId()) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_SPECIAL_MORE);
            Bundle bundle = new Bundle();
            bundle.putInt("listType", 2);
            bundle.putInt("cityId", cityId);
            goToActivity(SpecialTopicActivity.class, bundle);
        } else if (v.getId() == tvMoreJob.getId()) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_MORE);
            Bundle bundle = new Bundle();
            bundle.putInt("cityId", cityId);
            // Coordinates are added only after a successful location. If location failed, only
            // cityId is passed.
            if (locationModel != null) {
                bundle.putDouble("latitude", locationModel.getLat());
                bundle.putDouble("longitude", locationModel.getLon());
            }
            goToActivity(FaceJobListActivity.class, bundle);
        } else if (v.getId() == ivCreateIndex.getId()) {
            WebSocketTrigger.getInstance().triggerClickData(TriggerClickAction.FACESCORE_CREATE_RESUME);
            // Creating the index needs a login. Once logged in, the user-info screen is opened
            // with isFromFaceUser set to true.
            if (!AppSPUtils.isExitAccountInfo()) {
                new LoginDialog(getContext()).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromFaceUser", true);
            goToActivity(PUserInfoActivity.class, bundle);
        } else if (v.getId() == ivTitleBack.getId() || v.getId() == R.id.iv_back) {
            // Reached by either the title back button or iv_back, because both ids are checked in
            // the same branch.
            ActivityManager.getInstance().finishActivity();
        }
    }

    /**
     * Called by the presenter when the face-star list arrives. replaceAll swaps out the whole list
     * rather than appending, so a repeated request shows only the latest data.
     */
    @Override
    public void setFaceStarData(List<PostHomeFaceScoreConsumerListModel.DataBean> dataList) {
        coolFaceStarAdapter.replaceAll(dataList);
    }

    /**
     * The job list is replaced the same way, with no paging, since load-more is disabled on this
     * list.
     */
    @Override
    public void setJobListData(List<PostHomeFaceScoreJobListModel.DataBean> data) {
        coolJobListAdapter.replaceAll(data);
    }

    /**
     * The presenter passes the ranking's inner list, and it becomes the recommended-face row.
     */
    @Override
    public void setFaceScoreConsumerRankingList(List<PostHomeFaceScoreConsumerRankingListModel.DataBean.ListBean> list) {
        coolRecommendFaceAdapter.replaceAll(list);
    }

    /**
     * Fills the special-topic list that the type-based click routing reads from.
     */
    @Override
    public void setSubjectTopList(List<PostFindSubjectTopByCityModel.DataBean> dataBeans) {
        coolSpecialListAdapter.replaceAll(dataBeans);
    }

    /**
     * Exposes the city that locationResult or locationFail last settled, or 73 before either has
     * run.
     */
    @Override
    public int getCityId() {
        return cityId;
    }

    /**
     * Stores the location, then tries to settle cityId and requests all four lists. A city match
     * is needed before the lists load.
     */
    @Override
    public void locationResult(LocationModel locationModel) {
        this.locationModel=locationModel;
        // The located city is matched by name against the locally stored city list. With no match,
        // the lists load for the default city, as when location fails.
        List<FindProvinceCityDistrictListModel.ProvinceCityDistrictListBean.CityListBean> cityListBeen = AddressDataHelper.getCityListByNameFromOrm(locationModel.getCityName());
        // An empty match list falls through to locationFail, which resets cityId to 73 and still
        // loads the lists.
        if (cityListBeen.size()!=0){
            // When the screen was opened with extras, the "cityId" value in them takes priority
            // over the located city. Otherwise the first matching city's id is used, so if two
            // stored cities share a name, the first one wins.
            if (getData() != null) {
                cityId = getData().getInt("cityId");
            }else {
                Logger.d("定位相关："+locationModel.toString());
                cityId=cityListBeen.get(0).getId();
            }
            faceJobIndexPresenter.postHomeFaceScoreConsumerList();
            faceJobIndexPresenter.postHomeFaceScoreJobList();
            faceJobIndexPresenter.postHomeFaceScoreConsumerRankingList();
            faceJobIndexPresenter.postFindSubjectTopByCity();
        } else {
            locationFail();
        }
    }

    /**
     * Resets cityId to 73 and issues the same four requests as a successful location, so the
     * screen always loads data. locationModel is left untouched, so the more-jobs tap sends no
     * coordinates unless an earlier result was stored.
     */
    @Override
    public void locationFail() {
        cityId=73;
        faceJobIndexPresenter.postHomeFaceScoreConsumerList();
        faceJobIndexPresenter.postHomeFaceScoreJobList();
        faceJobIndexPresenter.postHomeFaceScoreConsumerRankingList();
        faceJobIndexPresenter.postFindSubjectTopByCity();
    }
}
