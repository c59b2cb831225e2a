/*
 * Plays one on-demand video picked by the id in the launch data, and shows its brand details, a
 * like counter and a list of recommended jobs. onCreate reads the id, starts location, builds the
 * views, the job adapter and the player, then asks the presenter for jobs and video details; the
 * credentials requested inside initVideoView come back through setPlayCredentials, which prepares
 * the player and leaves it paused. Player callbacks drive the cover image, the overlay controls
 * and a once-per-second seek bar refresh, and a RegularCheckPresenter callback hides the overlay
 * again. Rotation reaches changeScreenModel, which sets screenModel, the flag that the click and
 * overlay code read to choose between the 16:9 strip and full screen.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.mkshow.activity;

import android.app.ActionBar;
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

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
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
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.manager.UrlManager;
import com.pelvinia.meikejob_common.model.JobListModel;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.model.PlayCredentialsModel;
import com.pelvinia.meikejob_common.model.VideoDetailModel;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.ConvertUtils;
import com.pelvinia.meikejob_common.util.DecimalUtil;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.FormatterUtils;
import com.pelvinia.meikejob_common.util.ImageManagerUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ScreenRotateUtil;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_common.util.map.AMapUtil;
import com.pelvinia.meikejob_common.view.JobTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class VedioDetailActivity extends FullAndStatusBarBaseActivity implements View.OnClickListener, VedioDetailContact.IView, LocationContact.View, RegularCheckContact.View {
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
    private TextView tv_currentPosition;
    private LinearLayout ll_play_control;
    private TextView tv_totalDuration;
    private SeekBar sb_progress;
    /**
     * Video id taken from the launch bundle in onCreate; it is used in the share link and returned
     * through getVideoId.
     */
    private int videoId;

    private AliyunVodPlayer aliyunVodPlayer;
    private VedioDetailPresent vedioDetailPresent;
    private PlayCredentialsModel.PlayCredentialsBean playCredentialsBean;
    private VideoDetailModel.VideoInfoVoBean videoInfoVoBean;
    /**
     * Holds only 0 or 1; videoThumbUpSuccess flips it and setVideoDetail loads it from the server
     * data.
     */
    private int isThumbUp = 0;//是否已点赞
    /**
     * Set only in changeScreenModel from the requested orientation; while it is SCREEN_FULL, back
     * and share rotate the screen instead of acting directly.
     */
    private int screenModel = 0;//横屏或竖屏
    private final int SCREEN_SMALL = 0;
    private final int SCREEN_FULL = 1;
    /**
     * Local copy of the like count so that toggling can update the label without reloading the
     * detail.
     */
    private int niceCount;
    private LocationPresenter locationPresenter;
    private RegularCheckPresenter regularCheckPresenter;
    private LocationModel locationModel;
    private SurfaceHolder.Callback surfaceCallback;
    private Animation mHiddenAction;
    private Animation mShowAction;
    private AnimationSet animationSetShow;
    private AnimationSet animationSetHide;
    /**
     * Player state saved in onStop and read in onResume; it stays null until the first stop, so
     * the first resume changes nothing.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Set when share is tapped in full screen, so the share sheet opens only after the rotation
     * back to small mode has finished.
     */
    private boolean isShowShare = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without launch data nothing else is set up, so the page stays empty.
        if (getData() == null) {
            return;
        }
        videoId = getData().getInt("videoId");
        // locationPresenter is built in registerBus, so that hook must already have run before
        // this line; the result arrives later in locationResult.
        locationPresenter.startLocation();
        mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        // The show and hide sets are reused on every overlay toggle; hidePlayControl and
        // showPlayControl cancel them before each restart.
        animationSetShow = new AnimationSet(true);
        animationSetHide = new AnimationSet(true);
        animationSetShow.addAnimation(mShowAction);
        animationSetHide.addAnimation(mHiddenAction);
        // Views must be bound before the adapter and player setup, because both attach to
        // rv_recommend_job, su_video and sb_progress.
        initView();
        initAdapter();
        initVideoView();
        vedioDetailPresent.getRecommendJobs();
        vedioDetailPresent.getFindVedioById();
    }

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

        // The top margin equals the status bar height, so the back button sits below the status
        // bar in this full-bleed layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        iv_back.setLayoutParams(lp);

        su_video.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_share_video.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
        tv_nice_count.setOnClickListener(this);
        iv_change_screen.setOnClickListener(this);
        rv_recommend_job.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {
        jobListBeen = new ArrayList<>();
        // The adapter reads rows from jobListBeen, the same list passed to its constructor.
        coolAdapter_jobList = new CoolCommonRecycleviewAdapter<JobListModel.JobListBean>(jobListBeen, context, R.layout.item_job_list_detail) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                JobListModel.JobListBean jobListBean = jobListBeen.get(position);
                holder.setImageByUrl(VedioDetailActivity.this.getContext(), R.id.imgv_type, JobTypeUtils.getImgvType(jobListBean.getJobTypeId()));
                holder.setText(R.id.tv_title, jobListBean.getTitle());
                holder.setText(R.id.tv_lacation_name, EmptyUtils.isEmpty(jobListBean.getDistrictName()) ? "未填写" : jobListBean.getDistrictName());
                holder.setText(R.id.tv_work_time, TimeUtils.dateChange(jobListBean.getStartTime(), jobListBean.getEndTime()));

                // Until locationResult stores a position, every row shows this placeholder;
                // locationResult then rebinds all rows, which replaces it with the straight-line
                // distance.
                String workKm = "定位中...";
                if (locationModel != null) {
                    workKm = AMapUtil.calculateLineDistance(locationModel.getLat(), locationModel.getLon(), jobListBean.getWalatitude(), jobListBean.getWalongitude()) + "km";
                }
                holder.setText(R.id.tv_work_distance, workKm);
                // Price type picks the salary format: 1 and unknown values give one decimal, 2
                // gives a whole number with tv_salary_top shown, and 3 gives a low~high range from
                // salary and highSalary, each with no decimals.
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
                Bundle bundle = new Bundle();
                // The job id goes out as a long and the title as jobName for the detail screen.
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

    private void initVideoView() {
        // Called again from onCompletion after the old player has been released, so every listener
        // below is attached to a new player each time.
        aliyunVodPlayer = new AliyunVodPlayer(this);
        //设置播放器事件监听
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                showVideoProgressInfo();
                LogUtils.d("播放", "视频的宽高  w:" + aliyunVodPlayer.getVideoWidth() + "          h:" + aliyunVodPlayer.getVideoHeight());
            }
        });
        //视频播放出错事件
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int arg0, int arg1, String msg) {
                showToast("播放出错:" + msg);
            }
        });
        //播放完成监听
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // After the last frame the player is stopped, reset and released, then
                // initVideoView builds a new one and fetches credentials again; setPlayCredentials
                // prepares it paused, so the video can be replayed from the start with the cover
                // showing.
                aliyunVodPlayer.stop();
                aliyunVodPlayer.reset();
                aliyunVodPlayer.release();
                iv_play_pause.setImageResource(R.mipmap.icon_vedio_play);
                iv_vedio_cover.setVisibility(View.VISIBLE);
                aliyunVodPlayer = null;
                initVideoView();

            }
        });

        //设置缓冲进度更新监听
        aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                updateBufferingProgress(percent);
            }
        });
        //设置显示
        aliyunVodPlayer.setDisplay(su_video.getHolder());
        //设置切换清晰度监听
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
        //设置调试
        aliyunVodPlayer.enableNativeLog();

        //播放器第一帧事件
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                iv_play_pause.setImageResource(R.mipmap.icon_vedio_pause);
                iv_vedio_cover.setVisibility(View.INVISIBLE);
                hidePlayControl();
                // Playback is reported to the presenter here, once per first frame, which after a
                // completion means once per replay.
                vedioDetailPresent.postPlayVideo();
            }
        });

        //设置SurfaceHolder回调监听
        if (surfaceCallback != null) {
            su_video.getHolder().removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.d("播放", "surfaceCreated");
                // A new surface has to be handed to the player, or video would not render after
                // the surface is recreated.
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                LogUtils.d("播放", "surfaceChanged");
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtils.d("播放", "surfaceDestroyed");
            }
        };
        su_video.getHolder().addCallback(surfaceCallback);

        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the timer's own setProgress calls come back with
                // fromUser false and are ignored here.
                if (fromUser) {
                    // Dragging to the very end rewinds to 0 and pauses, showing the cover, instead
                    // of seeking to the end. For example, with max 60000 a drag to 60000 seeks to
                    // 0.
                    if (progress == sb_progress.getMax()) {
                        progress = 0;
                        aliyunVodPlayer.pause();
                        iv_play_pause.setImageResource(R.mipmap.icon_vedio_play);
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


        // The credentials arrive asynchronously in setPlayCredentials, which prepares this player,
        // so the player must exist before this request is made.
        vedioDetailPresent.getPlayCredentials();

    }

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
        // The presenters are created here rather than in onCreate, because onCreate already uses
        // locationPresenter.
        vedioDetailPresent = new VedioDetailPresent();
        vedioDetailPresent.attachView(this);
        locationPresenter = new LocationPresenter();
        locationPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (vedioDetailPresent != null) {
            vedioDetailPresent.unsubcrible();
        }
        if (locationPresenter != null) {
            locationPresenter.unsubcrible();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.unsubcrible();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_nice_count) {
            vedioDetailPresent.postVideoThumbUp();
        } else if (view.getId() == R.id.iv_back) {
            // In full screen, back rotates the screen to portrait rather than closing the page.
            if (screenModel == SCREEN_FULL) {
                ScreenRotateUtil.getInstance(VedioDetailActivity.this).toggleRotate();
            } else {
                ActivityManager.getInstance().finishActivity();
            }
        } else if (view.getId() == R.id.iv_share_video) {
            // In full screen the screen rotates first, and changeScreenModel shows the share sheet
            // once it is back in small mode.
            if (screenModel == SCREEN_FULL) {
                isShowShare = true;
                ScreenRotateUtil.getInstance(VedioDetailActivity.this).toggleRotate();
            } else {
                showShare();
            }

        } else if (view.getId() == R.id.iv_play_pause) {
            // Any state other than Started, including Paused or Prepared, counts as not playing
            // and leads to start().
            if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                aliyunVodPlayer.pause();
                iv_play_pause.setImageResource(R.mipmap.icon_vedio_play);
                // The cover comes back only while the progress is still 0, that is, before
                // anything has played.
                if (sb_progress.getProgress() == 0) {
                    iv_vedio_cover.setVisibility(View.VISIBLE);
                }
            } else {
                aliyunVodPlayer.start();
                iv_play_pause.setImageResource(R.mipmap.icon_vedio_pause);
                iv_vedio_cover.setVisibility(View.INVISIBLE);
            }

        } else if (view.getId() == R.id.iv_change_screen) {
            ScreenRotateUtil.getInstance(VedioDetailActivity.this).toggleRotate();

        } else if (view.getId() == R.id.su_video) {
            // The visibility of the play button stands for the whole overlay. After showing it,
            // the interval check makes checkResult hide it again.
            if (iv_play_pause.getVisibility() == View.INVISIBLE) {
                showPlayControl();
                regularCheckPresenter.startUpdateByInterval(3, 1);//3秒隐藏
            } else {
                hidePlayControl();
            }
        }
    }

    private void hidePlayControl() {
        // Both sets are cancelled first so a running fade from the opposite toggle cannot overlap
        // this one.
        animationSetHide.cancel();
        animationSetShow.cancel();

        iv_play_pause.setVisibility(View.INVISIBLE);
        ll_play_control.setVisibility(View.INVISIBLE);
        iv_back.setVisibility(View.INVISIBLE);
        iv_share_video.setVisibility(View.INVISIBLE);
        LogUtils.e("model", ".................." + screenModel);
        // The title is part of the overlay only in full screen; in small mode changeScreenModel
        // keeps it hidden.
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

    private void showPlayControl() {
        // Mirror of hidePlayControl: both sets are cancelled, then the same views are shown and
        // faded in.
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
     * Fills the time labels and the seek bar from the player, and then schedules itself to run
     * again. The bar's max is the duration, so progress uses the same units as getCurrentPosition.
     */
    private void showVideoProgressInfo() {
        int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
        tv_currentPosition.setText(FormatterUtils.formatTime(curPosition));
        int duration = (int) aliyunVodPlayer.getDuration();
        tv_totalDuration.setText(FormatterUtils.formatTime(duration));
        sb_progress.setMax(duration);
        sb_progress.setProgress(curPosition);
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Removing the pending tick first keeps at most one message queued, so repeated calls do
        // not stack into faster refreshes.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Each message simply calls showVideoProgressInfo, which queues the next one, giving a refresh
     * about every second from onPrepared until stopUpdateTimer.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void updateBufferingProgress(int percent) {
        int duration = (int) aliyunVodPlayer.getDuration();
        // The buffered percent is scaled to the bar's duration range. For example, a duration of
        // 60000 with 25 percent buffered gives a secondary progress of 15000.
        sb_progress.setSecondaryProgress((int) (duration * percent * 1.0f / 100));
    }


    private void showShare() {

        // Sharing needs the title and description from setVideoDetail, so it is refused until that
        // response has arrived.
        if (videoInfoVoBean == null) {
            showToast("数据未加载完成");
            return;
        }
        showAppShare(CommonUtils.getNoEmptyStr(videoInfoVoBean.getVideoTitle()),
                CommonUtils.getNoEmptyStr(UrlManager.getVideoDetailUrl(videoId)),
                CommonUtils.getNoEmptyStr(videoInfoVoBean.getVideoDescription()),
                "http://assets.example/share_logo/logo_180.png");
    }

    @Override
    public void setPlayCredentials(PlayCredentialsModel.PlayCredentialsBean playCredentials) {
        this.playCredentialsBean = playCredentials;
        LogUtils.d("播放ID", playCredentials.getVideoId());
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        // The video id and play auth both come from the credentials response; the quality string
        // is passed as it stands.
        aliyunPlayAuthBuilder.setVid(playCredentialsBean.getVideoId());
        aliyunPlayAuthBuilder.setPlayAuth(playCredentialsBean.getPlayAuth());
        aliyunPlayAuthBuilder.setQuality("OD");
        aliyunVodPlayer.setAuthInfo(aliyunPlayAuthBuilder.build());

        ImageManagerUtils.getInstance().displayImage(context, playCredentialsBean.getCoverURL(), iv_vedio_cover, 0, 0);

        // The player is prepared and then seeked to 0 and paused, so it waits on the cover until
        // the user taps play; onPrepared then starts the progress timer.
        aliyunVodPlayer.prepareAsync();
        aliyunVodPlayer.seekTo(0);
        aliyunVodPlayer.pause();
    }

    @Override
    public int getVideoId() {
        return videoId;
    }

    @Override
    public void videoThumbUpSuccess() {
        // The server call has already succeeded, so the local state flips. For example, a count of
        // 5 that is not liked becomes liked with 6, and tapping again returns to 5.
        isThumbUp = isThumbUp == 0 ? 1 : 0;
        Drawable drawable = getResources().getDrawable(isThumbUp == 0 ? R.mipmap.icon_unlike : R.mipmap.icon_like);
        showToast(isThumbUp == 0 ? "取消点赞成功" : "点赞成功");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nice_count.setCompoundDrawables(null, null, drawable, null);
        if (isThumbUp == 0) {
            niceCount--;
        } else {
            niceCount++;
        }
        // The count is held at 0, so a decrement from 0 can never show -1.
        if (niceCount < 0) {
            niceCount = 0;
        }
        tv_nice_count.setText("" + niceCount);
        tv_nice_count.setTextColor(isThumbUp == 0 ? getResources().getColor(R.color.text_six_A) : getResources().getColor(R.color.orange_light));
    }

    @Override
    public void setVideoDetail(VideoDetailModel model) {
        videoInfoVoBean = model.getVideoInfoVo();
        // The count and the liked flag are both taken from the server here, and later taps then
        // toggle them locally.
        niceCount = videoInfoVoBean.getVideoThumbup();
        ImageManagerUtils.getInstance().displayCircleTransfrom(context, videoInfoVoBean.getBrandLogo(), iv_brand_icon, true);
        tv_brand_name.setText(videoInfoVoBean.getBrandName());
        tv_brand_title.setText(videoInfoVoBean.getVideoTitle());
        tv_brand_content.setText(videoInfoVoBean.getVideoDescription());
        tv_nice_count.setText("" + niceCount);
        isThumbUp = videoInfoVoBean.getIsThumbUp();
        Drawable drawable = getResources().getDrawable(isThumbUp == 0 ? R.mipmap.icon_unlike : R.mipmap.icon_like);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_nice_count.setCompoundDrawables(null, null, drawable, null);
        tv_nice_count.setTextColor(isThumbUp == 0 ? getResources().getColor(R.color.text_six_A) : getResources().getColor(R.color.orange_light));
        tv_vedio_title.setText(videoInfoVoBean.getVideoTitle());
    }


    @Override
    public void setRecommdJobList(JobListModel jobList) {
        // The adapter's replaceAll swaps in the new list; distances in the rows depend on whether
        // a location has arrived yet.
        coolAdapter_jobList.replaceAll(jobList.getJobList());
    }

    @Override
    public void playSucess() {

    }

    @Override
    protected void onDestroy() {
        // The player can be null here only if onCreate returned early before initVideoView.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
        stopUpdateTimer();
        // The handler is cleared after its pending tick has been removed, so no refresh can run
        // against views that have been destroyed.
        progressUpdateTimer = null;
        ScreenRotateUtil.getInstance(VedioDetailActivity.this).stop();

        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved state is restored before rotation tracking restarts.
        resumePlayerState();
        ScreenRotateUtil.getInstance(VedioDetailActivity.this).start(VedioDetailActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenRotateUtil.getInstance(VedioDetailActivity.this).stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // State is captured on stop, so on return resumePlayerState knows whether the video was
        // playing.
        savePlayerState();
    }

    private void resumePlayerState() {
        //恢复player状态
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            // A video that was playing when the page left is not resumed: it comes back paused,
            // with the play icon and the overlay shown.
            iv_play_pause.setImageResource(R.mipmap.icon_vedio_play);
            if (sb_progress.getProgress() == 0) {
                iv_vedio_cover.setVisibility(View.VISIBLE);
            }
            showPlayControl();
            aliyunVodPlayer.pause();

        }
    }

    private void savePlayerState() {
        //保存player状态
        if (aliyunVodPlayer == null) {
            return;
        }
        mPlayerState = aliyunVodPlayer.getPlayerState();
        //暂停player
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
        }
    }


    private void changeScreenModel() {
        LogUtils.d("改变", "........" + screenModel);
        animationSetShow.cancel();
        animationSetHide.cancel();

        // Full screen means a requested landscape or reverse landscape orientation, and every
        // other orientation counts as small.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenModel = SCREEN_SMALL;
        } else {
            screenModel = SCREEN_FULL;
        }

        if (screenModel == SCREEN_FULL) {
            iv_change_screen.setImageResource(R.mipmap.icon_screen_small);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTopShow(false);
            // In full screen the video container fills the parent, and the duration label gets a
            // 20dp right margin instead of 5dp.
            rl_vedio.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(context, 20), 0);
            tv_totalDuration.setLayoutParams(lp);

        } else if (screenModel == SCREEN_SMALL) {
            //全屏转半屏
            iv_change_screen.setImageResource(R.mipmap.icon_screen_large);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTopShow(true);
            // Small mode sets the video height to 9/16 of the screen width. For example, a width
            // of 1080 gives a height of 607.
            rl_vedio.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getWight(this) * 9f / 16f)));
            tv_vedio_title.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ConvertUtils.dp2px(context, 5), 0);
            tv_totalDuration.setLayoutParams(lp);
            // A share that was deferred from full screen is shown here once, and then the flag is
            // cleared.
            if (isShowShare) {
                showShare();
            }
            isShowShare = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each orientation change recomputes screenModel and the layout, so the activity itself
        // handles these configuration changes.
        changeScreenModel();
    }

    /**
     * Only the top buttons are affected; full screen hides them and small mode shows them.
     */
    private void setTopShow(boolean isShow) {
        iv_share_video.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        iv_back.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void locationResult(LocationModel locationModel) {
        // The new location is stored and all rows are rebound, so the placeholder distances become
        // real values.
        this.locationModel = locationModel;
        if (coolAdapter_jobList != null) {
            coolAdapter_jobList.notifyDataSetChanged();
        }
    }

    @Override
    public void locationFail() {
        showToast("定位失败，请检查定位相关权限是否打开");
    }

    /**
     * Always true, so each interval check reports a pass to checkResult.
     */
    @Override
    public boolean checkCondition() {
        return true;
    }

    @Override
    public void checkResult(boolean isPass) {
        hidePlayControl();
    }
}
