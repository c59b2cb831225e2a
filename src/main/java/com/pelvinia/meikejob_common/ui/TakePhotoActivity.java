/*
 * Landscape camera screen that photographs one side of a card, chosen by cardDirection, and
 * returns the compressed image path to the caller. Camera work goes through the CustomCameraHelper
 * singleton. onCreate asks for camera and storage permission through the dispatcher, and a grant
 * leads to openCamera, which calls initCamera to build the preview inside fl_surface. The shutter
 * shows confirm once a shot succeeds, cancel either closes the screen or discards the shot for a
 * retake, and confirm compresses the file and finishes with result code 1 or 2. onPause releases
 * the camera and onResume rebuilds the preview.
 */
package com.pelvinia.meikejob_common.ui;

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

import com.pelvinia.meikejob_common.R;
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

@RuntimePermissions
public class TakePhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "data" bundle in onCreate; it picks the guide image, the output file name and
     * the result code.
     */
    private int cardDirection = 0;//0正面，1反面
    private Context mContext;
    private CameraSurfaceView mPreview;
    private FrameLayout fl_surface;
    private ImageView iv_card_revise;
    private ImageView iv_cancle;
    private ImageView iv_photograph;
    private ImageView iv_comfirm;
    private ProgressDialog pDialog;
    /**
     * Codes passed to setResult: 1 when a front image was confirmed, 2 for a back image, with the
     * path in the "filePath" extra.
     */
    private final int RESULT_FONE_OK = 1;
    private final int RESULT_REVERSE_OK = 2;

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
        // Without a "data" bundle cardDirection stays 0, so the screen defaults to the front side.
        if (getIntent().getBundleExtra("data") != null) {
            cardDirection = getIntent().getBundleExtra("data").getInt("cardDirection", 0);
        }
        //强制为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        StatusBarUtil.setTranslucent(this,0);
        mContext = this;
        initView();
        // Opens the camera at once if both permissions are already held; otherwise the camera
        // starts only after onRequestPermissionsResult reports a grant.
        TakePhotoActivityPermissionsDispatcher.openCameraWithCheck(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        fl_surface = (FrameLayout) findViewById(R.id.fl_surface);
        iv_card_revise = (ImageView) findViewById(R.id.iv_card_revise);
        // Guide overlay for the side being shot: the front image for 0, the back image for any
        // other value.
        iv_card_revise.setImageResource(cardDirection == 0 ? R.mipmap.bg_photograph_front : R.mipmap.bg_photograph_reverse);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        iv_photograph = (ImageView) findViewById(R.id.iv_photograph);
        iv_comfirm = (ImageView) findViewById(R.id.iv_comfirm);
        iv_cancle.setOnClickListener(this);
        iv_photograph.setOnClickListener(this);
        iv_comfirm.setOnClickListener(this);
        iv_cancle.setVisibility(View.VISIBLE);
        iv_photograph.setVisibility(View.VISIBLE);
        // Capture state: confirm stays hidden until a shot succeeds.
        iv_comfirm.setVisibility(View.INVISIBLE);
    }

    private void initCamera() {
        // Builds a preview that saves a quality-100 JPEG under "meike", with the file named by
        // side, and starts the camera; camera errors appear as toasts.
        mPreview = new CameraSurfaceView.Builder(mContext, new ICameraListenner() {
            @Override
            public void error(String msg) {
                ToastUtils.showShortToast(mContext, msg);
            }
        })
                .setTakephotoFouce(true)
                .setJpegQuality(100)
                .setOutPutDirPath("meike")
                .setfileName(cardDirection == 0 ? "card_font.jpeg" : "card_reverse.jpg")
                .startCamera();
        // A view can have only one parent, so the preview is detached from any container before
        // being added, since addView throws otherwise.
        if (mPreview.getParent() != null) {
            ((ViewGroup) mPreview.getParent()).removeAllViews();
        }
        fl_surface.addView(mPreview);
    }

    /**
     * activity暂停时销毁camera
     */
    @Override
    public void onPause() {
        // Releases the camera while the activity is in the background and hides the preview, which
        // marks it to be rebuilt in onResume.
        CustomCameraHelper.getInstance().destroyed();
        if (mPreview != null)
            mPreview.setVisibility(View.INVISIBLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only a preview hidden by onPause is rebuilt; on the first resume it is either still null
        // while permission is pending, or already visible from onCreate.
        if (mPreview != null
                && mPreview.getVisibility() == View.INVISIBLE) {
            initCamera();
            mPreview.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Created on each click and captured by the compression callback, which fills in the
        // "filePath" extra.
        final Intent intent = new Intent();
        if (id == R.id.iv_cancle) {
            iv_photograph.setVisibility(View.VISIBLE);
            iv_comfirm.setVisibility(View.INVISIBLE);
            // With no captured file there is nothing to retake, so cancel closes the screen;
            // otherwise it restarts the preview and removes the last shot.
            if (CustomCameraHelper.getInstance().getResultFile() == null) {
                ActivityManager.getInstance().finishActivity(this);

            } else {
                CustomCameraHelper.getInstance().startmCamera();
                CustomCameraHelper.getInstance().deleteLastFile();
            }
        } else if (id == R.id.iv_photograph) {
            // A successful shot stops the preview and swaps the shutter for confirm, which moves
            // the screen into review state.
            CustomCameraHelper.getInstance().startCamera(new ICameraResultListenner() {
                @Override
                public void error(String msg) {
                    ToastUtils.showShortToast(mContext, msg);
                }

                @Override
                public void sucess() {
                    CustomCameraHelper.getInstance().stopmCamera();
                    iv_comfirm.setVisibility(View.VISIBLE);
                    iv_photograph.setVisibility(View.INVISIBLE);
                    iv_cancle.setVisibility(View.VISIBLE);
                }
            });
        } else if (id == R.id.iv_comfirm) {
            if (CustomCameraHelper.getInstance().getResultFile() == null) {
                ToastUtils.showShortToast(mContext, "请你拍摄后再进行提交");
            } else {
                CustomCameraHelper.getInstance().compressImageFile(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The non-cancelable spinner blocks further taps while compression runs;
                        // both onSuccess and onError dismiss it.
                        pDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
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
                        intent.putExtra("filePath", file.getAbsolutePath());
                        // Any cardDirection other than 0 or 1 sets no result, so the caller gets
                        // the default canceled result with no data.
                        if (cardDirection == 0) {
                            setResult(RESULT_FONE_OK, intent);
                        } else if (cardDirection == 1) {
                            setResult(RESULT_REVERSE_OK, intent);
                        }
                        CustomCameraHelper.getInstance().deleteLastFile();
                        ActivityManager.getInstance().finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Nothing is reset here, so the review state remains and confirm can be
                        // pressed again to retry.
                        ToastUtils.showShortToast(mContext, "图片处理失败，请重试");
                    }
                });
            }
        }

    }

    //打开照相机
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        // Package-private so the dispatcher can call it, which it does only once both permissions
        // are granted.
        initCamera();
    }

    //点击权限提示没允许之后的提示语
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        // Reached when the user denies the permissions but can still be asked again; the camera
        // stays closed.
        ToastUtils.showShortToast(mContext, "您拒绝了该权限，将不能访问相机进行拍照");
    }

    //再次提示框
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        // After a permanent denial the system prompt no longer appears, so this dialog lists both
        // permissions for the user.
        new PermissionDialog(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can route them to openCamera,
        // permissionDenied or neverAskAgain.
        TakePhotoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
