/*
 * Plays one brand video, chosen by the "videoId" in the launching bundle, through the Aliyun VOD
 * player on a SurfaceView, and lists recommended jobs below it. onCreate sets up the views, the
 * job adapter and the player, then asks VideoDetailPresent for recommended jobs and video details.
 * initVideoView asks the same presenter for play credentials, and setPlayCredentials prepares the
 * player with them. Player callbacks drive the play/pause icon, the cover image, the seek bar and
 * a Handler loop that refreshes progress every 1000 ms, while RegularCheckPresenter's checkResult
 * hides the controls again after a tap has shown them. onConfigurationChanged switches between a
 * 16:9 inline player and full screen; onStop saves the player state and onResume restores it.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.commonpage.activity.PJobDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.contact.VideoDetailContact;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.present.VideoDetailPresent;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.adapter.OnItemClickListener;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.location.LocationContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;
import com.pelvinia.meikejob_common.model.trigger.SourceTriggerModel;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerClickAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerRuntimeAction;
import com.pelvinia.meikejob_common.net.websocket.trigger.TriggerUserAction;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.ConvertUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.FormatterUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ScreenRotateUtil;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.JobTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: VideoDetailActivity
 * @Description: 视频详情
 */
public class VideoDetailActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, VideoDetailContact.IView, LocationContact.View, RegularCheckContact.View {

    private SurfaceView su_video;
    private ImageView iv_back;
    private ImageView iv_share_video;
    private ImageView iv_vedio_cover;
    private ImageButton iv_change_screen;
    private ImageView iv_brand_icon;
    private ImageView iv_play_pause;
    private TextView tv_brand_name;
    private TextView tv_nice_count;
    private TextView tv_brand_title;
    private RelativeLayout rl_vedio;
    private TextView tv_vedio_title;
    private TextView tv_brand_content;
    private RecyclerView rv_recommend_job;

    private CoolCommonRecycleviewAdapter<JobListModel.JobListBean> coolAdapter_jobList;
    private List<JobListModel.JobListBean> jobListBeen;

    private VideoDetailPresent vedioDetailPresent;
    /**
     * isThumbUp is 0 when the user has not thumbed up the video and 1 after a successful toggle to
     * liked. niceCount is the shown thumb-up count, which is adjusted locally on each toggle
     * rather than fetched again.
     */
    private int isThumbUp = 0, niceCount;
    /**
     * Holds SCREEN_SMALL or SCREEN_FULL and is set only by changeScreenModel. The back and share
     * clicks read it to decide whether to rotate first.
     */
    private int screenModel = 0;
    private final int SCREEN_SMALL = 0, SCREEN_FULL = 1;
    /**
     * Read from the bundle in onCreate, handed to the presenter through getVideoId, and used to
     * build the share link.
     */
    private int videoId;
    /**
     * Stays null until setVideoDetail runs, and showShare refuses to share while it is null.
     */
    private VideoDetailModel.VideoInfoVoBean videoInfoVoBean;
    private PlayCredentialsModel.PlayCredentialsBean playCredentialsBean;
    private AliyunVodPlayer aliyunVodPlayer;
    private TextView tv_currentPosition;
    private LinearLayout ll_play_control;
    private TextView tv_totalDuration;
    private SeekBar sb_progress;
    private AnimationSet animationSetHide;
    private Animation mShowAction;
    private AnimationSet animationSetShow;
    private Animation mHiddenAction;
    /**
     * Set when share is pressed in full screen, so that changeScreenModel opens the share sheet
     * once the small layout is back; it is cleared afterwards.
     */
    private boolean isShowShare = false;
    private RegularCheckPresenter regularCheckPresenter;
    /**
     * Snapshot taken by savePlayerState in onStop and read by resumePlayerState. It is null before
     * the first onStop, so the first onResume changes nothing.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    private LocationModel locationModel;
    private AliyunPlayAuth mPlayAuth = null;
    private AliyunVidSource mVidSource = null;
    private AliyunLocalSource mLocalSource = null;
    private AliyunVidSts mVidSts = null;
    /**
     * Kept so that initVideoView, which runs again after every completion, can detach the callback
     * bound to the previous player before it adds a new one.
     */
    private SurfaceHolder.Callback surfaceCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle none of the views, the adapter or the player are set up and no requests
        // are sent.
        if (getData() != null) {
            videoId = getData().getInt("videoId");
            // Location arrives asynchronously in locationResult, which redraws the job rows with
            // distances.
            locationPresenter.startAppLocation();
            mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
            mShowAction = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
            // Each set wraps one loaded alpha animation and is shared by all control views, so one
            // startNow fades them together.
            animationSetShow = new AnimationSet(true);
            animationSetHide = new AnimationSet(true);
            animationSetShow.addAnimation(mShowAction);
            animationSetHide.addAnimation(mHiddenAction);
            // initView must come first because the adapter needs rv_recommend_job and the player
            // needs su_video and sb_progress. These steps and the requests below use
            // vedioDetailPresent, which is created in registerBus.
            initView();
            initAdapter();
            initVideoView();
            // Both requests are asynchronous; their results come back in setRecommdJobList and
            // setVideoDetail.
            vedioDetailPresent.getRecommendJobs();
            vedioDetailPresent.getFindVedioById();
        }
    }

    /**
     * @Description: 初始化控件
     */
    private void initView() {
        su_video = (SurfaceView) findViewById(R.id.su_video);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share_video = (ImageView) findViewById(R.id.iv_share_video);
        iv_vedio_cover = (ImageView) findViewById(R.id.iv_vedio_cover);
        iv_change_screen = (ImageButton) findViewById(R.id.iv_change_screen);
        iv_brand_icon = (ImageView) findViewById(R.id.iv_brand_icon);
        iv_play_pause = (ImageView) findViewById(R.id.iv_play_pause);
        tv_brand_name = (TextView) findViewById(R.id.tv_brand_name);
        tv_nice_count = (TextView) findViewById(R.id.tv_nice_count);
        tv_brand_title = (TextView) findViewById(R.id.tv_brand_title);
        rl_vedio = (RelativeLayout) findViewById(R.id.rl_vedio);
        tv_vedio_title = (TextView) findViewById(R.id.tv_vedio_title);
        tv_brand_content = (TextView) findViewById(R.id.tv_brand_content);
        rv_recommend_job = (RecyclerView) findViewById(R.id.rv_recommend_job);
        tv_currentPosition = (TextView) findViewById(R.id.tv_currentPosition);
        ll_play_control = (LinearLayout) findViewById(R.id.ll_play_control);
        tv_totalDuration = (TextView) findViewById(R.id.tv_totalDuration);
        sb_progress = (SeekBar) findViewById(R.id.sb_progress);
        // A top margin equal to the status bar height keeps the back button below the status bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        iv_back.setLayoutParams(lp);
        //设置点击事件
        su_video.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_share_video.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
        tv_nice_count.setOnClickListener(this);
        iv_change_screen.setOnClickListener(this);
        rv_recommend_job.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * @Description: 初始化推荐岗位的适配器
     */
    private void initAdapter() {
        jobListBeen = new ArrayList<>();
        // Rows are bound from jobListBeen, the list handed to the adapter at construction.
        coolAdapter_jobList = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(jobListBeen, context, R.layout.item_job_list_detail) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobListBean = jobListBeen.get(position);
                holder.setImageByUrl(getContext(), R.id.imgv_type, JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title, jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, EmptyUtils.isEmpty(jobListBean.getDistrictName()) ? "未填写" : jobListBean.getDistrictName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobListBean.getStartTime(), jobListBean.getEndTime()));
                String workKm = "定位中...";
                // Rows bound before locationResult show the placeholder until it rebinds them.
                if( null != locationModel){
                    // Distance from the current location to the job's coordinates, with "km"
                    // appended.
                    workKm = AMapUtil.calculateLineDistance(locationModel.getLat(), locationModel.getLon(),jobListBean.getWalatitude(),jobListBean.getWalongitude())+"km";
                }
                holder.setText(R.id.tv_work_distance, workKm);
                // Price type 1 and any unknown type hide tv_salary_top and show the salary with
                // one decimal. Type 2 shows tv_salary_top and the salary with no decimals. Type 3
                // shows salary and highSalary, both without decimals, joined by "~".
                switch (jobListBean.getPriceTypes()) {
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
                // Records a job-group trigger before opening the job detail page with the row's id
                // and title.
                TriggerRuntimeAction.getInstance().addTrigger(TriggerUserAction.ACTION_JOB.getActionGroup(), new SourceTriggerModel(TriggerClickAction.OTHER));
                Bundle bundle = new Bundle();
                bundle.putLong("jobId", coolAdapter_jobList.getmLists().get(position).getId());
                bundle.putString("jobName", coolAdapter_jobList.getmLists().get(position).getTitle());
                goToActivity(PJobDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_recommend_job.setAdapter(coolAdapter_jobList);
    }


    /**
     * No initial fragment and no fragment container id are given, because the screen uses its own
     * layout only.
     */
    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_vedio_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // Both presenters are created and attached here. onCreate and initVideoView call
        // vedioDetailPresent, so it has to exist before they run.
        vedioDetailPresent = new VideoDetailPresent();
        vedioDetailPresent.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Each presenter is null-guarded before unsubcrible.
        if (vedioDetailPresent != null)
            vedioDetailPresent.unsubcrible();
        if (regularCheckPresenter != null)
            regularCheckPresenter.unsubcrible();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_nice_count) {
            vedioDetailPresent.postVideoThumbUp();
        } else if (view.getId() == R.id.iv_back) {
            // In full screen, back asks ScreenRotateUtil to toggle the orientation instead of
            // finishing the activity.
            if (screenModel == SCREEN_FULL) {
                ScreenRotateUtil.getInstance(this).toggleRotate();
            } else {
                ActivityManager.getInstance().finishActivity();
            }
        } else if (view.getId() == R.id.iv_share_video) {
            if (screenModel == SCREEN_FULL) {
                // The flag defers the share sheet until changeScreenModel has restored the small
                // layout.
                isShowShare = true;
                ScreenRotateUtil.getInstance(this).toggleRotate();
            } else {
                showShare();
            }
        } else if (view.getId() == R.id.iv_play_pause) {
            // Any player state other than Started takes the start branch. On pause the cover comes
            // back only when the seek bar sits at 0, that is, before any progress has been shown.
            if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                aliyunVodPlayer.pause();
                iv_play_pause.setImageResource(R.mipmap.icon_video_play);
                if (sb_progress.getProgress() == 0)
                    iv_vedio_cover.setVisibility(View.VISIBLE);
            } else {
                aliyunVodPlayer.start();
                iv_play_pause.setImageResource(R.mipmap.icon_video_pause_gray);
                iv_vedio_cover.setVisibility(View.INVISIBLE);
            }
        } else if (view.getId() == R.id.iv_change_screen) {
            ScreenRotateUtil.getInstance(this).toggleRotate();
        } else if (view.getId() == R.id.su_video) {
            // The play button's visibility serves as the visible/hidden flag. Showing the controls
            // also starts RegularCheckPresenter, whose checkResult hides them again.
            if (iv_play_pause.getVisibility() == View.INVISIBLE) {
                showPlayControl();
                regularCheckPresenter.startUpdateByInterval(3, 1);
            } else {
                hidePlayControl();
            }
        }
    }

    /**
     * @Description: 隐藏播放控制栏
     */
    private void hidePlayControl() {
        // Both sets are cancelled first, so a fade still running from the previous toggle stops
        // before the shared set is re-attached and restarted.
        animationSetHide.cancel();
        animationSetShow.cancel();
        iv_play_pause.setVisibility(View.INVISIBLE);
        ll_play_control.setVisibility(View.INVISIBLE);
        iv_back.setVisibility(View.INVISIBLE);
        iv_share_video.setVisibility(View.INVISIBLE);
        LogUtils.e("model", ".................." + screenModel);
        // The title takes part only in full screen, because changeScreenModel keeps it invisible
        // in the small layout.
        if (screenModel == SCREEN_FULL) {
            tv_vedio_title.setVisibility(View.INVISIBLE);
            tv_vedio_title.setAnimation(animationSetHide);
        }
        iv_play_pause.setAnimation(animationSetHide);
        ll_play_control.setAnimation(animationSetHide);
        iv_back.setAnimation(animationSetHide);
        iv_share_video.setAnimation(animationSetHide);
        animationSetHide.startNow();
    }

    /**
     * @Description: 显示播放控制栏
     */
    private void showPlayControl() {
        animationSetHide.cancel();
        animationSetShow.cancel();
        iv_play_pause.setVisibility(View.VISIBLE);
        ll_play_control.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        iv_share_video.setVisibility(View.VISIBLE);
        LogUtils.e("model", ".................." + screenModel);
        if (screenModel == SCREEN_FULL) {
            tv_vedio_title.setVisibility(View.VISIBLE);
            tv_vedio_title.setAnimation(animationSetShow);
        }
        ll_play_control.setAnimation(animationSetShow);
        iv_play_pause.setAnimation(animationSetShow);
        iv_back.setAnimation(animationSetShow);
        iv_share_video.setAnimation(animationSetShow);
        animationSetShow.startNow();
    }

    /**
     * @Description: 显示播放进度条信息
     */
    private void showVideoProgressInfo() {
        // Position and duration are cast to int. The seek bar max is set to the duration, so
        // progress and max share the player's units.
        int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
        tv_currentPosition.setText(FormatterUtils.formatTime(curPosition));

        int duration = (int) aliyunVodPlayer.getDuration();
        tv_totalDuration.setText(FormatterUtils.formatTime(duration));
        sb_progress.setMax(duration);
        sb_progress.setProgress(curPosition);

        // Reschedules itself, which forms the progress loop. onPrepared starts it, and it runs
        // until stopUpdateTimer in onDestroy.
        startUpdateTimer();
    }

    /**
     * Any message refreshes the progress; only what=0 is ever posted.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void startUpdateTimer() {
        // Removing pending messages first keeps at most one tick queued, even when onPrepared
        // restarts the loop while it is already running.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * @Description: 初始化播放器
     */
    private void initVideoView() {
        // A fresh player is built and every listener is registered again on each call, including
        // the call made after completion.
        aliyunVodPlayer = new AliyunVodPlayer(this);
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                showVideoProgressInfo();
                LogUtils.d("播放", "视频的宽高  w:" + aliyunVodPlayer.getVideoWidth() + "          h:" + aliyunVodPlayer.getVideoHeight());
            }

        });
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int arg0, int arg1, String msg) {
                showToast("播放出错:" + msg);
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the player is torn down and replaced through initVideoView, which
                // also requests play credentials again. The play icon and the cover are restored
                // for the replay.
                aliyunVodPlayer.stop();
                aliyunVodPlayer.reset();
                aliyunVodPlayer.release();
                iv_play_pause.setImageResource(R.mipmap.icon_video_play);
                iv_vedio_cover.setVisibility(View.VISIBLE);
                aliyunVodPlayer = null;
                initVideoView();
            }
        });
        aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                // Secondary progress is duration times percent over 100; for example, a duration
                // of 120000 at 25% gives 30000.
                updateBufferingProgress(percent);
            }
        });
        // The current holder is attached now, and attached again in surfaceCreated when the
        // surface becomes available later.
        aliyunVodPlayer.setDisplay(su_video.getHolder());
        aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
                LogUtils.d("播放", "切换清晰度成功");
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                LogUtils.d("播放", "切换清晰度失败。。。" + code + " ,  " + msg);
            }
        });
        aliyunVodPlayer.enableNativeLog();
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // The first rendered frame switches to the pause icon, hides the cover and
                // controls, and reports the play to the presenter.
                iv_play_pause.setImageResource(R.mipmap.icon_video_pause_gray);
                iv_vedio_cover.setVisibility(View.INVISIBLE);
                hidePlayControl();
                vedioDetailPresent.postPlayVideo();
            }
        });
        // Detaches the previous callback so that surface events no longer reach the released
        // player.
        if (surfaceCallback != null) {
            su_video.getHolder().removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d("播放", "surfaceCreated");
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d("播放", "surfaceChanged");
                // Forwarded so that the player adapts to size changes of the surface, such as
                // after a rotation.
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtils.d("播放", "surfaceDestroyed");
            }
        };
        su_video.getHolder().addCallback(surfaceCallback);
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the loop's own setProgress calls report fromUser
                // false and cause no seek. A drag to the very end is turned into a pause at 0 with
                // the cover shown.
                if (fromUser) {
                    if (progress == sb_progress.getMax()) {
                        progress = 0;
                        aliyunVodPlayer.pause();
                        iv_play_pause.setImageResource(R.mipmap.icon_video_play);
                        iv_vedio_cover.setVisibility(View.VISIBLE);
                    }
                    aliyunVodPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The result arrives in setPlayCredentials, which prepares this player.
        vedioDetailPresent.getPlayCredentials();
    }

    /**
     * @Description: 更新播放缓冲百分比
     */
    private void updateBufferingProgress(int percent) {
        int duration = (int) aliyunVodPlayer.getDuration();
        sb_progress.setSecondaryProgress((int) (duration * percent * 1.0f / 100));
    }

    /**
     * Intentionally empty; the first-frame listener already handles play reporting.
     */
    @Override
    public void playSucess() {

    }

    /**
     * @Description: 显示分享
     */
    private void showShare() {
        // Sharing needs the loaded details. Title, detail link for videoId and description are
        // each passed through getNoEmptyStr.
        if (videoInfoVoBean == null) {
            showToast("数据未加载完成");
        } else {
            showAppShare(CommonUtils.getNoEmptyStr(videoInfoVoBean.getVideoTitle()),
                    CommonUtils.getNoEmptyStr(UrlManager.getVideoDetailUrl(videoId)),
                    CommonUtils.getNoEmptyStr(videoInfoVoBean.getVideoDescription())
                    , "http://images.example/app_logo/logo_180.png");
        }
    }

    @Override
    public void setPlayCredentials(PlayCredentialsModel.PlayCredentialsBean playCredentials) {
        // The vid and play auth from the response feed the player source. The cover image is
        // loaded into iv_vedio_cover so that it shows before playback.
        this.playCredentialsBean = playCredentials;

        LogUtils.d("播放ID", playCredentials.getVideoId());
        LogUtils.d("播放auth", playCredentials.getPlayAuth());
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(playCredentialsBean.getVideoId());
        aliyunPlayAuthBuilder.setPlayAuth(playCredentialsBean.getPlayAuth());
        aliyunPlayAuthBuilder.setQuality("OD");//清晰度
        AppImageLoad.getInstance().asBrand().loadImageByDefault(getContext(), playCredentialsBean.getCoverURL(), iv_vedio_cover, CacheType.ALL);
        aliyunVodPlayer.prepareAsync(aliyunPlayAuthBuilder.build());
        // seekTo(0) and pause() are issued right after prepareAsync, before onPrepared has fired.
        aliyunVodPlayer.seekTo(0);
        aliyunVodPlayer.pause();
    }

    @Override
    public int getVideoId() {
        return videoId;
    }

    @Override
    public void videoThumbUpSuccess() {
        // Toggles the local state. From isThumbUp 0 and niceCount 5 it becomes 1 and 6, with the
        // like icon and orange text; toggling again gives 0 and 5. The count is clamped at 0.
        isThumbUp = isThumbUp == 0 ? 1 : 0;
        Drawable drawable = getResources().getDrawable(isThumbUp == 0 ? R.mipmap.icon_unlike : R.mipmap.icon_like);
        showToast(isThumbUp == 0 ? "取消点赞成功" : "点赞成功");
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nice_count.setCompoundDrawables(null, null, drawable, null);
        if (isThumbUp == 0) {
            niceCount--;
        } else {
            niceCount++;
        }
        if (niceCount < 0) {
            niceCount = 0;
        }
        tv_nice_count.setText("" + niceCount);
        tv_nice_count.setTextColor(isThumbUp == 0 ? getResources().getColor(R.color.text_six_A) : getResources().getColor(R.color.orange_light));
    }


    /**
     * @Description: 初始化视频数据
     */
    @Override
    public void setVideoDetail(VideoDetailModel model) {
        // niceCount and isThumbUp are seeded from the server here, so later toggles start from
        // them. The title is also copied to tv_vedio_title, which shows in full screen.
        videoInfoVoBean = model.getVideoInfoVo();
        niceCount = videoInfoVoBean.getVideoThumbup();
        AppImageLoad.getInstance().loadImageByCircle(context, videoInfoVoBean.getBrandLogo(), iv_brand_icon, CacheType.ALL);
        tv_brand_name.setText(videoInfoVoBean.getBrandName());
        tv_brand_title.setText(videoInfoVoBean.getVideoTitle());
        tv_brand_content.setText(videoInfoVoBean.getVideoDescription());
        tv_nice_count.setText(niceCount + "");
        isThumbUp = videoInfoVoBean.getIsThumbUp();
        Drawable drawable = getResources().getDrawable(isThumbUp == 0 ? R.mipmap.icon_unlike : R.mipmap.icon_like);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nice_count.setCompoundDrawables(null, null, drawable, null);
        tv_nice_count.setTextColor(isThumbUp == 0 ? getResources().getColor(R.color.text_six_A) : getResources().getColor(R.color.orange_light));
        tv_vedio_title.setText(videoInfoVoBean.getVideoTitle());
    }

    /**
     * @Description: 显示推荐的岗位
     */
    @Override
    public void setRecommdJobList(JobListModel jobList) {
        // Replaces the whole recommended list with the response's job list.
        coolAdapter_jobList.replaceAll(jobList.getJobList());
    }

    @Override
    protected void onDestroy() {
        // Releases the player and stops the progress loop before the handler reference is dropped.
        // Orientation sensing is stopped as well.
        if (aliyunVodPlayer != null)
            aliyunVodPlayer.release();
        stopUpdateTimer();
        progressUpdateTimer = null;
        ScreenRotateUtil.getInstance(this).stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the player state first, then starts orientation sensing. onPause stops the
        // sensing, so rotation is followed only while the screen is in the foreground.
        resumePlayerState();
        ScreenRotateUtil.getInstance(this).start(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenRotateUtil.getInstance(this).stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the state after the activity stops, pausing playback if it is running.
        savePlayerState();
    }


    /**
     * A Paused state is paused again. A Started state comes back paused, with the play icon, the
     * cover when progress is 0, and visible controls. Any other state, or null, leaves the player
     * alone.
     */
    private void resumePlayerState() {
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            iv_play_pause.setImageResource(R.mipmap.icon_video_play);
            if (sb_progress.getProgress() == 0)
                iv_vedio_cover.setVisibility(View.VISIBLE);
            showPlayControl();
            aliyunVodPlayer.pause();
        }
    }

    private void savePlayerState() {
        // The player can be null, because onCompletion clears it before rebuilding.
        if (aliyunVodPlayer == null)
            return;
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
        }
    }

    /**
     * The mode comes from the requested orientation, not from the new configuration. Either
     * landscape value means full screen, and anything else means small.
     */
    private void changeScreenModel() {
        LogUtils.d("改变", "........" + screenModel);
        animationSetHide.cancel();
        animationSetShow.cancel();
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenModel = SCREEN_FULL;
        } else {
            screenModel = SCREEN_SMALL;
        }
        if (screenModel == SCREEN_FULL) {
            iv_change_screen.setImageResource(R.mipmap.icon_screen_small);
            // Full screen sets the fullscreen window flag, hides back and share, lets the video
            // layout fill the parent, and gives the duration text a 20dp right margin.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTopShow(false);
            rl_vedio.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(context, 20), 0);
            tv_totalDuration.setLayoutParams(lp);
        } else if (screenModel == SCREEN_SMALL) {
            iv_change_screen.setImageResource(R.mipmap.icon_screen_large);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTopShow(true);
            // The small layout is 16:9 by screen width; for example, a width of 1080 gives a
            // height of 607 after truncation. The title is hidden, the margin becomes 5dp, and a
            // share requested in full screen opens now.
            rl_vedio.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (App.screenWidth * 9.0f / 16.0f)));
            tv_vedio_title.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(context, 5), 0);
            tv_totalDuration.setLayoutParams(lp);
            if (isShowShare)
                showShare();
            isShowShare = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the layout on every configuration change, whatever changed.
        changeScreenModel();
    }

    /**
     * 设置上方按钮是否可见
     *
     * @param isShow
     */
    private void setTopShow(boolean isShow) {
        // The share and back buttons are always toggled together.
        iv_share_video.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        iv_back.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // Stores the location and redraws every row, replacing the placeholder with distances. The
        // null check covers a result arriving before initAdapter, since location starts first.
        this.locationModel = locationModel;
        if (coolAdapter_jobList != null) {
            coolAdapter_jobList.notifyDataSetChanged();
        }
    }

    @Override
    public void locationFail() {
        // On failure the rows keep showing the placeholder text.
        showToast("定位失败，请检查定位相关权限是否打开");
    }

    @Override
    public boolean checkCondition() {
        // Always passes, so the regular check never blocks.
        return true;
    }

    @Override
    public void checkResult(boolean isPass) {
        // isPass is ignored; each result hides the controls that a tap on the video showed.
        hidePlayControl();
    }
}
