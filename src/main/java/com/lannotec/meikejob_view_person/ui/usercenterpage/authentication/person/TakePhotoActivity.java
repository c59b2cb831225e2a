/*
 * Shows a landscape camera screen that photographs one side of a card and returns the compressed
 * image path to the caller. onCreate reads which side to shoot and sets up the views. It then asks
 * for camera and storage permission, and only after that builds the preview. The shutter, retake
 * and confirm buttons all work through the shared CustomCameraHelper singleton, which holds the
 * captured file between clicks. onPause releases the camera and hides the preview, and onResume
 * rebuilds it only when it finds it hidden.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.authentication.person;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannotec.meikejob_view_person.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseActivity;
import com.pelvinia.meikejob_common.util.StatusBarUtil;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.luban.OnCompressListener;
import com.pelvinia.meikejob_common.view.camera.custom.CameraSurfaceView;
import com.pelvinia.meikejob_common.view.camera.custom.CustomCameraHelper;
import com.pelvinia.meikejob_common.view.camera.custom.ICameraListenner;
import com.pelvinia.meikejob_common.view.camera.custom.ICameraResultListenner;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation lets the permission dispatcher call the annotated methods below by name, so their
 * names and signatures must stay as they are.
 */
@RuntimePermissions
public class TakePhotoActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private CameraSurfaceView mPreview;
    private ImageView iv_cancle, iv_photograph, iv_comfirm;
    private ImageView iv_card_revise;
    private FrameLayout fl_surface;
    /**
     * 0 picks the front overlay, the front file name and RESULT_FONE_OK. 1 picks the reverse set.
     * Any other non-zero value shows the reverse image but sets no result.
     */
    private int cardDirection = 0;

    /**
     * These result codes tell the calling screen which side the returned filePath belongs to.
     */
    private final int RESULT_FONE_OK = 0x01;
    private final int RESULT_REVERSE_OK = 0x02;

    private ProgressDialog pDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_photo_cut;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentVisible(false);
        ActivityManager.getInstance().addActivity(this);
        // With no "data" bundle, cardDirection stays 0 and the front side is shot.
        if (getIntent().getBundleExtra("data") != null) {
            cardDirection=getIntent().getBundleExtra("data").getInt("cardDirection",0);
        }
        //实现横屏切换
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏显示
        //沉浸式导航栏
        StatusBarUtil.setTranslucent(TakePhotoActivity.this, 0);
        mContext = TakePhotoActivity.this;
        initView();
        // The camera is opened through the dispatcher. If permission is already held, openCamera
        // runs at once; otherwise it waits for the permission result.
        TakePhotoActivityPermissionsDispatcher.openCameraWithCheck(this);
    }

    /**
     * 界面布局初始化
     */
    private void initView() {
        fl_surface = (FrameLayout) findViewById(R.id.fl_surface);
        iv_card_revise = (ImageView) findViewById(R.id.iv_card_revise);
        // Picks the guide overlay from cardDirection, so the overlay matches the side being shot.
        iv_card_revise.setImageResource(cardDirection == 0? R.mipmap.bg_photograph_front : R.mipmap.bg_photograph_reverse);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        iv_photograph = (ImageView) findViewById(R.id.iv_photograph);
        iv_comfirm = (ImageView) findViewById(R.id.iv_comfirm);
        iv_cancle.setOnClickListener(this);
        iv_photograph.setOnClickListener(this);
        iv_comfirm.setOnClickListener(this);
        iv_cancle.setVisibility(View.VISIBLE);
        iv_photograph.setVisibility(View.VISIBLE);
        // Confirm stays hidden until a shot succeeds, so the first screen offers only cancel and
        // shutter.
        iv_comfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化摄像头
     */
    private void initCamera() {
        // The camera errors reported here show as a toast and do not close the screen.
        mPreview = new CameraSurfaceView.Builder(mContext, new ICameraListenner() {
            @Override
            public void error(String str) {
                ToastUtils.showShortToast(mContext, str);
            }
        }).setTakephotoFouce(true)
                .setJpegQuality(100)
                .setOutPutDirPath("meike").setfileName(cardDirection == 0 ? "card_font.jpeg" : "card_reverse.jpg").startCamera();
        // Android throws if a view that already has a parent is added again. When initCamera runs
        // a second time from onResume, the preview is first detached from its old container.
        if (null != mPreview.getParent()) {
            ((ViewGroup) mPreview.getParent()).removeAllViews();
        }
        fl_surface.addView(mPreview);
    }

    @Override
    public void onPause() {
        // Releasing the camera here frees it while the screen is in the background. Hiding the
        // preview marks for onResume that it must be rebuilt.
        CustomCameraHelper.getInstance().destroyed();
        if (mPreview != null) {
            mPreview.setVisibility(View.INVISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // mPreview is null until permission is granted, and it is still VISIBLE on the first
        // resume after onCreate. So the camera is rebuilt only after an onPause has hidden it.
        if (mPreview != null && mPreview.getVisibility() == View.INVISIBLE) {
            initCamera();
            mPreview.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The intent is built on every click but is only filled and used by the confirm path's
        // onSuccess.
        Intent intent = new Intent();
        if (viewId == R.id.iv_cancle) {
            iv_photograph.setVisibility(View.VISIBLE);
            iv_comfirm.setVisibility(View.INVISIBLE);
            // No captured file means nothing was taken, so cancel closes the screen. Otherwise it
            // works as retake: it restarts the preview and deletes the last shot.
            if (CustomCameraHelper.getInstance().getResultFile() == null) {
                ActivityManager.getInstance().finishActivity(this);
            } else {
                CustomCameraHelper.getInstance().startmCamera();
                CustomCameraHelper.getInstance().deleteLastFile();
            }
        } else if (viewId == R.id.iv_photograph) {
            CustomCameraHelper.getInstance().startCamera(new ICameraResultListenner() {
                @Override
                public void error(String error) {
                    ToastUtils.showShortToast(mContext, error);
                }

                @Override
                public void sucess() {
                    // Stopping the preview freezes the captured frame on screen; then confirm
                    // replaces the shutter.
                    CustomCameraHelper.getInstance().stopmCamera();
                    iv_comfirm.setVisibility(View.VISIBLE);
                    iv_photograph.setVisibility(View.INVISIBLE);
                    iv_cancle.setVisibility(View.VISIBLE);
                }
            });
        } else if (viewId == R.id.iv_comfirm) {
            // Without a captured file, confirm only shows a toast and leaves the screen as it is.
            if (CustomCameraHelper.getInstance().getResultFile() == null) {
                ToastUtils.showShortToast(mContext, "请你拍摄后再进行提交");
            } else {
               CustomCameraHelper.getInstance().compressImageFile(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // A new non-cancelable dialog is made on each compression start, so the
                        // user cannot act until onSuccess or onError dismisses it.
                        pDialog = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_LIGHT);
                        pDialog.setCancelable(false);
                        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pDialog.setMessage("请稍后...");
                        pDialog.show();
                    }


                    @Override
                    public void onSuccess(File file) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // The caller gets the absolute path of the file passed to onSuccess,
                        // stored under the "filePath" key.
                        intent.putExtra("filePath", file.getAbsolutePath());
                        if (cardDirection == 0) {
                            TakePhotoActivity.this.setResult(RESULT_FONE_OK, intent);
                        } else if (cardDirection == 1) {
                            TakePhotoActivity.this.setResult(RESULT_REVERSE_OK, intent);
                        }
                        // The last shot is deleted through the helper before the screen closes;
                        // only the path returned to the caller is kept.
                        CustomCameraHelper.getInstance().deleteLastFile();
                        ActivityManager.getInstance().finishActivity();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and the screen stays open, so the user
                        // can confirm again or retake.
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        ToastUtils.showShortToast(mContext, "图片处理失败，请重试");
                    }
                });
            }
        }
    }
    /**
     * Both permissions are needed: camera for the preview and storage for writing the photo.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        initCamera();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        // Denying leaves mPreview null, so the screen stays open with no preview.
        ToastUtils.showShortToast(mContext, "您拒绝了该权限，将不能访问相机进行拍照");
    }


    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // Shown when the system will no longer prompt, so the dialog lists the same two
        // permissions.
        new PermissionDialog(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can route it to openCamera, neverAskAgain or
        // permissionDenied.
        TakePhotoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
