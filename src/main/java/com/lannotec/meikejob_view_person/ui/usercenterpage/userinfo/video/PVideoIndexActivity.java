/*
 * Shows the user's video cover and a three-column grid of up to three photos, lets the user record
 * or play the video and add or replace photos, and uploads the picked images. Every onResume asks
 * the album presenter for data, which comes back through setUserAlbums and fills photoPaths and
 * the grid. Tapping a tile stores its slot in index and its image view in targetImageView, and
 * onActivityResult then starts one upload presenter per picked image. Each finished upload reaches
 * setImageUrl, which sends the URL to the album presenter under a 1-based slot number. Taking a
 * photo and recording video both go through one permission check, and pendingAction tells
 * needPermission which of the two to run once it passes.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PVideoIndexContact;
import com.lannotec.meikejob_view_person.ui.usercenterpage.userinfo.present.PVideoIndexPresenter;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.adapter.CoolCommonRecycleviewAdapter;
import com.pelvinia.meikejob_common.adapter.CoolRecycleViewHolder;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.FullAndStatusBarBaseActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.otherv3.PostFindAlbumsModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.ScreenUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_common.xrecyclerview.AppRecyclerView;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this class with PVideoIndexActivityPermissionsDispatcher, which calls the
 * package-private needPermission, onPermissionDenied and onNeverAskAgain methods below.
 */
@RuntimePermissions
public class PVideoIndexActivity extends FullAndStatusBarBaseActivity implements PVideoIndexContact.View, PhotoOssContact.View {

    private ImageView ivBack;
    private RelativeLayout rlVedioCover;
    private ImageView ivVedioCover;
    private ImageView ivHaveCover;
    private AppRecyclerView arvUserPhoto;
    private AppAlertDialog.Builder mDialog;

    /**
     * Grid contents by slot, where a blank entry draws the add-photo tile; a trailing blank is
     * appended only while the list is shorter than maxPhotoCount.
     */
    private List<String> photoPaths = new ArrayList<>();
    private CoolCommonRecycleviewAdapter<String> coolCommonRecycleviewAdapter;
    private String videoId;
    /**
     * 0 means nothing is pending, 1 means take a photo and 2 means record video; it is set right
     * before each permission check and read by needPermission.
     */
    private int pendingAction = 0;
    private PVideoIndexPresenter pVideoIndexPresenter;
    /**
     * Image view of the last tapped tile; uploads draw into it, and results with request code 188
     * are ignored while it is still null.
     */
    private DefaultProgressImageView targetImageView;
    /**
     * Latest upload presenter, replaced for each picked image; every one created is also added to
     * photoOssPresenters so unregisterBus can detach it.
     */
    private PhotoOssPresenter photoOssPresenter;
    private List<PhotoOssPresenter> photoOssPresenters = new ArrayList<>();
    /**
     * Slot of the last tapped tile, -1 until a tile is tapped; it becomes the first upload tag of
     * the next pick.
     */
    private int index = -1;
    private int maxPhotoCount = 3;
    private AppAlertDialog bottomDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        // Sets the OK result up front, so the caller receives RESULT_OK however this screen is
        // closed unless a later call changes it.
        setResult(Activity.RESULT_OK);
        // initView must run first because initAdadpter attaches the adapter to arvUserPhoto, which
        // initView looks up.
        initView();
        initAdadpter();
        initDialog();
    }

    private void initDialog() {
        bottomDialog = new AppAlertDialog.Builder(context)
                .setDialogView(R.layout.bottom_dialog_view)
                .setOnclickListener(R.id.tv_item_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Re-record" reuses the same path as recording a first video: permission
                        // check, then PVideoRecordActivity with the current videoId.
                        pendingAction = 2;
                        PVideoIndexActivityPermissionsDispatcher.needPermissionWithCheck(PVideoIndexActivity.this);
                        bottomDialog.dismiss();

                    }
                })
                .setOnclickListener(R.id.tv_item_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback needs the videoId that setUserAlbums stores, so it is refused
                        // until album data has loaded.
                        if (videoId == null || videoId.isEmpty()) {
                            showToast("未获取到视频配置信息，请返回重试！");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("videoId", videoId);
                            goToActivity(PVideoPreviewOnlineSeekBarActivity.class, bundle);
                        }
                        bottomDialog.dismiss();
                    }
                })
                .setOnclickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();

                    }
                })
                .fromBottom(true)
                .setCancelable(true)
                .almostWidth(ScreenUtils.getScreenWidth(context) - 30)
                .create();
        (((TextView) bottomDialog.getView(R.id.tv_item_one))).setText("重新拍摄");
        (((TextView) bottomDialog.getView(R.id.tv_item_two))).setText("播放");
    }

    private void initAdadpter() {
        coolCommonRecycleviewAdapter = new CoolCommonRecycleviewAdapter<String>(context, R.layout.item_user_photo) {
            @Override
            protected void onBindView(final CoolRecycleViewHolder holder, final int position) {
                // Reads from the adapter's own list, which replaceAll fills from photoPaths.
                String photoUrl = coolCommonRecycleviewAdapter.getmLists().get(position);
                //如果photo不为空
                if (photoUrl != null && !photoUrl.trim().isEmpty()) {
                    holder.setViewVisiable(true, R.id.iv_user_photo);
                    holder.setViewVisiable(false, R.id.rl_add_photo);
                    holder.setRoundCornerImgByUrl(context, R.id.iv_user_photo, 6, photoUrl, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
                } else {
                    holder.setViewVisiable(false, R.id.iv_user_photo);
                    holder.setViewVisiable(true, R.id.rl_add_photo);
                }


                holder.setOnClickListener(R.id.rl_add_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves this tile's slot and image view so the upload started by the later
                        // pick or capture lands here.
                        index = position;
                        targetImageView = holder.getView(R.id.iv_user_photo);
                        mDialog.show();
                    }
                });
                holder.setOnClickListener(R.id.iv_user_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = position;
                        targetImageView = holder.getView(R.id.iv_user_photo);
                        /**
                         * 自定义样式
                         */
                        PictureSelector.create(PVideoIndexActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalUrlPreview(position, photoPaths);
                    }
                });
            }
        };
        arvUserPhoto.setAdapter(coolCommonRecycleviewAdapter);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_photo_video;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    protected void registerBus() {
        // The first upload presenter is also added to the list, so the loop in unregisterBus
        // together with the final call detaches each presenter exactly once.
        pVideoIndexPresenter = new PVideoIndexPresenter();
        pVideoIndexPresenter.attachView(this);
        photoOssPresenter = new PhotoOssPresenter();
        photoOssPresenter.attachView(this);
        photoOssPresenters.add(photoOssPresenter);
    }

    @Override
    protected void unregisterBus() {
        pVideoIndexPresenter.detachView();
        // Skips the current field inside the loop because the next line detaches it; all older
        // per-image presenters are detached here.
        for (PhotoOssPresenter presenter : photoOssPresenters) {
            if (presenter != photoOssPresenter) presenter.detachView();
        }
        photoOssPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }


    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlVedioCover = (RelativeLayout) findViewById(R.id.rl_vedio_cover);
        ivVedioCover = (ImageView) findViewById(R.id.iv_vedio_cover);
        ivHaveCover = (ImageView) findViewById(R.id.iv_have_cover);
        arvUserPhoto = (AppRecyclerView) findViewById(R.id.arv_user_photo);
        // Three columns match maxPhotoCount, and paging and pull-to-refresh are turned off because
        // the grid holds a fixed small list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        arvUserPhoto.setLayoutManager(layoutManager);
        arvUserPhoto.setLoadingMoreEnabled(false);
        arvUserPhoto.setPullRefreshEnabled(false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        ivVedioCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no video yet the tap goes straight to recording; once a video exists it
                // opens the re-record or play dialog instead.
                if (videoId == null || videoId.trim().isEmpty()) {
                    pendingAction = 2;
                    PVideoIndexActivityPermissionsDispatcher.needPermissionWithCheck(PVideoIndexActivity.this);
                } else {
                    bottomDialog.show();
                }
            }
        });

        mDialog = PhotoDialogUtils.getInstance(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == PhotoDialogUtils.getPhotoTakeViewId()) {
                    pendingAction = 1;
                    PVideoIndexActivityPermissionsDispatcher.needPermissionWithCheck(PVideoIndexActivity.this);
                    mDialog.dismiss();
                } else if (view.getId() == PhotoDialogUtils.getPhotoAlbumViewId()) {
                    PictureSelector.create(PVideoIndexActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(PictureTheme.DEFAULT.getTheme())
                            .maxSelectNum(maxPhotoCount+1 - photoPaths.size())// 最多图片张数
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(2)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(188);// 选图请求码
                    mDialog.dismiss();
                }
                else if (view.getId() == PhotoDialogUtils.getPhotoCancelViewId()) {
                    mDialog.dismiss();
                }
            }
        }, context);


    }


    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPermission() {
        // Reached only when all three permissions are held. pendingAction selects which action was
        // requested.
        if (pendingAction == 1) {
            PictureSelector.create(PVideoIndexActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(PictureTheme.DEFAULT.getTheme())
                    .previewImage(true)// 是否可预览图片
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);
        } else if (pendingAction == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);
            goToActivity(PVideoRecordActivity.class, bundle);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads album data on every resume, so coming back from recording or preview refreshes
        // the cover, videoId and photos.
        pVideoIndexPresenter.postFindAlbums();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: 拍照或相册选图的请求码
        if (requestCode == 188 && resultCode == Activity.RESULT_OK && targetImageView != null) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Tags run from the tapped slot upward, one per picked image: with index 1 and three
            // picks, i takes the values 1, 2 and 3, and anything above 3 stops the loop.
            for (int i = index; i < selectList.size() + index; i++) {
                if (i> maxPhotoCount )break;
                Log.d("图片","........"+i);
                // Gives each image its own presenter so each upload carries its own tag back.
                photoOssPresenter =  new PhotoOssPresenter();
                photoOssPresenter.attachView(this);
                photoOssPresenters.add(photoOssPresenter);
                // The debug flag picks the "dev" or "release" upload path, keyed by slot i.
                if (App.isDebug) {
                    photoOssPresenter.setUploadTag(i).uploadPhoto(selectList.get(i-index).getCompressPath(), OssPathType.CONSUMER_LIFE_PHOTO.getConsumerLifePhotoOssPath("dev",i), targetImageView, ImageLoadType.ROUNDCORNER);
                } else {
                    photoOssPresenter.setUploadTag(i).uploadPhoto(selectList.get(i-index).getCompressPath(), OssPathType.CONSUMER_LIFE_PHOTO.getConsumerLifePhotoOssPath("release",i), targetImageView, ImageLoadType.ROUNDCORNER);
                }
            }


        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            index = data.getIntExtra("position", 0);
            if (App.isDebug){
                photoOssPresenter.setUploadTag(index).uploadPhoto(data.getStringExtra("path"), OssPathType.CONSUMER_LIFE_PHOTO.getConsumerLifePhotoOssPath("dev",index), targetImageView, ImageLoadType.ROUNDCORNER);
            }else {
                photoOssPresenter.setUploadTag(index).uploadPhoto(data.getStringExtra("path"), OssPathType.CONSUMER_LIFE_PHOTO.getConsumerLifePhotoOssPath("release",index), targetImageView, ImageLoadType.ROUNDCORNER);
            }
        }
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can run the granted, denied or never-ask-again
        // handler.
        PVideoIndexActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行视频录制");
    }

    @OnNeverAskAgain({
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        // Shown when the system will no longer ask, so the user has to grant these permissions
        // outside the app.
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}).setModel(1).show();
    }




    @Override
    public void setUserAlbums(PostFindAlbumsModel.DataBean dataBean) {
        // Replaces the list outright, so any earlier local edits to photoPaths are dropped on
        // every reload.
        photoPaths = dataBean.getPhotoPath();
        videoId = dataBean.getVideoId();
        if (photoPaths == null) photoPaths = new ArrayList<>();
        // Adds the add tile when the list is empty or shorter than 3 with a non-blank last entry:
        // ["a","b"] becomes ["a","b",""], while ["a","b","c"] and ["a",""] stay as they are.
        if (photoPaths.size() == 0 ||(photoPaths.size()<maxPhotoCount&&(photoPaths.get(photoPaths.size() - 1) != null && !photoPaths.get(photoPaths.size() - 1).trim().isEmpty())))
        {
            photoPaths.add("");
        }
        // The cover is loaded only when a cover path is present; otherwise the view keeps its
        // current image.
        if (dataBean.getVideoPicPath() != null && !dataBean.getVideoPicPath().isEmpty()) {
            AppImageLoad.getInstance().asJobType().loadRealSizeImageByRoundCorner(context, dataBean.getVideoPicPath(),
                    ivVedioCover, 0, CacheType.ALL, ImageView.ScaleType.CENTER_CROP);
        }
        coolCommonRecycleviewAdapter.replaceAll(photoPaths);
    }

    @Override
    public void uploadSucess(int index, String imageUrl) {
        showToast("更新生活照成功");
        // Replaces an existing slot or, below maxPhotoCount, pads with blanks up to it: with
        // ["a",""], tag 1 gives ["a",url], which then gains a trailing "" below, while tag 2 gives
        // ["a","",url]; tags of 3 or more leave the list unchanged.
        if (index < photoPaths.size())photoPaths.set(index, imageUrl);
        else if (index<maxPhotoCount) { while (photoPaths.size() < index) photoPaths.add(""); photoPaths.add(imageUrl); }
        if (photoPaths.size() == 0 ||(photoPaths.size()<maxPhotoCount&&(photoPaths.get(photoPaths.size() - 1) != null && !photoPaths.get(photoPaths.size() - 1).trim().isEmpty())))
        {
            photoPaths.add("");
        }
        coolCommonRecycleviewAdapter.replaceAll(photoPaths);


    }

    @Override
    public void uploadImageFail(Object uploadTag,String msg) {
        
    }

    @Override
    public void setImageUrl(Object uploadTag,String imageUrl) {
        // The upload tag is a 0-based slot and is sent as a 1-based string, so tag 0 becomes "1".
        pVideoIndexPresenter.postUploadPhotoPath(imageUrl,(int)uploadTag+1 +"");
    }

}
