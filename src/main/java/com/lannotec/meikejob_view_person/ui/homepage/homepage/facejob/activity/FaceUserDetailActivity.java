/*
 * Shows one person's profile: tags, name, body measurements, introduction, job intentions and a
 * swipeable media pager. When the profile has a video id, an Aliyun VOD player's SurfaceView is
 * page 0 and album images follow. Otherwise the pager holds only the album images. onCreate reads
 * the consumer id, binds views and asks FaceUserDetailPresenter for the detail. The answer arrives
 * in setUserData, which fills the views, builds the player, fills pageViews and attaches the pager
 * adapter. The player's play-auth request is answered in setPlayAuth, and onPrepared then starts a
 * one-second Handler loop that refreshes the progress bar. Shared state (dataBean,
 * aliyunVodPlayer, pageViews, mPlayerState, mSecond) ties playback, page selection, clicks and the
 * lifecycle callbacks together.
 */
package com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.contract.FaceUserDetailContract;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.presenter.FaceUserDetailPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PlayAuthContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PlayAuthPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video.PVideoPreviewOnlineSeekBarActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.pelvinia.meikejob_common.adapter.TagAdapter;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.chat.wangyiyun.P2PMessageActivity;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckContact;
import com.pelvinia.meikejob_common.common.regularcheck.RegularCheckPresenter;
import com.pelvinia.meikejob_common.model.otherv3.PostFaceScoreConsumerDetailModel;
import com.pelvinia.meikejob_common.model.otherv3.PostPlayAuthModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.CommonUtils;
import com.pelvinia.meikejob_common.util.FormatterUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.NetworkUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.scroll.GradationScrollView;
import com.pelvinia.meikejob_common.view.tag.FlowTagLayout;

import java.util.ArrayList;

/**
 * Acts as the view for three presenters: profile detail, play authorization and a periodic tick
 * that auto-hides the video controls.
 */
public class FaceUserDetailActivity extends FullAndStatusBarBaseActivity implements PlayAuthContact.View, RegularCheckContact.View, View.OnClickListener, FaceUserDetailContract.View {
    private View v_status_bar;
    private RelativeLayout rlTopTitleContent;
    private RelativeLayout rl_cover_video;
    private ProgressBar loading;
    private ImageView ivTopTitleBack;
    private TextView tvTopTitleName;
    private ImageView ivTopShare;
    private GradationScrollView gsvDaceUserDetail;
    private TextView tvFaceUserName;
    private TextView tvUserInfo;
    private FlowTagLayout ftlFaceUserTag;
    private TextView tvJobTag;
    private TextView tvFaceuserAge;
    private TextView tvFaceuserHeight;
    private TextView tvFaceuserWeight;
    private TextView tvFaceuserThreeSize;
    private TextView tvFaceuserShoeSize;
    private ImageView ivFaceuserImage1;
    private ImageView ivFaceuserImage2;
    private ImageView ivFaceuserImage3;
    private TextView tv_image_numb;
    private TextView tvFaceuserIntroduce;
    private TextView tv_introduction;
    private View vLine;
    private RelativeLayout rlFacedetaiTitleContent;
    private ImageView ivTitleBack;
    private ImageView ivShare;
    private ImageView iv_image_btn;
    private ImageView iv_vdeo_btn;
    private RelativeLayout rlFaceUserVideo;
    private TextView tvGoChat;
    private ImageView ivVideoCover;
    private ImageView iv_have_cover;
    private ImageView iv_video_all;
    private TextView tvCurrentPosition;
    private SeekBar sbProgress;
    private TextView tvTotalDuration;

    /**
     * Read from the "consumerId" extra and handed to the presenter through getConsumerId; it stays
     * 0 when no extras are present.
     */
    private long consumerId;
    /**
     * 0 hides both share buttons; any other value shows them.
     */
    private long isShare = 0;
    /**
     * Null until setUserData runs, which is why click and lifecycle handlers test it before use.
     * Its video id decides whether a player exists.
     */
    private PostFaceScoreConsumerDetailModel.DataBean dataBean;
    private PlayAuthPresenter playAuthPresenter;
    private RegularCheckPresenter regularCheckPresenter;
    /**
     * Number of check ticks after a touch before the overlay controls are hidden while playing.
     */
    private int showSecond = 3;
    private int mSecond = 0;
    private TagAdapter<String> jobIntensionsBeanTagAdapter;
    private FaceUserDetailPresenter faceUserDetailPresenter;
    /**
     * The three fixed thumbnails, filled in order from the first album entries.
     */
    private ImageView[] albumImageViews;
    private ViewPager vp_video;
    /**
     * Backing list for GuidePageAdapter; pager positions index straight into it.
     */
    private ArrayList<View> pageViews;
    /**
     * Captured by savePlayerState when playback is left, and read back by resumePlayerState.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Created only in initVodPlayer, which runs only when the profile has a video id. Every other
     * use relies on that same check, or on the player's own callbacks.
     */
    private AliyunVodPlayer aliyunVodPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, content is laid out behind a transparent status bar so the header
        // can sit under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Without extras, consumerId stays 0 and isShare stays 0, so both share buttons are
        // hidden.
        if (getData() != null) {
            consumerId = getData().getLong("consumerId");
            isShare = getData().getLong("isShare", 0);
        }
        // initView reads isShare for the share buttons, so it has to run after the extras are
        // read.
        initView();
        // Any scroll offset above 0 swaps the overlay title bar for the solid top bar and
        // status-bar strip. Returning to offset 0 swaps them back.
        gsvDaceUserDetail.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 0) {
                    setStatusBar(true, v_status_bar);
                    rlTopTitleContent.setVisibility(View.VISIBLE);
                    rlFacedetaiTitleContent.setVisibility(View.GONE);
                    v_status_bar.setVisibility(View.VISIBLE);
                } else {
                    setStatusBar(false, v_status_bar);
                    rlTopTitleContent.setVisibility(View.GONE);
                    v_status_bar.setVisibility(View.GONE);
                    rlFacedetaiTitleContent.setVisibility(View.VISIBLE);
                }
            }
        });
        // The presenter must already be attached by registerBus; its result comes back through
        // setUserData.
        faceUserDetailPresenter.postFaceScoreConsumerDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inner if has no braces and is governed by the account check. Playback is restored
        // only when a video was loaded and the player is not already running.
        if (AppSPUtils.isExitAccountInfo())
            if (dataBean != null && dataBean.getVideoId() != null && aliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Started) {
                resumePlayerState();
            }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // State is saved whenever a video id is present, since the player exists then. onDestroy
        // releases the player under the same condition.
        if (dataBean != null && dataBean.getVideoId() != null) {
            // Captures the player state and stops playback, so onResume can restore it.
            savePlayerState();
        }
    }

    @Override
    public boolean checkCondition() {
        // Returns true unconditionally; checkResult ignores isPass anyway.
        return true;
    }

    @Override
    public void checkResult(boolean isPass) {
        // mSecond counts check ticks; it is reset when the controls are shown again.
        mSecond++;
        // Example: a touch sets mSecond to 0. After the third tick mSecond is 3, equal to
        // showSecond, so the controls hide if the video is still playing.
        if (mSecond >= showSecond && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            showThreeImage(false);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_user_detail;
    }

    /**
     * No fragment container is used; getFistFragment likewise returns null.
     */
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        // All three presenters are created and attached here. onCreate calls
        // faceUserDetailPresenter and the player's touch handler calls regularCheckPresenter, so
        // this must run first.
        faceUserDetailPresenter = new FaceUserDetailPresenter();
        faceUserDetailPresenter.attachView(this);
        playAuthPresenter = new PlayAuthPresenter();
        playAuthPresenter.attachView(this);
        regularCheckPresenter = new RegularCheckPresenter();
        regularCheckPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // Null checks let detaching run safely even if registration never happened.
        if (faceUserDetailPresenter != null) {
            faceUserDetailPresenter.detachView();
        }
        if (playAuthPresenter != null) {
            playAuthPresenter.detachView();
        }
        if (regularCheckPresenter != null) {
            regularCheckPresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    /**
     * Binds every view and wires the click listener; nothing here depends on the profile data.
     */
    private void initView() {
        v_status_bar = (View) findViewById(R.id.v_status_bar);
        rlTopTitleContent = (RelativeLayout) findViewById(R.id.rl_top_title_content);
        rl_cover_video = (RelativeLayout) findViewById(R.id.rl_cover_video);
        loading = (ProgressBar) findViewById(R.id.loading);
        ivTopTitleBack = (ImageView) findViewById(R.id.iv_top_title_back);
        tvTopTitleName = (TextView) findViewById(R.id.tv_top_title_name);
        ivTopShare = (ImageView) findViewById(R.id.iv_top_share);
        iv_have_cover = findViewById(R.id.iv_have_cover);
        iv_video_all = findViewById(R.id.iv_video_all);
        vLine = (View) findViewById(R.id.v_line);
        gsvDaceUserDetail = (GradationScrollView) findViewById(R.id.gsv_dace_user_detail);
        tvFaceUserName = (TextView) findViewById(R.id.tv_face_user_name);
        tvUserInfo = (TextView) findViewById(R.id.tv_user_info);
        vp_video = findViewById(R.id.vp_video);
        ftlFaceUserTag = (FlowTagLayout) findViewById(R.id.ftl_face_user_tag);
        tvJobTag = (TextView) findViewById(R.id.tv_job_tag);
        tvFaceuserAge = (TextView) findViewById(R.id.tv_faceuser_age);
        tvFaceuserHeight = (TextView) findViewById(R.id.tv_faceuser_height);
        tvFaceuserWeight = (TextView) findViewById(R.id.tv_faceuser_weight);
        tvFaceuserThreeSize = (TextView) findViewById(R.id.tv_faceuser_three_size);
        tv_image_numb = (TextView) findViewById(R.id.tv_image_numb);
        tvFaceuserShoeSize = (TextView) findViewById(R.id.tv_faceuser_shoe_size);
        ivFaceuserImage1 = (ImageView) findViewById(R.id.iv_faceuser_image1);
        ivFaceuserImage2 = (ImageView) findViewById(R.id.iv_faceuser_image2);
        ivFaceuserImage3 = (ImageView) findViewById(R.id.iv_faceuser_image3);
        tvFaceuserIntroduce = (TextView) findViewById(R.id.tv_faceuser_introduce);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
        rlFacedetaiTitleContent = (RelativeLayout) findViewById(R.id.rl_facedetai_title_content);
        ivTitleBack = (ImageView) findViewById(R.id.iv_detail_title_back);
        ivShare = (ImageView) findViewById(R.id.iv_detail_share);
        iv_image_btn = findViewById(R.id.iv_image_btn);
        iv_vdeo_btn = findViewById(R.id.iv_vdeo_btn);
        rlFaceUserVideo = (RelativeLayout) findViewById(R.id.rl_face_user_video);
        tvGoChat = (TextView) findViewById(R.id.tv_go_chat);
        ivVideoCover = (ImageView) findViewById(R.id.iv_video_cover);
        tvCurrentPosition = (TextView) findViewById(R.id.tv_currentPosition);
        sbProgress = (SeekBar) findViewById(R.id.sb_progress);
        tvTotalDuration = (TextView) findViewById(R.id.tv_totalDuration);

        ivShare.setVisibility(isShare == 0 ? View.GONE : View.VISIBLE);
        ivTopShare.setVisibility(isShare == 0 ? View.GONE : View.VISIBLE);
        ivTitleBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivTopTitleBack.setOnClickListener(this);
        ivTopShare.setOnClickListener(this);
        iv_have_cover.setOnClickListener(this);
        tvGoChat.setOnClickListener(this);
        iv_image_btn.setOnClickListener(this);
        iv_vdeo_btn.setOnClickListener(this);
        iv_video_all.setOnClickListener(this);
        // Starts empty; initVodPlayer and the album loop in setUserData append to it later.
        pageViews = new ArrayList<View>();
        // Indexed by album position in setUserData, so it caps thumbnails at three.
        albumImageViews = new ImageView[]{ivFaceuserImage1, ivFaceuserImage2, ivFaceuserImage3};
    }

    /**
     * Attaches the adapter and page listener once pageViews is filled; setUserData calls it only
     * when at least one page exists.
     */
    public void setDate() {
        vp_video.setFocusable(true);
        vp_video.setAdapter(new GuidePageAdapter());
        vp_video.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page numbering is offset by one only when a video id is present. With a video
                // and three album images, pageViews holds 4 views and page 2 shows "2/3".
                // Without one, page 0 of 3 shows "1/3".
                if (dataBean.getVideoId() != null) {
                    if (position == 0) {
                        showVideo("");
                        // Leaving page 0 stops the player, so coming back replays it from the
                        // start instead of resuming.
                        if (dataBean != null && dataBean.getVideoId() != null && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Stopped) {
                            aliyunVodPlayer.replay();
                            iv_have_cover.setVisibility(View.INVISIBLE);
                        }
                    } else if (position == 1) {
                        // Page 1 is the first image; the video is stopped rather than paused when
                        // the user swipes away.
                        showImage("");
                        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                            aliyunVodPlayer.stop();
                        }
                        // pageViews.size() - 1 excludes the surface page; with three images this
                        // shows "1/3".
                        tv_image_numb.setText("1/" + (pageViews.size() - 1));
                    } else {
                        tv_image_numb.setText(position + "/" + (pageViews.size() - 1));
                    }
                } else {
                    // Without a video every page is an image. Example: position 1 of 3 pages shows
                    // "2/3".
                    tv_image_numb.setText(position + 1 + "/" + pageViews.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; each branch handles one or two buttons.
        if (v.getId() == ivTopTitleBack.getId() || v.getId() == ivTitleBack.getId()) {
            ActivityManager.getInstance().finishActivity(this);
        } else if (v.getId() == ivTopShare.getId() || v.getId() == ivShare.getId()) {
            faceUserDetailPresenter.shareSpecialInfo(dataBean);
        } else if (v.getId() == iv_have_cover.getId()) {
            // Pause shows the preview icon. Otherwise a Completed player is replayed from the
            // start, and any other state resumes with start.
            if (dataBean != null && dataBean.getVideoId() != null) {
                if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                    aliyunVodPlayer.pause();
                    iv_have_cover.setVisibility(View.VISIBLE);
                    iv_have_cover.setBackgroundResource(R.mipmap.icon_video_preview);
                } else {
                    if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Completed) {
                        aliyunVodPlayer.replay();
                    } else {
                        aliyunVodPlayer.start();
                    }
                    iv_have_cover.setVisibility(View.INVISIBLE);
                }
            }
        } else if (v.getId() == iv_image_btn.getId()) {
            showImage("");
            // 无视频时播放器未创建
            if (aliyunVodPlayer != null && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                aliyunVodPlayer.stop();
            }
            // Jumps to the first image page, which is 1 when the video occupies page 0 and 0
            // otherwise.
            vp_video.setCurrentItem(dataBean != null && dataBean.getVideoId() != null ? 1 : 0);


        } else if (v.getId() == iv_vdeo_btn.getId()) {
            vp_video.setCurrentItem(0);
            showVideo("");
            // The image button stopped the player, so a Stopped state means it must be replayed.
            if (dataBean != null && dataBean.getVideoId() != null && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Stopped) {
                aliyunVodPlayer.replay();
                iv_have_cover.setVisibility(View.INVISIBLE);
            }
        } else if (v.getId() == iv_video_all.getId()) {
            // Opening the full-screen preview first stops and records playback. onStop saves it
            // again, and onResume restores it on return.
            if (dataBean != null && dataBean.getVideoId() != null) {
                if (dataBean != null && dataBean.getVideoPicPath() != null && dataBean.getVideoId() != null) {
                    savePlayerState();
                }
                Bundle bundle = new Bundle();
                // The preview activity receives only the video id.
                bundle.putString("videoId", dataBean.getVideoId());
                goToActivity(PVideoPreviewOnlineSeekBarActivity.class, bundle);
            }
        } else if (v.getId() == tvGoChat.getId()) {
            // Chat requires a stored token and an account code for this person. IM is connected
            // only when the token is non-empty and no account is logged in yet.
            SessionHelper.requestBasicPermission(this);
            if (AppSPUtils.getWYToken() != null) {
                if (dataBean != null && dataBean.getAccountCode() != null) {
                    if (!AppSPUtils.getWYToken().isEmpty() && NimUIKit.getAccount() == null) {
                        SessionHelper.connectIM();
                    }
                    // 进入单聊页面
                    P2PMessageActivity.start(context,
                            dataBean.getAccountCode(),
                            NimUIKitImpl.getCommonP2PSessionCustomization(),
                            null);
                } else {
                    // Shown when the person has no chat account code.
                    showToast("该用户暂未开启聊一聊功能");
                }
            } else {
                // Shown when no chat token is stored.
                showToast("聊一聊功能未开启");
            }

        }
    }

    @Override
    public long getConsumerId() {
        return consumerId;
    }

    @Override
    public void setUserData(PostFaceScoreConsumerDetailModel.DataBean data) {
        // Stored first, because initVodPlayer reads the video id from this field.
        dataBean = data;
        // A fresh tag adapter is built on every call, so tags from an earlier result are not kept.
        jobIntensionsBeanTagAdapter = new TagAdapter<String>(context)
                .setCoustomView(R.layout.flow_user_tag_detail, R.id.tv_user_tag)
                .setFlowTag(true);
        ftlFaceUserTag.setAdapter(jobIntensionsBeanTagAdapter);
        // A null or empty tag list hides the tag layout entirely.
        if (data.getCharacterTagStr() != null && data.getCharacterTagStr().size() > 0) {
            jobIntensionsBeanTagAdapter.onlyAddAll(data.getCharacterTagStr());
            ftlFaceUserTag.setVisibility(View.VISIBLE);
        } else {
            ftlFaceUserTag.setVisibility(View.GONE);
        }
        if (data.getRealName() != null) {
            tvFaceUserName.setText(data.getRealName());
        }
        // Concatenation with an empty string turns each value into display text.
        tvTopTitleName.setText("" + data.getRealName());
        tvFaceuserAge.setText("" + data.getAge());
        tvFaceuserHeight.setText("" + data.getStature());
        tvFaceuserShoeSize.setText("" + data.getShoeSize());
        // The introduction heading becomes visible only when a profile text exists; otherwise its
        // layout default remains.
        if (data.getProfile() != null) {
            tv_introduction.setVisibility(View.VISIBLE);
            tvFaceuserIntroduce.setText(data.getProfile());
        }
        if (data.getBwh() != null) {
            tvFaceuserThreeSize.setText(data.getBwh());
        }
        tvFaceuserWeight.setText("" + data.getWeight());
        // Both parts go through getNoEmptyStr, separated by three spaces.
        tvUserInfo.setText(CommonUtils.getNoEmptyStr(data.getCityName()) + "   " + CommonUtils.getNoEmptyStr(data.getSchoolName()));
        if (data.getJobIntension() != null && data.getJobIntension().size() > 0) {
            StringBuffer sb_jobIntension = new StringBuffer();
            for (String intension : data.getJobIntension()) {
                sb_jobIntension.append(intension + ",");
            }
            // Each entry is followed by a comma and the last comma is cut off. Example: ["a","b"]
            // builds "a,b," and shows "a,b".
            tvJobTag.setText(sb_jobIntension.toString().substring(0, sb_jobIntension.toString().length() - 1));
        } else {
            // Placeholder text when there are no job intentions.
            tvJobTag.setText("无");
        }
        // initVodPlayer must run before the album loop, because it appends the surface view and
        // that view has to be page 0. The "video" tag also reveals the video button.
        if (data.getVideoId() != null) {
            initVodPlayer();
            loading.setVisibility(View.VISIBLE);
            showVideo("video");
            // Overlay controls stay hidden until the user touches the playing video.
            showThreeImage(false);
        } else if (data.getAlbums() != null) {
            // With no video, the "image" tag hides the video button.
            showImage("image");
        } else {
            // Shown when the profile has neither video nor albums.
            showToast("暂无视频图片");
        }
        if (data.getAlbums() != null) {
            for (int i = 0; i < data.getAlbums().size(); i++) {
                // Each album entry gets its own full-size page view in addition to any thumbnail.
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AppImageLoad.getInstance().loadImageByDefault(context, data.getAlbums().get(i), image, CacheType.ALL);
                // 缩略图只有三个
                if (i < albumImageViews.length) {
                    AppImageLoad.getInstance().loadImageByDefault(context, data.getAlbums().get(i), albumImageViews[i], CacheType.ALL);
                }
                pageViews.add(image);
            }
            // With a video the counter starts hidden and is set on page selection, so only the
            // image-only case initializes it here.
            if (dataBean.getVideoId() == null) {
                tv_image_numb.setText("1/" + pageViews.size());
            }
            iv_image_btn.setVisibility(View.VISIBLE);
        } else {
            iv_image_btn.setVisibility(View.GONE);
        }
        // With no video and no albums, no adapter is attached.
        if (pageViews.size() > 0) {
            setDate();
        }
    }


    /**
     * Builds the player and its listeners, wraps it in a new SurfaceView appended to pageViews,
     * then requests play authorization for dataBean's video id.
     */
    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                showVideoProgressInfo();
                loading.setVisibility(View.GONE);
                if (NetworkUtils.isWifiConnected(getContext())) {
                    aliyunVodPlayer.start();
                    iv_have_cover.setVisibility(View.INVISIBLE);
                } else {
                    iv_have_cover.setVisibility(View.VISIBLE);
                }
            }
        });
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // The cover layer hides only once a real frame is drawn, avoiding a blank surface.
                rl_cover_video.setVisibility(View.GONE);
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int extraCode, String msg) {
                showToast("播放出错:" + msg);
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The player is paused, not stopped, at the end. Tapping the overlay then sees
                // Completed and replays from the start.
                aliyunVodPlayer.pause();
                iv_have_cover.setBackgroundResource(R.mipmap.icon_video_preview);
                iv_have_cover.setVisibility(View.VISIBLE);
                rl_cover_video.setVisibility(View.VISIBLE);
            }
        });
        aliyunVodPlayer.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {

            }
        });
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch during playback shows the controls, resets mSecond and starts the
                // periodic check that hides them again.
                if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
                    showThreeImage(true);
                    rl_cover_video.setVisibility(View.GONE);
                    mSecond = 0;
                    regularCheckPresenter.startUpdateByInterval(1, 4);
                    iv_have_cover.setBackgroundResource(R.mipmap.icon_video_pause_gray);
                }
                // Returning false leaves the touch unconsumed, so the pager can still handle
                // swipes.
                return false;
            }
        });
        // Puts the video surface above the window but under any other media overlay, with a
        // translucent format so layers stacked on top can show.
        surfaceView.setZOrderMediaOverlay(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The holder is set now and again in surfaceCreated, once the surface actually exists.
        aliyunVodPlayer.setDisplay(surfaceView.getHolder());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.d("播放", "surfaceCreated");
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
        });
        pageViews.add(surfaceView);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The programmatic setProgress in
                // showVideoProgressInfo passes fromUser false, so there is no feedback loop.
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
        // The response arrives in setPlayAuth, which prepares the player.
        playAuthPresenter.postPlayAuth(dataBean.getVideoId());
    }

    /**
     * A non-empty tag is passed only on first load to reveal the video button; page and button
     * handlers pass "" and only restyle the toggle.
     */
    private void showVideo(String tag) {
        if (!tag.equals("")) {
            iv_vdeo_btn.setVisibility(View.VISIBLE);
        }
        iv_image_btn.setBackgroundResource(R.mipmap.icon_image_btn_out);
        iv_vdeo_btn.setBackgroundResource(R.mipmap.icon_vdeo_btn);
        tv_image_numb.setVisibility(View.GONE);
        rlFaceUserVideo.setVisibility(View.VISIBLE);
        iv_video_all.setVisibility(View.VISIBLE);
        rl_cover_video.setVisibility(View.VISIBLE);
        tvCurrentPosition.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showVideo: a non-empty tag hides the video button, used when the profile has no
     * video.
     */
    private void showImage(String tag) {
        if (!tag.equals("")) {
            iv_vdeo_btn.setVisibility(View.GONE);
        }
        iv_image_btn.setBackgroundResource(R.mipmap.icon_image_btn);
        iv_vdeo_btn.setBackgroundResource(R.mipmap.icon_vdeo_btn_out);
        iv_video_all.setVisibility(View.GONE);
        rlFaceUserVideo.setVisibility(View.GONE);
        rl_cover_video.setVisibility(View.GONE);
        tvCurrentPosition.setVisibility(View.GONE);
        tv_image_numb.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the play/pause overlay, full-screen button and time text; false hides them. The
     * overlay is made INVISIBLE rather than GONE, so it keeps its space.
     */
    private void showThreeImage(boolean isThree) {
        if (isThree) {
            iv_have_cover.setVisibility(View.VISIBLE);
            iv_video_all.setVisibility(View.VISIBLE);
            tvCurrentPosition.setVisibility(View.VISIBLE);
        } else {
            iv_have_cover.setVisibility(View.INVISIBLE);
            iv_video_all.setVisibility(View.GONE);
            tvCurrentPosition.setVisibility(View.GONE);
        }
    }

    /**
     * Each message refreshes the progress, which posts the next one, giving a one-second loop
     * until stopUpdateTimer removes it.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };


    private void showVideoProgressInfo() {
        // Positions are cast to int so they can feed the SeekBar directly.
        int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
        int duration = (int) aliyunVodPlayer.getDuration();
        // Shows time remaining. Example: duration 60000 and position 15000 give formatTime(45000).
        tvCurrentPosition.setText(FormatterUtils.formatTime(duration - curPosition));
        // The bar's max equals the duration, so a dragged progress value is already a player
        // position for seekTo.
        sbProgress.setMax(duration);
        sbProgress.setProgress(curPosition);

        startUpdateTimer();
    }

    private void startUpdateTimer() {
        // Removing pending messages first keeps at most one tick queued.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    @Override
    public void setPlayAuth(PostPlayAuthModel.DataBean dataBeans) {
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(dataBeans.getVideoMeta().getVideoId());
        aliyunPlayAuthBuilder.setPlayAuth(dataBeans.getPlayAuth());
        aliyunPlayAuthBuilder.setQuality("OD");
        AppImageLoad.getInstance().asBrand().loadImageByDefault(getContext(), dataBeans.getVideoMeta().getCoverURL(), ivVideoCover, CacheType.ALL);
        aliyunVodPlayer.prepareAsync(aliyunPlayAuthBuilder.build());
        // Looping is off, so reaching the end fires onCompletion.
        aliyunVodPlayer.setCirclePlay(false);
        aliyunVodPlayer.seekTo(0);
        aliyunVodPlayer.pause();
    }

    private void resumePlayerState() {
        // Restores whatever was captured in onStop or before opening full screen.
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            iv_have_cover.setVisibility(View.VISIBLE);
            if (sbProgress.getProgress() == 9) {
                rl_cover_video.setVisibility(View.VISIBLE);
            }
            // savePlayerState stopped a playing video, so a Started state is restored by replaying
            // from the start.
            aliyunVodPlayer.replay();
            iv_have_cover.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pages are the prebuilt views in pageViews. They are added and removed by position, never
     * created here.
     */
    private class GuidePageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == (object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    private void savePlayerState() {
        // The state is read before any stop, so Started is what gets recorded and
        // resumePlayerState can act on it.
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player and timer are released only when a video id exists, the same condition under
        // which the player was created.
        if (dataBean != null && dataBean.getVideoId() != null) {
            aliyunVodPlayer.release();
            stopUpdateTimer();
            progressUpdateTimer = null;
        }
        super.onDestroy();

    }


}
