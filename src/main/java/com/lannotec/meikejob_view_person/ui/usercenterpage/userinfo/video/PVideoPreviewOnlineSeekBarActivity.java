/*
 * Streams a server-hosted video by its id with the Aliyun VOD player. A full-screen dialog serves
 * as the control layer over a SurfaceView. onCreate builds the dialog, wires the player listeners
 * and requests a play auth. setPlayAuth prepares the player, and onPrepared starts a one-second
 * Handler loop that updates the seek bar and time labels; playback starts automatically only on
 * Wi-Fi. onStop records the player state and pauses, onResume keeps the video paused, and
 * onDestroy releases the player, the dialog and the timer.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PlayAuthContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PlayAuthPresenter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.model.otherv3.PostPlayAuthModel;
import com.pelvinia.meikejob_common.util.FormatterUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;

public class PVideoPreviewOnlineSeekBarActivity extends FullAndStatusBarBaseActivity implements PlayAuthContact.View, View.OnClickListener {

    /**
     * These control views are looked up in appAlertDialog's layout in initDialog, not in the
     * activity's own layout.
     */
    private LinearLayout llPlayControl;//播放相关控制View
    private TextView tvCurrentPosition;//当前进度
    private SeekBar sbProgress;//播放进度
    private TextView tvTotalDuration;//总时长
    private ImageView ivVideoBack, ivPlayVideo, ivVideoCover;
    private SurfaceView svVideo;
    private AliyunVodPlayer aliyunVodPlayer;
    private PlayAuthPresenter playAuthPresenter;
    private AppAlertDialog appAlertDialog;
    private String videoId;//视频id
    /**
     * Captured in onStop and read in onResume; it is null until the first stop, so the first
     * onResume changes nothing.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;//播放状态

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_seekbar_style;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.videoId = this.getData().getString("videoId");
        this.initView();
        this.initDialog();//初始化Dialog
        // initDialog must come first, because initVodPlayer attaches a listener to sbProgress,
        // which only exists once the dialog is built. The play-auth request at the end of
        // initVodPlayer needs playAuthPresenter from registerBus.
        this.initVodPlayer();//初始化播放器
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        this.playAuthPresenter = new PlayAuthPresenter();
        this.playAuthPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        this.playAuthPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        this.svVideo = this.findViewById(R.id.sv_video);
        // The surface sits above the activity window; the controls live in the dialog's own window
        // instead.
        this.svVideo.setZOrderOnTop(true);
    }

    private void initDialog() {
        //初始化自定义对话框,显示控制view,隐藏播放view
        this.appAlertDialog = new AppAlertDialog.Builder(context, R.style.NobackDialog)
                .setDialogView(R.layout.dialog_video_seekbar_style)
                .fullWidth()
                .fullHeight()
                .clearAnimation()
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The dialog cannot be cancelled, so back is handled here. A repeat count
                        // of 0 reacts only to the first key-down, so holding the key does not fire
                        // again, and ActivityManager's no-argument finishActivity is called. Every
                        // other key returns false so the dialog handles it as usual.
                        boolean isConsumed = true;
                        //判定为back事件，并且按下次数为1的时候才生效
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            ActivityManager.getInstance().finishActivity();
                        } else {
                            isConsumed = false;
                        }
                        return isConsumed;
                    }
                })
                .create();
        //播放控制相关
        this.llPlayControl = ((LinearLayout) this.appAlertDialog.findViewById(R.id.ll_play_control));
        this.tvCurrentPosition = ((TextView) this.appAlertDialog.findViewById(R.id.tv_currentPosition));
        this.sbProgress = ((SeekBar) this.appAlertDialog.findViewById(R.id.sb_progress));
        this.tvTotalDuration = ((TextView) this.appAlertDialog.findViewById(R.id.tv_totalDuration));
        this.ivVideoBack = ((ImageView) this.appAlertDialog.findViewById(R.id.iv_video_back));
        this.ivPlayVideo = ((ImageView) this.appAlertDialog.findViewById(R.id.iv_play_video));
        this.ivVideoCover = ((ImageView) this.appAlertDialog.findViewById(R.id.iv_video_cover));
        this.ivVideoBack.setOnClickListener(this);
        this.ivPlayVideo.setOnClickListener(this);
        // The dialog is shown at once, so the controls are visible before the player is prepared.
        this.appAlertDialog.show();
    }

    private void initVodPlayer() {
        this.aliyunVodPlayer = new AliyunVodPlayer(this);
        //准备成功事件
        this.aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // This first call starts the one-second refresh loop. Off Wi-Fi the video stays
                // paused until the play button is tapped.
                showVideoProgressInfo();
                if (NetworkUtils.isWifiConnected(getContext())) {//Wifi，自动播放
                    aliyunVodPlayer.start();
                    ivPlayVideo.setVisibility(View.INVISIBLE);
                } else {//展示播放按钮
                    ivPlayVideo.setVisibility(View.VISIBLE);
                }
            }
        });
        //播放首帧事件
        this.aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // The cover loaded in setPlayAuth stays visible until the first frame renders.
                ivVideoCover.setVisibility(View.INVISIBLE);
            }
        });
        //异常事件
        this.aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int extraCode, String msg) {
                showToast("播放出错:" + msg);
            }
        });

        //设置视频缩放方式
        this.aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // The holder is set right away and again in surfaceCreated, because the surface is created
        // anew after being destroyed, such as when the activity returns from the background.
        this.aliyunVodPlayer.setDisplay(this.svVideo.getHolder());
        this.svVideo.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.d("播放", "surfaceCreated");
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.d("播放", "surfaceChanged");
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtils.d("播放", "surfaceDestroyed");
            }
        });

        //进度事件
        this.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The timer's own setProgress calls report fromUser as
                // false, so they do not loop back into seekTo. Progress shares the duration's
                // units because the max is set to the duration.
                if (fromUser) {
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
        // Requests a play auth for videoId; the reply arrives in setPlayAuth, which prepares the
        // player.
        this.playAuthPresenter.postPlayAuth(this.videoId);
    }

    /**
     * Each message refreshes the progress once, and showVideoProgressInfo schedules the next
     * message, which forms a one-second loop.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    // 显示播放进度信息
    private void showVideoProgressInfo() {
        // Position and duration are cast from long to int and used for both the labels and the
        // seek bar range. For example, a duration of 15000 sets the max to 15000, and the thumb
        // sits at the current position within it.
        int curPosition = (int) this.aliyunVodPlayer.getCurrentPosition();
        this.tvCurrentPosition.setText(FormatterUtils.formatTime(curPosition));
        int duration = (int) this.aliyunVodPlayer.getDuration();
        this.tvTotalDuration.setText(FormatterUtils.formatTime(duration));
        this.sbProgress.setMax(duration);
        this.sbProgress.setProgress(curPosition);
        this.startUpdateTimer();
    }

    // 开始刷新进度线程
    private void startUpdateTimer() {
        // Clearing pending message 0 first keeps a single refresh in flight. Without it, the call
        // from onPrepared and the handler's own calls would each start a chain, and the refresh
        // rate would double.
        this.progressUpdateTimer.removeMessages(0);
        this.progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    // 停止刷新进度线程
    private void stopUpdateTimer() {
        this.progressUpdateTimer.removeMessages(0);
    }

    @Override
    public void setPlayAuth(PostPlayAuthModel.DataBean dataBean) {
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        //视频ID
        aliyunPlayAuthBuilder.setVid(dataBean.getVideoMeta().getVideoId());
        //播放凭证
        aliyunPlayAuthBuilder.setPlayAuth(dataBean.getPlayAuth());
        //清晰度
        aliyunPlayAuthBuilder.setQuality("OD");
        //设置封面
        Log.d(",,,getCoverURL,,,", String.valueOf(dataBean.getVideoMeta().getCoverURL()));
        // The cover stays in ivVideoCover until onFirstFrameStart hides it.
        AppImageLoad.getInstance().asBrand().loadImageByDefault(this.getContext(), dataBean.getVideoMeta().getCoverURL(), this.ivVideoCover, CacheType.ALL);
        // prepareAsync returns at once and onPrepared fires later; looping, a seek to 0 and a
        // pause are requested right after the call.
        this.aliyunVodPlayer.prepareAsync(aliyunPlayAuthBuilder.build());
        this.aliyunVodPlayer.setCirclePlay(true);//循环播放
        this.aliyunVodPlayer.seekTo(0);
        this.aliyunVodPlayer.pause();//暂停
    }

    @Override
    protected void onDestroy() {
        // The player is freed, the dialog dismissed and pending refreshes removed before the
        // handler reference is dropped.
        this.aliyunVodPlayer.release();
        this.appAlertDialog.dismiss();
        this.stopUpdateTimer();
        this.progressUpdateTimer = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumePlayerState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The state is captured in onStop rather than onPause, so a screen that is only partly
        // covered keeps playing.
        this.savePlayerState();
    }

    /**
     * 恢复播放器状态
     */
    private void resumePlayerState() {
        // Paused stays paused. Started means the video was playing when stopped: it is kept
        // paused, the play button reappears and, at position 0, the cover is shown again, so the
        // user must tap to resume. A null or any other state does nothing.
        if (this.mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            this.aliyunVodPlayer.pause();
        } else if (this.mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            this.ivPlayVideo.setVisibility(View.VISIBLE);
            if (this.sbProgress.getProgress() == 0) {//开头位置则显示封面
                this.ivVideoCover.setVisibility(View.VISIBLE);
            }
            this.aliyunVodPlayer.pause();
        }
    }

    /**
     * 保存播放器状态
     */
    private void savePlayerState() {
        // The state is read before pausing, so a video that was playing records Started rather
        // than Paused.
        this.mPlayerState = this.aliyunVodPlayer.getPlayerState();
        if (this.aliyunVodPlayer.isPlaying()) {
            this.aliyunVodPlayer.pause();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.ivVideoBack.getId()) {//返回
            ActivityManager.getInstance().finishActivity(this);
        } else if (v.getId() == this.ivPlayVideo.getId()) {//播放/暂停
            Log.d("点击", ".......播放");
            // Toggles on the current state: from Started it pauses and shows the cover and play
            // button; from any other state it starts and hides both.
            if (this.aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                this.aliyunVodPlayer.pause();
                this.ivVideoCover.setVisibility(View.VISIBLE);
                this.ivPlayVideo.setVisibility(View.VISIBLE);
            } else {
                this.aliyunVodPlayer.start();
                this.ivVideoCover.setVisibility(View.INVISIBLE);
                this.ivPlayVideo.setVisibility(View.INVISIBLE);
            }
        }
    }
}
