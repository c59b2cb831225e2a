/*
 * Records a short portrait video with the camera, shows its progress, and hands the file to
 * PVideoPreviewActivity; a video can also be picked from the gallery instead. onCreate binds the
 * views and builds an SrsPublisher over the camera view. Half a second later it turns on hardware
 * encoding, the beauty filter and publishing. Taps on the action button drive a three-state field
 * that is both the recording state and the button's icon. Record callbacks from the publisher show
 * or hide the side controls and advance the progress bar, and recording stops automatically at
 * maxDuration.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndNoStatusBarBaseActivity;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureSelectionConfig;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.config.PreviewStyle;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.picture.ucrop.util.FileUtils;
import com.pelvinia.meikejob_common.view.camera.app.FolderManager;
import com.seu.magicfilter.utils.MagicFilterType;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.Iterator;
import java.util.List;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

/**
 * 人才视频录制界面
 */
public class PVideoRecordActivity extends FullAndNoStatusBarBaseActivity implements View.OnClickListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, RtmpHandler.RtmpListener {
    private ImageView ivClose;
    private ImageView ivSwitchDir;
    private SrsCameraView scvVideo;
    private SeekBar skVideoProgress;
    private ImageView ivSelectFromLocal;
    private ImageView ivVideoAction;
    private ImageView ivDeleteVideo;
    private ImageView ivVideoConfirm;
    //本地路径
    private String userVideoLoaclPath = FolderManager.getVideoFolder() + File.separator + "user.mp4";
    //最大视频录制此案时长,单位ms
    private int maxDuration = 15000;
    //最小允许录制视频时长，单位ms
    private int allowMinDuration = 5000;
    private SrsPublisher mPublisher;
    /**
     * These three drawable ids double as the recording state: currenRec holds one of them, so
     * comparing it is the state check and passing it to setImageResource draws the matching icon.
     */
    private final int NO_START_REC = R.mipmap.icon_video_start;
    private final int RECODE_ING_REC = R.mipmap.icon_video_pause;
    private final int RECODE_OVER_REC = R.mipmap.icon_video_save;
    private int currenRec = NO_START_REC;
    /**
     * Runs the delayed camera setup posted in initPublish; onDestroy clears its queue so that
     * setup cannot run after teardown.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the camera preview and recording are running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The views must be bound first, because initPublish builds the publisher over scvVideo.
        initView();
        try {
            initPublish();
        } catch (Exception e) {
            showToast("拍摄异常，建议通过本地上传视频。");
        }
        // The bar's range is the same 15000 ms that onRecordCurrenDuration caps the progress at,
        // so a full bar means a full-length clip.
        skVideoProgress.setMax(maxDuration);
    }

    /**
     * Elapsed recording time reported by the publisher plus 1000 ms; zero means no clip has been
     * started, which the action button uses to choose between starting and resuming.
     */
    private long currenDuration = 0;
    /**
     * Set by the gallery interceptor's setSelectPath before isPass reads it.
     */
    private String selectFilePath;

    private void initPublish() {
        // All three handlers point back to this activity, so the encoder, RTMP and record events
        // arrive in the listener methods below.
        mPublisher = new SrsPublisher(scvVideo);
        mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mPublisher.setRtmpHandler(new RtmpHandler(this));
        mPublisher.setRecordHandler(new SrsRecordHandler(this));
        //预览尺寸

        mPublisher.setPreviewResolution(1280, 720);
        //竖屏输出
        mPublisher.setOutputResolution(720, 1280);
//        直播高清视频
        mPublisher.setVideoHDMode();

        try {
            mPublisher.startCamera();
        } catch (Exception e) {
            showToast("拍摄异常，建议通过本地上传视频。");
        }
        // Encoder, filter and publishing are switched on 500 ms after startCamera rather than at
        // once. startCamera is then called again inside the same block, and each step shows the
        // same toast if it throws.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //硬编+美颜
                    mPublisher.switchToHardEncoder();
                    mPublisher.switchCameraFilter(MagicFilterType.BEAUTY);
                    //开启直播，此处是本地录制视频。源码中可查看两者区别
                    mPublisher.startPublish();
                    //重新打开摄像头
                    mPublisher.startCamera();
                } catch (Exception e) {
                    showToast("拍摄异常，建议通过本地上传视频。");
                }
            }
        }, 500);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {

    }

    @Override
    protected void unregisterBus() {

    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    private void initView() {
        ivClose = ((ImageView) findViewById(R.id.iv_close));
        ivSwitchDir = ((ImageView) findViewById(R.id.iv_switch_dir));
        scvVideo = ((SrsCameraView) findViewById(R.id.scv_video));
        skVideoProgress = ((SeekBar) findViewById(R.id.sk_video_progress));
        ivSelectFromLocal = ((ImageView) findViewById(R.id.iv_select_from_local));
        ivVideoAction = ((ImageView) findViewById(R.id.iv_video_action));
        ivDeleteVideo = ((ImageView) findViewById(R.id.iv_delete_video));
        ivVideoConfirm = ((ImageView) findViewById(R.id.iv_video_confirm));
        // Returning true consumes every touch, so the bar only shows progress and cannot be
        // dragged by the user.
        skVideoProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ivClose.setOnClickListener(this);
        ivSwitchDir.setOnClickListener(this);
        ivSelectFromLocal.setOnClickListener(this);
        ivVideoAction.setOnClickListener(this);
        ivDeleteVideo.setOnClickListener(this);
        ivVideoConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every branch below runs only when canClick() allows it.
        if (canClick()) {
            if (id == ivClose.getId()) {
                ActivityManager.getInstance().finishActivity(this);
            } else if (id == ivSwitchDir.getId()) {
                try {
                    // Steps to the next camera index and wraps around; with two cameras, id 1
                    // becomes (1 + 1) % 2 = 0.
                    mPublisher.switchCameraFace((mPublisher.getCamraId() + 1) % Camera.getNumberOfCameras());
                } catch (Exception e) {
                    showToast("切换摄像头异常");
                }
            } else if (id == ivVideoAction.getId()) {
                if (currenRec == NO_START_REC) {
                    // A duration of zero means nothing has been recorded since the last reset, so
                    // a new file is started. Otherwise the paused recording is resumed into the
                    // same file.
                    if (currenDuration == 0) {
                        //开始录制
                        if (mPublisher.startRecord(userVideoLoaclPath)) {
                            //开始录制
                            currenRec = RECODE_ING_REC;
                            ivDeleteVideo.setSelected(false);

                            ivVideoAction.setImageResource(currenRec);
                        } else {
                            showToast("录制异常，请尝试重新录制或者从本地上传");
                        }

                    } else {
                        //继续录制
                        try {
                            mPublisher.resumeRecord();
                            currenRec = RECODE_ING_REC;
                            ivDeleteVideo.setSelected(false);
                        } catch (Exception e) {
                            showToast("录制异常，请尝试重新录制或者从本地上传");
                        }
                    }
                } else if (currenRec == RECODE_ING_REC) {
                    //暂停录制
                    currenRec = NO_START_REC;
                    try {
                        mPublisher.pauseRecord();
                        ivDeleteVideo.setSelected(false);
                    } catch (Exception e) {
                        showToast("录制异常，请尝试重新录制或者从本地上传");
                    }
                } else if (currenRec == RECODE_OVER_REC) {
                    //保存录制
                    currenRec = NO_START_REC;
                    ivDeleteVideo.setSelected(false);
                    getData().putString("playAddress", userVideoLoaclPath);
                    goToActivity(PVideoPreviewActivity.class, getData());
                }
                // Redraws the button from whatever state the branches above left, including when a
                // call failed and the state was not changed.
                ivVideoAction.setImageResource(currenRec);
            } else if (id == ivSelectFromLocal.getId()) {
                //本地上传
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .theme(PictureTheme.DEFAULT.getTheme())
                        .previewStyle(PreviewStyle.CUSTOM.getStyle())
                        .maxSelectNum(1)// 最大图片选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(2)
                        .previewVideo(true)// 是否可预览视频
                        .isCamera(false)
                        .glideOverride(186, 186)// 宽高尺寸 int类型
                        .setSelectFileIntercept(new PictureSelectionConfig.SelectFileIntercept() {
                            @Override
                            public void setSelectPath(String path) {
                                selectFilePath = path;
                            }

                            /**
                             *是否允许添加
                             * @return true表示通过，false表示拦截
                             */
                            @Override
                            public boolean isPass() {

                                Log.d("选择", "...........大小MB ：" + FileUtils.getFileOrFilesSize(selectFilePath, 3));
                                // 26214400 is 25 × 1024 × 1024, the 25MB named in the toast; an
                                // empty file, with size 0, is refused as well.
                                if (FileUtils.getFileOrFilesSize(selectFilePath, 1) > 0 && FileUtils.getFileOrFilesSize(selectFilePath, 1) < 26214400) {
                                    getData().putString("playAddress", selectFilePath);
                                    goToActivity(PVideoPreviewActivity.class, getData());
                                } else {
                                    showToast("只支持25MB以内的视频上传");
                                }
                                return false;
                            }
                        })//自定义限制文件选择
                        .forResult(188);
            } else if (id == ivDeleteVideo.getId()) {
                //                                点一下显示删除，再点一下删除
                if (ivDeleteVideo.isSelected()) {
                    currenDuration = 0;
                    //删除,先停止录制
                    try {
                        // Recording is stopped before the file is deleted. If the delete fails,
                        // the UI is not reset: only currenDuration is cleared, and a failure toast
                        // is shown.
                        mPublisher.stopRecord();
                    } catch (Exception e) {
                        showToast("录制异常，请尝试重新录制或者从本地上传");
                    }
                    if (FileUtils.fileDelete(userVideoLoaclPath)) {
                        currenDuration = 0;
                        skVideoProgress.setProgress(0);
                        currenRec = NO_START_REC;
                        ivVideoAction.setImageResource(currenRec);
                        ivDeleteVideo.setVisibility(View.INVISIBLE);
                        ivVideoConfirm.setVisibility(View.INVISIBLE);
                        showToast("视频删除成功");
                        ivDeleteVideo.setSelected(false);
                    } else {
                        showToast("视频删除失败");
                    }
                } else {
                    showTopWarnSnackBar("删除后不能找回哦~");
                    ivDeleteVideo.setSelected(true);
                }
            } else if (id == ivVideoConfirm.getId()) {
                // The UI is reset before the recording is stopped, and the file path is passed on
                // whether or not stopRecord throws.
                resetView();

                try {
                    mPublisher.stopRecord();
                } catch (Exception e) {
                    showToast("录制异常，请尝试重新录制或者从本地上传");
                }
                getData().putString("playAddress", userVideoLoaclPath);
                goToActivity(PVideoPreviewActivity.class, getData(
                ));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Every time the activity leaves the foreground the recording is paused, even when
            // none is running; any exception only shows a toast.
            mPublisher.pauseRecord();
        } catch (Exception e) {
            showToast("录制异常，请尝试重新录制或者从本地上传");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // This resumes only when the state shows recording, so a recording the user paused
            // stays paused. Any exception from that call is caught.
            if (currenRec == RECODE_ING_REC) {
                mPublisher.resumeRecord();
            }
        } catch (Exception e) {
            showToast("录制异常，请尝试重新录制或者从本地上传");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed camera setup, so it cannot reach a publisher that is being
        // stopped.
        mHandler.removeCallbacksAndMessages(null);
        resetView();
        try {
            // Publishing is stopped before recording; if stopPublish throws, stopRecord is
            // skipped.
            mPublisher.stopPublish();
            mPublisher.stopRecord();
        } catch (Exception e) {
            showToast("录制异常，请尝试重新录制或者从本地上传");
        }
    }


    /**
     * The network and encoder callbacks are required by the listener interfaces and ignore their
     * events.
     */
    @Override
    public void onNetworkWeak() {

    }

    @Override
    public void onNetworkResume() {

    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {

    }


    @Override
    public void onRecordPause() {
        // While paused, the user may delete the clip, switch cameras or pick a gallery file;
        // onRecordResume hides the same three views again.
        ivSelectFromLocal.setVisibility(View.VISIBLE);
        ivDeleteVideo.setVisibility(View.VISIBLE);
        ivSwitchDir.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordResume() {
        ivSelectFromLocal.setVisibility(View.INVISIBLE);
        ivDeleteVideo.setVisibility(View.INVISIBLE);
        ivSwitchDir.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecordStarted(String msg) {
        // The delete button is not hidden here: onRecordCurrenDuration decides its visibility from
        // the clip length.
        ivSelectFromLocal.setVisibility(View.INVISIBLE);
        ivSwitchDir.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecordFinished(String msg) {
        // Once the publisher reports that recording has finished, the state returns to not started
        // with a zero duration, so the next tap on the action button begins a new file.
        currenDuration = 0;
        currenRec = NO_START_REC;

        ivVideoAction.setImageResource(currenRec);
        ivSwitchDir.setVisibility(View.VISIBLE);
        ivSelectFromLocal.setVisibility(View.VISIBLE);
        skVideoProgress.setProgress((int) currenDuration);
    }

    /**
     * The record error callbacks ignore their exceptions; failures that the user sees come from
     * the caught exceptions in the click handlers.
     */
    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onRecordIOException(IOException e) {

    }


    /**
     * 当前视频录制时长
     *
     * @param duration 单位ms
     */
    @Override
    public void onRecordCurrenDuration(long duration) {

        // One second is added to the reported time. A report of 4000 ms becomes 5000, which
        // reaches allowMinDuration and enables confirmation. A report of 14000 becomes 15000,
        // which reaches maxDuration and stops the clip.
        this.currenDuration = duration + 1000;
        // The progress is capped at maxDuration, so a late report past 15000 still shows a full
        // bar.
        skVideoProgress.setProgress((int) (currenDuration > maxDuration ? maxDuration : currenDuration));
        // Under the minimum, the confirm button is visible but disabled and delete is hidden; at
        // or above it, both are usable.
        if (currenDuration >= allowMinDuration) {
            ivVideoConfirm.setEnabled(true);
            ivDeleteVideo.setVisibility(View.VISIBLE);
            ivVideoConfirm.setVisibility(View.VISIBLE);
        } else {
            ivVideoConfirm.setEnabled(false);
            ivVideoConfirm.setVisibility(View.VISIBLE);
            ivDeleteVideo.setVisibility(View.INVISIBLE);
        }
        if (currenDuration >= maxDuration) {
            try {
                mPublisher.stopRecord();
            } catch (Exception e) {
                showToast("录制异常，请尝试重新录制或者从本地上传");
            }
            resetView();
            // A file under 0.2 is treated as a failed recording and not previewed. The unit is
            // selected by 3, the same argument whose value the gallery log labels MB.
            if (FileUtils.getFileOrFilesSize(userVideoLoaclPath, 3) < 0.2) {
                showToast("录制异常，请尝试重新录制或者从本地上传");
            } else {
                getData().putString("playAddress", userVideoLoaclPath);
                goToActivity(PVideoPreviewActivity.class, getData());
            }
        }
    }


    /**
     * Returns only the UI and the counters to their starting state and makes no publisher calls,
     * so callers stop recording separately.
     */
    private void resetView() {
        currenDuration = 0;
        skVideoProgress.setProgress(0);
        currenRec = NO_START_REC;
        ivVideoAction.setImageResource(currenRec);
        ivDeleteVideo.setSelected(false);
        ivVideoConfirm.setVisibility(View.INVISIBLE);
        ivVideoConfirm.setEnabled(false);
        ivDeleteVideo.setVisibility(View.INVISIBLE);
        ivSelectFromLocal.setVisibility(View.VISIBLE);
        ivSwitchDir.setVisibility(View.VISIBLE);
    }

    /**
     * The RTMP callbacks are left empty; the comment in initPublish says publishing here serves
     * local recording rather than a live stream.
     */
    @Override
    public void onRtmpConnecting(String msg) {

    }

    @Override
    public void onRtmpConnected(String msg) {

    }

    @Override
    public void onRtmpVideoStreaming() {

    }

    @Override
    public void onRtmpAudioStreaming() {

    }

    @Override
    public void onRtmpStopped() {

    }

    @Override
    public void onRtmpDisconnected() {

    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {

    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpSocketException(SocketException e) {

    }

    @Override
    public void onRtmpIOException(IOException e) {

    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is read, and its path is shown in a toast; nothing is
        // navigated from here.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Iterator<LocalMedia> iterator = selectList.iterator();
            if (iterator.hasNext()) {
                LocalMedia media = iterator.next();
                showToast("选择了文件:" + media.getPath());
            }
        }
    }
}
