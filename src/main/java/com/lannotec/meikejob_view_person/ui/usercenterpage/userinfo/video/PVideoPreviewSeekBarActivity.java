/*
 * Plays a video preview through BaseVideoPreViewActivity with a seek bar and labels for position
 * and duration. It only supplies its layout and views: initView looks them up, and the getters
 * hand the surface, seek bar and labels to the base class. It uses no presenters, so registerBus
 * and unregisterBus are empty.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.BaseFragment;

/**
 * 视频预览自定义控件
 */
public class PVideoPreviewSeekBarActivity extends BaseVideoPreViewActivity {

    private LinearLayout llPlayControl;//播放相关控制View
    private TextView tvCurrentPosition;//当前进度
    private SeekBar sbProgress;//播放进度
    private TextView tvTotalDuration;//总时长
    private ImageView ivVideoBack;
    private SurfaceView svVideo;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_seekbar_style;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        // initView runs before startPlay, so the getters return the looked-up views rather than
        // null.
        this.startPlay();
    }

    @Override
    protected SeekBar getProgressView() {
        // Unlike the upload preview, this screen returns real views, so the base class receives a
        // seek bar and both time labels.
        return this.sbProgress;
    }

    @Override
    protected TextView getCurrentPositionTextView() {
        return this.tvCurrentPosition;
    }

    @Override
    protected TextView getTotalDurationTextView() {
        return this.tvTotalDuration;
    }

    @Override
    protected SurfaceView getSurfaceView() {
        return this.svVideo;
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
        this.svVideo =  this.findViewById(R.id.sv_video);
        this.llPlayControl =  this.findViewById(R.id.ll_play_control);
        this.tvCurrentPosition =  this.findViewById(R.id.tv_currentPosition);
        this.sbProgress = this.findViewById(R.id.sb_progress);
        this.tvTotalDuration =  this.findViewById(R.id.tv_totalDuration);
        this.ivVideoBack =  this.findViewById(R.id.iv_video_back);
        // Both z-order calls place the video surface above the activity window.
        this.svVideo.setZOrderOnTop(true);
        this.svVideo.setZOrderMediaOverlay(true);
    }
}
