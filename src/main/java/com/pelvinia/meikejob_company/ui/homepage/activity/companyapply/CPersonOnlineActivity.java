/*
 * Runs the personal identity certification screen: it shows any existing certification, collects a
 * name, a mobile number, an ID number and two ID card photos, and submits them. initView asks
 * CompanyIdentityPresenter for the stored certification, and showCertification fills and may lock
 * the form. Tapping a card row records the side in mType and opens a photo dialog. The camera or
 * gallery result comes back with request code 188 and is uploaded through ossPresenter tagged with
 * that side, and setImageUrl then stores the URL and sets the side's flag. While the screen is
 * resumed, a one-second timer repaints the submit button from checkParams, and submit validates
 * the input before calling CPOnliePresenter.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.oss.DefaultProgressImageView;
import com.pelvinia.meikejob_common.common.oss.OssPathType;
import com.pelvinia.meikejob_common.common.oss.PhotoOssContact;
import com.pelvinia.meikejob_common.common.oss.PhotoOssPresenter;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.CertificationModel;
import com.pelvinia.meikejob_common.picture.lib.PictureSelector;
import com.pelvinia.meikejob_common.picture.lib.config.PictureMimeType;
import com.pelvinia.meikejob_common.picture.lib.config.PictureTheme;
import com.pelvinia.meikejob_common.picture.lib.entity.LocalMedia;
import com.pelvinia.meikejob_common.util.EdtUtil;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.PhotoDialogUtils;
import com.pelvinia.meikejob_common.util.RegexUtils;
import com.pelvinia.meikejob_common.util.ToastUtils;
import com.pelvinia.meikejob_common.util.glide.AppImageLoad;
import com.pelvinia.meikejob_common.util.glide.CacheType;
import com.pelvinia.meikejob_common.view.camera.app.CameraPhotoHelper;
import com.pelvinia.meikejob_common.view.dialog.AppAlertDialog;
import com.pelvinia.meikejob_common.view.dialog.chid.PermissionDialog;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common.CompanyIdentityPresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.common.ICompanyIdentityView;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.cponline.CPOnliePresenter;
import com.pelvinia.meikejob_company.ui.homepage.activity.companyapply.imp.cponline.ICPOnlineView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * @Title: CPersonOnlineActivity
 * @Package com.pelvinia.meikejob_company.ui.homepage.activity.companyapply
 * @Description: 个人认证页
 */
@RuntimePermissions
public class CPersonOnlineActivity extends NormalStatusBarActivity implements View.OnClickListener, ICompanyIdentityView, ICPOnlineView, PhotoOssContact.View {

    private RelativeLayout rlCardA, rlCardB;
    private EditText etManageName, concatMobile, etCardNum;
    private DefaultProgressImageView ivCardA, ivCardB;
    private TextView btSubmit;
    private CompanyIdentityPresenter mCompanyIdentityPresenter;
    private CPOnliePresenter mCPOnliePresenter;
    /**
     * The timer and its task are rebuilt in every onResume and cancelled in onPause, so they only
     * tick while the screen is in the foreground.
     */
    private TimerTask task;
    private Timer timer;
    private CameraPhotoHelper cameraPhotoHelper;
    /**
     * Photo source dialog whose take, album and cancel views report their clicks to onClick here,
     * which tells them apart by the ids from PhotoDialogUtils.
     */
    private AppAlertDialog.Builder mDialog;
    private PhotoOssPresenter ossPresenter;
    /**
     * 身份证正面地址
     */
    private String mCallUrlA = null;
    /**
     * 身份证反面地址
     */
    private String mCallUrlB = null;
    /**
     * 1 身份证正面 2 身份证反面
     */
    private int mType = 0;
    /**
     * 是否上传正面成功
     */
    private boolean isCardAUp = false;
    /**
     * 是否上传反面成功
     */
    private boolean isCardBUp = false;

    @Override
    protected int getContentViewId() {
        return com.pelvinia.meikejob_company.R.layout.activity_cperson_online;
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    /**
     * ossPresenter is created here, not in initView, and unregisterBus detaches it without a null
     * check, so this must have run before unregisterBus.
     */
    @Override
    protected void registerBus() {

        ossPresenter = new PhotoOssPresenter();
        ossPresenter.attachView(this);

    }

    /**
     * The two certification presenters are created in initView, so they are null-checked before
     * being detached.
     */
    @Override
    protected void unregisterBus() {
        if (mCompanyIdentityPresenter != null) {
            mCompanyIdentityPresenter.detachView();
        }
        if (mCPOnliePresenter != null) {
            mCPOnliePresenter.detachView();
        }
        ossPresenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("个人认证");
        setTitleContentVisible(true);
        // The camera helper is configured before initView runs.
        cameraPhotoHelper = new CameraPhotoHelper(this)
                .setCropSize(404, 206);
        initView();
    }

    private void initView() {
        etManageName = (EditText) findViewById(com.pelvinia.meikejob_company.R.id.et_manage_name);
        concatMobile = (EditText) findViewById(com.pelvinia.meikejob_company.R.id.concat_mobile);
        etCardNum = (EditText) findViewById(com.pelvinia.meikejob_company.R.id.et_card_num);
        ivCardA = (DefaultProgressImageView) findViewById(com.pelvinia.meikejob_company.R.id.tv_card_a);
        ivCardB = (DefaultProgressImageView) findViewById(com.pelvinia.meikejob_company.R.id.tv_card_b);
        rlCardA = (RelativeLayout) findViewById(com.pelvinia.meikejob_company.R.id.rl_card_a);
        rlCardB = (RelativeLayout) findViewById(com.pelvinia.meikejob_company.R.id.rl_card_b);
        btSubmit = (TextView) findViewById(com.pelvinia.meikejob_company.R.id.bt_submit);
        rlCardA.setOnClickListener(this);
        rlCardB.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        mDialog = PhotoDialogUtils.getInstance(CPersonOnlineActivity.this, context);
        mCompanyIdentityPresenter = new CompanyIdentityPresenter();
        mCompanyIdentityPresenter.attachView(this);
        // The reply arrives in showCertification, which may lock the form and prefill it.
        mCompanyIdentityPresenter.findCertification(2);
        // CPOnliePresenter gets the activity both through its constructor and through attachView.
        mCPOnliePresenter = new CPOnliePresenter(this);
        mCPOnliePresenter.attachView(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is needed on each resume because onPause cancels the old one, and a
        // cancelled java.util.Timer cannot schedule again.
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so it only posts message 1 and leaves
                // view changes to mHandler on the main thread.
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        if (timer != null && task != null) {
            // The first tick comes 1000 ms after resume, and later ticks follow every 1000 ms.
            timer.schedule(task, 1000, 1000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.pelvinia.meikejob_company.R.id.rl_card_a) {
            // mType tells the later onActivityResult and upload which card side the chosen photo
            // belongs to; 1 means the front and 2 means the back.
            mType = 1;
            mDialog.show();
        } else if (viewId == com.pelvinia.meikejob_company.R.id.rl_card_b) {
            mType = 2;
            mDialog.show();
        } else if (viewId == com.pelvinia.meikejob_company.R.id.bt_submit) {
            // Submission needs canClick and complete params. After that, the mobile number is
            // checked before the ID number, so only the first failing check shows its toast.
            if (canClick() && checkParams()) {
                if (!RegexUtils.isMobileSimple(concatMobile.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, getString(com.pelvinia.meikejob_company.R.string.mobile_error));
                } else if (!RegexUtils.isIDCard18(etCardNum.getText().toString().trim())) {
                    ToastUtils.showShortToast(context, getString(com.pelvinia.meikejob_company.R.string.error_cardnum));
                } else {
                    // The two URLs are the ones recorded by setImageUrl for each side.
                    mCPOnliePresenter.addPersonalCertification(
                            EdtUtil.getEdtText(etManageName),
                            EdtUtil.getEdtText(concatMobile),
                            EdtUtil.getEdtText(etCardNum),
                            mCallUrlA, mCallUrlB);
                }
            }
        } else if (viewId == PhotoDialogUtils.getPhotoTakeViewId()) {
            // 打开相机
            CPersonOnlineActivityPermissionsDispatcher.openCameraWithCheck(this);
            mDialog.dismiss();
        } else if (viewId == PhotoDialogUtils.getPhotoAlbumViewId()) {
            // 打开相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(PictureTheme.DEFAULT.getTheme())
                    .maxSelectNum(1)//最大图片选择数量 int
                    .imageSpanCount(4)
                    .selectionMode(1)//单选
                    .previewImage(false)//是否可预览图片 true or false
                    .isCamera(false)//是否显示拍照按钮 true or false
                    .compress(true)//是否压缩 true or false
                    .minimumCompressSize(100)//小于100kb的图片不压缩
                    .forResult(188);
            mDialog.dismiss();
        } else if (viewId == PhotoDialogUtils.getPhotoCancelViewId()) {
            mDialog.dismiss();
        }
    }

    /**
     *  打开照相机
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        // Called only through the permission dispatcher once CAMERA and WRITE_EXTERNAL_STORAGE are
        // granted. It returns its photo with request code 188 like the gallery does.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(PictureTheme.DEFAULT.getTheme())
                .previewImage(false)//是否可预览图片 true or false
                .compress(true)//是否压缩 true or false
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(188);
    }


    /**
     * Reached when the user denies the permissions but the system would still show the request
     * again.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionDenied() {
        showToast("您拒绝了该权限，将不能访问相机进行拍照");
    }

    /**
     * Reached when the permissions are denied and no rationale would be shown, so it opens a
     * PermissionDialog for the same two permissions.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgain() {
        new PermissionDialog(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).setModel(1).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the result to openCamera, neverAskAgain or permissionDenied.
        CPersonOnlineActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so neither flag nor URL changes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The loop breaks after the first item, so only one photo is uploaded even if
                    // the list held more. If mType is still 0, nothing is uploaded.
                    for (LocalMedia media : mSelectList) {
                        if (mType == 1) {
                            // The compressed path is used because both the camera and the gallery
                            // were started with compress(true). The upload tag is the current
                            // mType, which setImageUrl and uploadImageFail receive back.
                            ossPresenter.setUploadTag(mType).uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_IDCARD_FACE.getOssPath(), ivCardA);
                        } else if (mType == 2) {
                            ossPresenter.setUploadTag(mType).uploadPhoto(media.getCompressPath(), OssPathType.COMPANY_IDCARD_BADGE.getOssPath(), ivCardB);
                        }
                        break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void failUp(String msg) {
        // Cancelling the task stops the once-a-second button repaint for the rest of this resume.
        task.cancel();
        showToast(msg);
    }

    @Override
    public void showCompanyIdentity(BaseModel baseModel) {
        // The repaint task stops, the server message is shown, and ActivityManager closes this
        // screen.
        task.cancel();
        showToast(baseModel.getMsg());
        ActivityManager.getInstance().finishActivity(CPersonOnlineActivity.class);
        LogUtils.e("TTT", baseModel.getMsg());
    }

    @Override
    public void fail(String msg) {
        // Restores the submit button text and re-enables every input and both card rows.
        btSubmit.setText("提交");
        btSubmit.setEnabled(true);
        etManageName.setEnabled(true);
        concatMobile.setEnabled(true);
        etCardNum.setEnabled(true);
        rlCardA.setEnabled(true);
        rlCardB.setEnabled(true);
    }

    /**
     * 检查参数
     *
     * @return 参数是否完整
     */
    private boolean checkParams() {
        // All three text fields must be non-blank after trimming, and both card sides must be
        // flagged as uploaded. For example, a name of "  " trims to empty and makes the result
        // false.
        return !etManageName.getText().toString().trim().isEmpty()
                && !concatMobile.getText().toString().trim().isEmpty()
                && !etCardNum.getText().toString().trim().isEmpty()
                && isCardAUp && isCardBUp;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so handleMessage may change views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //判断按钮的背景
                    if (checkParams()) {
                        // Blue means every parameter is present and grey means something is
                        // missing. The click still rechecks checkParams.
                        btSubmit.setBackgroundResource(R.drawable.selector_circle_blue_gradient_px100);
                    } else {
                        btSubmit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                    }
                    break;
            }
        }
    };

    @Override
    public void showCertification(CertificationModel certificationModel) {
        if (certificationModel != null) {
            CertificationModel.CertificationInfoBean certificationInfo = certificationModel.getCertificationInfo();
            if (certificationInfo != null) {
                // Status 1 means approved and status 2 means under review, and both lock the form.
                // Any other status leaves it editable.
                boolean isEnabled = (certificationInfo.getIsCertification() == 1 || certificationInfo.getIsCertification() == 2) ? false : true;
                // The card flags copy isEnabled. With status 2, both flags are false, so
                // checkParams fails and the timer keeps the button grey. With any other status,
                // both sides count as uploaded without a new upload.
                isCardAUp = isEnabled;
                isCardBUp = isEnabled;
                if (certificationInfo.getIsCertification() == 1) {
                    btSubmit.setText("已认证通过");
                    btSubmit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                } else if (certificationInfo.getIsCertification() == 2) {
                    btSubmit.setText("正在审核中...");
                    btSubmit.setBackgroundResource(R.drawable.circle_grey_gradient_px100);
                } else {
                    btSubmit.setText("提交");
                }
                btSubmit.setEnabled(isEnabled);
                etManageName.setText(certificationInfo.getConcatUser());
                etManageName.setEnabled(isEnabled);
                concatMobile.setText(certificationInfo.getConcatPhoneNumber());
                concatMobile.setEnabled(isEnabled);
                etCardNum.setText(certificationInfo.getConcatId());
                etCardNum.setEnabled(isEnabled);
                // A card row's enabled state changes only when the server returned an image for
                // that side; otherwise the row keeps its current state.
                if (certificationInfo.getIdPositive() != null) {
                    rlCardA.setEnabled(isEnabled);
                    // The image is loaded without caching, and the local front-side icon is shown
                    // if loading fails.
                    AppImageLoad.getInstance().setUnLoadSuccessImage(com.pelvinia.meikejob_company.R.mipmap.com_icon_idcard_positive)
                            .loadImageByDefault(context, certificationInfo.getIdPositive(), ivCardA, CacheType.NONE);
                }
                if (certificationInfo.getIdOpposite() != null) {
                    rlCardB.setEnabled(isEnabled);
                    AppImageLoad.getInstance().setUnLoadSuccessImage(com.pelvinia.meikejob_company.R.mipmap.com_icon_idcard_reverse)
                            .loadImageByDefault(context, certificationInfo.getIdOpposite(), ivCardB, CacheType.NONE);
                }
            }
        }
    }

    @Override
    public void setImageUrl(Object uploadTag, String imageUrl) {
        // The side is the mType its upload was tagged with, so opening the other row's dialog
        // before an upload returns does not move the URL.
        if ((int) uploadTag == 1) {//身份证身份正面
            // Setting the flag lets the next timer tick turn the button blue once the text fields
            // are also filled.
            mCallUrlA = imageUrl;
            isCardAUp = true;
        } else if ((int) uploadTag == 2) {//身份证身份反面
            mCallUrlB = imageUrl;
            isCardBUp = true;
        }
    }

    @Override
    public void uploadImageFail(Object uploadTag, String msg) {
        // The flags and URLs are left as they were, so an earlier successful upload of that side
        // still counts.
        showToast(msg);
    }
}
