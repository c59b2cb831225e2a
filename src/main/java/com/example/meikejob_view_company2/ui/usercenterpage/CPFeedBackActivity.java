/*
 * Collects a feedback message, an optional email and at most one photo, and submits them through a
 * SuggestPresenter. Tapping the photo area opens a dialog: the camera path first goes through
 * CPFeedBackActivityPermissionsDispatcher, while the gallery path opens the picture selector
 * directly. Both selectors return with request code 188 to onActivityResult, which uploads the
 * first picked image's compressed file through a PhotoOssPresenter. On success setImageUrl stores
 * the URL in imgUrl and shows it, and the submit button later sends that value. The two presenters
 * are created in registerBus and released in unregisterBus, and the click and result handlers use
 * them.
 */
package com.example.meikejob_view_company2.ui.usercenterpage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.meikejob_view_company2.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.common.suggest.SuggestContact;
import com.pelvinia.meikejob_common.common.suggest.SuggestPresenter;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.util.glide.ImageLoadType;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The generated CPFeedBackActivityPermissionsDispatcher calls the package-private needPermission,
 * onPermissionDenied and onNeverAskAgain methods below.
 */
@RuntimePermissions
@Route(group = "company2", path = "/activity/c2/feedback")
public class CPFeedBackActivity extends NormalStatusBarActivity implements View.OnClickListener, PhotoOssContact.View, SuggestContact.View {

    private DefaultProgressImageView iv_add_photo;
    private AppAlertDialog.Builder mDialog;
    private EditText et_feed_content;
    private EditText et_email;
    /**
     * Stays null until an upload succeeds; submit sends it unchanged, so feedback without a photo
     * carries a null image URL.
     */
    private String imgUrl;
    private SuggestPresenter mSuggestPresenter;//意见反馈
    private PhotoOssPresenter ossPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("意见反馈");
        setLeftContentName("返回",34,R.color.white);
        setLeftTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Finds the views and builds the photo dialog; onClick relies on mDialog and both edit
        // texts being set here.
        initView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    private void initView() {
        iv_add_photo = (DefaultProgressImageView) findViewById(R.id.iv_add_photo);
        et_feed_content = (EditText) findViewById(R.id.et_feed_content);
        et_email = (EditText) findViewById(R.id.et_email);
        findViewById(R.id.iv_add_photo).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        // The dialog's buttons are told apart by the view ids that PhotoDialogUtils exposes, so
        // this listener serves the camera, album and cancel buttons.
        mDialog = PhotoDialogUtils.getInstance(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == PhotoDialogUtils.getPhotoTakeViewId()) {// 拍照
                    // If all three permissions are already held, this opens the camera at once;
                    // otherwise it asks for them, and the camera opens later from
                    // onRequestPermissionsResult.
                    CPFeedBackActivityPermissionsDispatcher.needPermissionWithCheck(CPFeedBackActivity.this);
                    mDialog.dismiss();
                } else if (id == PhotoDialogUtils.getPhotoAlbumViewId()) {// 相册
                    // Single choice with at most one image. It uses the same request code 188 as
                    // the camera, so one branch in onActivityResult handles both sources.
                    PictureSelector.create(CPFeedBackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(PictureTheme.DEFAULT.getTheme())
                            .maxSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(1)
                            .previewImage(true)//预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .enableCrop(false)//关闭裁剪
                            .compress(true)// 是否压缩 true or false
                            .minimumCompressSize(100)// 小于100kb 不压缩
                            .forResult(188);//结果回调onActivityResult code
                    mDialog.dismiss();
                } else if (id == PhotoDialogUtils.getPhotoCancelViewId()) {// 取消
                    mDialog.dismiss();
                }
            }
        }, context);
        
    }

    /**
     * Only the dispatcher calls this, and only once CAMERA, RECORD_AUDIO and
     * WRITE_EXTERNAL_STORAGE are all granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPermission() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(true)
                .enableCrop(false)//关闭裁剪
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于多大不压缩 kb
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a grant from the system dialog would never reach needPermission
        // and the camera would not open.
        CPFeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行视频录制");
    }

    /**
     * Runs when the result is a refusal and the system no longer shows a rationale. It then opens
     * a PermissionDialog for the same three permissions, in a different order.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        //用户勾选了-不再提示
        //弹框提示用户授权
        new PermissionDialog(context,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
                .setModel(1)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    // The upload also needs the image view, because the presenter gets it as the
                    // target to show the picture.
                    if (iv_add_photo != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The break ends the loop after the first entry, so only one image is
                        // uploaded even if several come back; an empty list uploads nothing.
                        for (LocalMedia media : selectList) {
                            // Uses the compressed path because both selectors set compress(true).
                            // Files under 100 KB skip compression, as the minimumCompressSize
                            // comments note.
                            ossPresenter.uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_FEEDBACK_IMG.getOssPath(),
                                    iv_add_photo, ImageLoadType.NORMAL);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void registerBus() {
        mSuggestPresenter = new SuggestPresenter();
        mSuggestPresenter.attachView(this);
        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        if (mSuggestPresenter != null) {
            mSuggestPresenter.detachView();
        }
        if (ossPresenter != null) {
            ossPresenter.detachView();
        }
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add_photo) {
            mDialog.show();
        } else if (id == R.id.bt_submit) {
            // Only the feedback text is required; an empty email and a null imgUrl are still
            // submitted.
            if (EdtUtil.isHaveEdtEmpty(et_feed_content)){
                ToastUtils.showShortToast(context,"请输入您的问题或建议");
            }else {
                mSuggestPresenter.postSaveNewCompanyFeedback(
                        EdtUtil.getEdtText(et_feed_content),
                        EdtUtil.getEdtText(et_email),imgUrl
                );
            }
        }
    }

    @Override
    public void saveSuggest(String baseModel) {
        showToast("您的反馈已提交成功！");
        // Closes this screen only after the presenter reports success; on failure the user stays
        // here with the input kept.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        imgUrl = imageUrl;
        AppImageLoad.getInstance().setDefaultImage(R.mipmap.default_image)
                .loadImageByDefault(context, imgUrl, iv_add_photo, CacheType.ALL);
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        showToast(msg);
    }
}
