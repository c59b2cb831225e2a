/*
 * Shows one video's detail screen: an Aliyun VOD player, the brand's logo, name, title and
 * description, a like toggle with its count, and a list of recommended jobs with their distance
 * from the user. onCreate reads the video id from getData and starts location. It then builds the
 * views, the job adapter and the player, and asks VedioDetailPresent for the video detail, the
 * recommended jobs and the play credentials. The presenters answer through the
 * VedioDetailContact.IView and LocationContact.View callbacks (setVideoDetail, setRecommdJobList,
 * setPlayCredentials, videoThumbUpSuccess, locationResult), and getVideoId tells the presenter
 * which video to load. The lifecycle and rotation overrides forward to the player whenever it
 * exists.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.VedioDetailContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present.VedioDetailPresent;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.location.LocationPresenter;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.ImageManagerUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.JobTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter callbacks may arrive in any order, so each one only touches state that an earlier step
 * of onCreate has already built.
 */
public class VedioSkinDetailActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener,VedioDetailContact.IView, LocationContact.View {
    private ImageView iv_back,iv_share_video, iv_brand_icon;
    private TextView tv_brand_name,tv_brand_title,tv_brand_content,tv_nice_count;
    private RecyclerView rv_recommend_job;
    private AliyunVodPlayerView ali_video;

    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> coolAdapter_jobList;
    private List<JobListModel.JobListBean> jobListBeen;
    private VedioDetailPresent vedioDetailPresent;
    private LocationModel locationModel;
    private LocationPresenter locationPresenter;
    /**
     * Stays 0 unless getData supplied a bundle; getVideoId and the share URL both read it.
     */
    private int videoId;
    /**
     * Like state as the server reports it: 0 means not liked and any other value is shown as
     * liked; videoThumbUpSuccess flips it between 0 and 1.
     */
    private int isThumbUp=0;
    /**
     * Local like count, seeded from the detail and adjusted by one on each successful toggle so
     * the screen need not reload.
     */
    private int niceCount;
    private VideoDetailModel.VideoInfoVoBean videoInfoVoBean;
    private PlayCredentialsModel.PlayCredentialsBean playCredentialsBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle nothing is built or requested, which is why the lifecycle overrides
        // check ali_video for null.
        if (getData()!=null){
            videoId=getData().getInt("videoId");
            // locationPresenter is assigned only in registerBus, so that hook must already have
            // run when this line is reached.
            locationPresenter.startLocation();
            initView();
            initAdapter();
            initVideoView();
            // The three requests run independently; setVideoDetail, setRecommdJobList and
            // setPlayCredentials fill the screen as their replies arrive.
            vedioDetailPresent.getFindVedioById();
            vedioDetailPresent.getRecommendJobs();
        }
    }

    private void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share_video = (ImageView) findViewById(R.id.iv_share_video);
        iv_brand_icon = (ImageView) findViewById(R.id.iv_brand_icon);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
        tv_nice_count= (TextView) findViewById(R.id.tv_nice_count);
        tv_brand_title= (TextView) findViewById(R.id.tv_brand_title);
        tv_brand_content= (TextView) findViewById(R.id.tv_brand_content);
        rv_recommend_job = (RecyclerView) findViewById(R.id.rv_recommend_job);
        // The activity draws under the status bar, so the back button gets a top margin equal to
        // the status bar height to stay tappable.
        RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,StatusBarUtil.getStatusBarHeight(context),0,0);
        iv_back.setLayoutParams(lp);
        iv_back.setOnClickListener(this);
        iv_share_video.setOnClickListener(this);
        tv_nice_count.setOnClickListener(this);
        rv_recommend_job.setLayoutManager(new LinearLayoutManager(this));
    }
    private void initAdapter(){
        jobListBeen = new ArrayList<>();
        coolAdapter_jobList = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(jobListBeen,
                context,R.layout.item_job_list_detail){
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                // Binding reads the list the adapter was built with, so replaceAll is expected to
                // change the contents of that same list.
                JobListModel.JobListBean jobListBean= jobListBeen.get(position);
                holder.setImageByUrl(VedioSkinDetailActivity.this.getContext(), R.id.imgv_type,
                        JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title,jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, EmptyUtils.isEmpty(jobListBean.getDistrictName())?"未填写":jobListBean.getDistrictName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobListBean.getStartTime(),jobListBean.getEndTime()));
                // Placeholder shown until locationResult supplies a position and rebinds the rows.
                String workKm="定位中...";
                if (locationModel!=null){
                    workKm=String.valueOf(AMapUtil.calculateLineDistance(locationModel.getLat(),locationModel.getLon(), jobListBean.getWalatitude(),
                            jobListBean.getWalongitude()))+"km";
                }
                holder.setText(R.id.tv_work_distance,workKm);
                // Price type 2 shows the extra salary label with a whole number; type 3 shows low
                // and high salary as whole numbers joined by "~"; type 1 and any other value show
                // the salary with one decimal and hide the label.
                switch (jobListBean.getPriceTypes()){
                    case 1:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 1));
                        break;
                    case 2:
                        holder.setViewVisiable(true, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 0));
                        break;
                    case 3:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 0) + "~" + DecimalUtil.keepDecimal(jobListBean.getHighSalary(), 0));
                        break;
                    default:
                        holder.setViewVisiable(false, R.id.tv_salary_top);
                        holder.setText(R.id.tv_salary_num, DecimalUtil.keepDecimal(jobListBean.getSalary(), 1));
                        break;
                }
                holder.setText(R.id.tv_salary_day_or_month, CommonUtils.getSalaryType(jobListBean.getSalaryType()));
                holder.setText(R.id.tv_salary_type, jobListBean.getSalaryRemark());

            }
        };
        coolAdapter_jobList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle=new Bundle();
                // The job id is passed as a long under "jobId" and the title under "jobName" for
                // PJobDetailActivity to read.
                bundle.putLong("jobId",coolAdapter_jobList.getmLists().get(position).getId());
                bundle.putString("jobName",coolAdapter_jobList.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_recommend_job.setAdapter(coolAdapter_jobList);
    }
    private void initVideoView(){
        // Destroys any earlier player before the view is looked up again, so a second call does
        // not leave an old player running.
        if(ali_video != null){
            ali_video.onDestroy();
            ali_video = null;
        }
        ali_video= (AliyunVodPlayerView) findViewById(R.id.ali_video);
        ali_video.setTitleBarCanShow(false);
        ali_video.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // 准备完成触发
                vedioDetailPresent.postPlayVideo();
            }
        });
        // ali_video must be assigned before this request goes out, because setPlayCredentials
        // writes the auth info straight into it.
        vedioDetailPresent.getPlayCredentials();// 请求播放凭证获取vid 接口 根据vid进行播放设置
    }
    /**
     * This screen hosts no fragments: no first fragment and no fragment container id.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_moments_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are created and attached here, before onCreate's body uses them;
        // unregisterBus detaches them.
        vedioDetailPresent=new VedioDetailPresent();
        vedioDetailPresent.attachView(this);
        locationPresenter=new LocationPresenter();
        locationPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Null checks cover the case where registration never ran.
        if(vedioDetailPresent !=null) {
            vedioDetailPresent.unsubcrible();
        }
        if(locationPresenter !=null) {
            locationPresenter.unsubcrible();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_nice_count){
           // Sends only the request; the icon, colour and count change in videoThumbUpSuccess once
           // the server confirms.
           vedioDetailPresent.postVideoThumbUp();
        } else if (v.getId()==R.id.iv_back){
            ActivityManager.getInstance().finishActivity();
        }else if (v.getId()==R.id.iv_share_video){
            showShare();
        }

    }
    /**
     * 分享视频
     */
    private void showShare() {
        // Sharing needs the loaded detail for its title and description, so before setVideoDetail
        // arrives the user only gets a toast.
        if (videoInfoVoBean==null){
            showToast("数据未加载完成");
            return;
        }
        // The shared link is built from videoId rather than taken from the detail response.
        showAppShare(CommonUtils.getNoEmptyStr(videoInfoVoBean.getVideoTitle()), CommonUtils.getNoEmptyStr(UrlManager.getVideoDetailUrl(videoId)),
                CommonUtils.getNoEmptyStr(videoInfoVoBean.getVideoDescription()), "http://assets.example/app_logo/logo_180.png");
    }

    @Override
    public void setPlayCredentials(PlayCredentialsModel.PlayCredentialsBean playCredentials) {
        // Only the credentials from the latest response are kept; each call rebuilds the auth and
        // sets it on the player again.
        playCredentialsBean=playCredentials;

        LogUtils.d("播放ID",playCredentials.getVideoId());
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder=new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(playCredentialsBean.getVideoId());
        aliyunPlayAuthBuilder.setPlayAuth(playCredentialsBean.getPlayAuth());
        // Quality "OD" is passed through to the player unchanged.
        aliyunPlayAuthBuilder.setQuality("OD");
        ali_video.setAuthInfo(aliyunPlayAuthBuilder.build());
        ali_video.setCoverUri(playCredentialsBean.getCoverURL());
        // Playback errors are only logged with their two codes and message; nothing is shown to
        // the user.
        ali_video.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                LogUtils.e("播放出错","Error原因码:"+ i+"       Error场景码:"+ i1+"      Error msg:"+ s);
            }
        });

    }

    @Override
    public int getVideoId() {
        return videoId;
    }

    @Override
    public void videoThumbUpSuccess() {
        // Example: isThumbUp 0 with niceCount 5 becomes isThumbUp 1, count 6, the like icon and
        // orange text; toggling again gives 0, count 5, the unlike icon and the grey colour.
        isThumbUp=isThumbUp==0?1:0;
        Drawable drawable = getResources().getDrawable(isThumbUp == 0 ?R.mipmap.icon_unlike:R.mipmap.icon_like);
        showToast(isThumbUp == 0 ?"取消点赞成功":"点赞成功");
        //一定要设置好宽和高，否则你是看不到点赞按钮的
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nice_count.setCompoundDrawables(null, null, drawable, null);
        if (isThumbUp == 0) {
            niceCount--;
        } else {
            niceCount++;
        }
        // Keeps the count from going negative when an unlike arrives while the local count is
        // already 0.
        if (niceCount<0) niceCount=0;

        tv_nice_count.setText(niceCount+"");
        tv_nice_count.setTextColor(isThumbUp == 0 ? getResources().getColor(R.color.text_six_A) : getResources().getColor(R.color.orange_light));
    }

    @Override
    public void setVideoDetail(VideoDetailModel model) {
        videoInfoVoBean =model.getVideoInfoVo();
        // The count and like state are taken from the server here and then changed only locally by
        // videoThumbUpSuccess.
        niceCount=videoInfoVoBean.getVideoThumbup();
        ImageManagerUtils.getInstance().displayCircleTransfrom(context, videoInfoVoBean.getBrandLogo(), iv_brand_icon,true);
        tv_brand_name.setText(videoInfoVoBean.getBrandName());
        tv_brand_title.setText(videoInfoVoBean.getVideoTitle());
        tv_brand_content.setText(videoInfoVoBean.getVideoDescription());
        tv_nice_count.setText(niceCount+ "");
        isThumbUp=videoInfoVoBean.getIsThumbUp();
        // Icon and text colour follow the same rule as in videoThumbUpSuccess, so both paths draw
        // the toggle the same way.
        Drawable drawable = getResources().getDrawable(isThumbUp == 0 ?R.mipmap.icon_unlike:R.mipmap.icon_like);
        //一定要设置好宽和高，否则你是看不到点赞按钮的
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nice_count.setCompoundDrawables(null, null, drawable, null);
        tv_nice_count.setTextColor(isThumbUp == 0 ? getResources().getColor(R.color.text_six_A) : getResources().getColor(R.color.orange_light));

    }

    @Override
    public void setRecommdJobList(JobListModel jobList) {
        // Replaces all rows with the server's list; bound distances use whatever location is known
        // at that moment.
        coolAdapter_jobList.replaceAll(jobList.getJobList());
    }

    @Override
    public void playSucess() {
        LogUtils.e("播放","播放。。。。。。。。。。");
    }
    @Override
    protected void onDestroy() {
        // The player is released after the base class has torn down; it must be released so
        // playback does not outlive the screen.
        super.onDestroy();
        if (ali_video != null) {
            ali_video.onDestroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (ali_video != null) {
            // Resumes the player when the screen returns to the foreground.
            ali_video.onResume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ali_video != null) {
            // Lets the player stop when the screen is no longer visible.
            ali_video.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(ali_video != null){
            // Reads the orientation from the current resources instead of newConfig; the two are
            // expected to agree after super has run.
            final int rotation = getResources().getConfiguration().orientation;
            if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ali_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                setTopShow(true);
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = ali_video.getLayoutParams();
                float w = ScreenUtils.getWight(this);
                // Portrait keeps a 16:9 box across the full width; for example, a 1080-pixel width
                // gives (int)(1080 × 9 / 16) = 607 pixels of height.
                aliVcVideoViewLayoutParams.height = (int) (w * 9.0f / 16.0f);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ali_video.changeScreenMode(AliyunScreenMode.Small);
            } else if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape hides the status and navigation bars and the top buttons, and
                // stretches the player to fill the screen in Full mode.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ali_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN);
                setTopShow(false);
                ViewGroup.LayoutParams aliVcVideoViewLayoutParams = ali_video.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ali_video.changeScreenMode(AliyunScreenMode.Full);
            }
        }
    }

    /**
     * The share and back buttons sit over the video, so they are hidden in landscape and shown
     * again in portrait.
     */
    private void setTopShow(boolean isShow) {
        iv_share_video.setVisibility(isShow?View.VISIBLE:View.GONE);
        iv_back.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    @Override
    public void locationResult(LocationModel locationModel) {
        // The distance is computed when each job row is bound, so the rows are bound again.
        this.locationModel=locationModel;
        // Location can be reported before initAdapter has run, so the adapter may still be null
        // here.
        if (coolAdapter_jobList != null) {
            coolAdapter_jobList.notifyDataSetChanged();
        }
    }

    @Override
    public void locationFail() {
        // Only a toast appears on failure; job rows keep the placeholder distance.
        showToast("定位失败，请检查定位相关权限是否打开");
    }
}
