/*
 * Runs a QR scan screen: the camera view reports live scan results, and an image picked from the
 * gallery is decoded from its file path through an async presenter. Both paths keep only results
 * that ProtocolUtils accepts, extract the valid code and pass it to the scanner presenter for
 * checking. The presenter answers through the View callbacks, and each answer clears the
 * recognising state, then either opens the enroll page with a record id or shows one dialog. Live
 * spotting is paused while a code is being checked; dialog buttons, decode failures or the next
 * onStart resume it. Both presenters are attached in registerBus and detached in unregisterBus.
 */
package com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.contact.ScannerQRContact;
import com.lannotec.meikejob_view_person.ui.messagepage.scannerqrcode.presenter.ScannerQRPresenter;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.WorkEnrollActivity;
import com.pelvinia.meikejob_common.base.ActivityManager;
import com.pelvinia.meikejob_common.base.BaseFragment;
import com.pelvinia.meikejob_common.base.NormalStatusBarActivity;
import com.pelvinia.meikejob_common.common.async.AsyncContact;
import com.pelvinia.meikejob_common.common.async.AsyncPresenter;
import com.pelvinia.meikejob_common.common.async.IAsyncTask;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.util.ClipboardUtils;
import com.pelvinia.meikejob_common.util.EmptyUtils;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.ProtocolUtils;
import com.pelvinia.meikejob_common.view.camera.app.CameraPhotoHelper;
import com.pelvinia.meikejob_common.view.dialog.chid.CommonDialog;
import com.pelvinia.meikejob_common.zxing.QRCodeDecoder;
import com.pelvinia.meikejob_common.zxing.ZXingView;
import com.pelvinia.meikejob_common.zxing.core.QRCodeView;
import com.pelvinia.meikejob_common.zxing.helper.UriUtil;

/**
 * 自定义扫码界面
 */

public class ScannerQRCodeActivity extends NormalStatusBarActivity implements QRCodeView.Delegate, View.OnClickListener, AsyncContact.View<String>, ScannerQRContact.View {
    /**
     * Declared as QRCodeView but set to the ZXingView from the layout; it sends scan results to
     * this activity, which is its delegate.
     */
    private QRCodeView mQRCodeView;
    /**
     * Opens the gallery; the picked image comes back through onActivityResult with
     * REQUEST_GALLERY.
     */
    private CameraPhotoHelper cameraPhotoHelper;
    /**
     * Decodes a picked image; it is created in registerBus, so it is null until that method has
     * run.
     */
    private AsyncPresenter<String> asyncPresenter;
    /**
     * Checks an extracted code and answers through the ScannerQRContact.View callbacks below.
     */
    private ScannerQRPresenter scannerQRPresenter;
    /**
     * The one dialog kept on screen: each dialog method destroys the dialog held here before
     * replacing it, and the button listeners read this field when they are clicked.
     */
    private CommonDialog commonDialog;
    /**
     * Kept in a field so the async task built in onActivityResult decodes the path of the latest
     * pick.
     */
    private String imgPath;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        mQRCodeView = (ZXingView) findViewById(R.id.zv_scan);
        // The delegate is set here, before onStart starts the camera, so the first detection
        // already reaches this activity.
        mQRCodeView.setDelegate(this);
        cameraPhotoHelper = new CameraPhotoHelper(this);
    }

    private void initTitleBar() {
        setTitleName("扫一扫"); //设置title 名称
        setRightContentName("相册", 34, R.color.white);
        setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().finishActivity();
            }
        });
        // Tapping the right title text opens the gallery; the chosen image comes back in
        // onActivityResult.
        setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhotoHelper.gallery();
            }
        });
    }

    //开始启动相机预览
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, so scanning restarts after the enroll
        // page or the invite record page is closed.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    //停止相机预览
    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, so it is not held while the screen is hidden.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * 获取图片地址
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan box is redrawn for every returning result, before the request check below.
        mQRCodeView.showScanRect();
        // Only a gallery pick with returned data is decoded; any other result or a cancelled pick
        // just redraws the scan box.
        if (requestCode == CameraPhotoHelper.REQUEST_GALLERY && data != null) {
            imgPath = UriUtil.getPath(data.getData());
            LogUtils.d("二维码地址", imgPath);
            // Spotting is paused and the box shows its recognising state while the picked image is
            // decoded, so live detection does not run alongside the decode.
            mQRCodeView.stopSpot();
            mQRCodeView.getScanBoxView().setRecognitionState(true);
            // The decoded text, or a failure or timeout, comes back through asyncSucess, asynFail
            // or asynTimeOut below.
            asyncPresenter.startAsyncTask(
                    new IAsyncTask<String>() {
                        @Override
                        public String task() {
                            return QRCodeDecoder.syncDecodeQRCode(imgPath);
                        }
                    }
                    , 3);
        }
    }

    @Override
    protected void registerBus() {
        // 获取图片二维码解析
        asyncPresenter = new AsyncPresenter<>();
        asyncPresenter.attachView(this);
        // 扫描二维码逻辑
        scannerQRPresenter = new ScannerQRPresenter();
        scannerQRPresenter.attachView(this);
    }

    @Override
    protected void unregisterBus() {
        // The null checks let unregistering run even when registerBus has not created the
        // presenters.
        if (asyncPresenter != null)
            asyncPresenter.detachView();
        if (scannerQRPresenter != null)
            scannerQRPresenter.detachView();
    }

    @Override
    protected BaseFragment getFistFragment() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    // 震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Buzzes for 200 ms to confirm a live scan that passed the protocol check.
        vibrator.vibrate(200);
    }

    //扫描成功
    @Override
    public void onScanQRCodeSuccess(String result) {

        // Results that fail the protocol check are ignored here: no vibration, no dialog, and
        // spotting is not paused.
        if (ProtocolUtils.isProtocolData(result)) { //判断扫码结果是否符合协议
            vibrate();
            mQRCodeView.stopSpot();
            mQRCodeView.getScanBoxView().setRecognitionState(true); //设置扫描框为识别中状态
            scannerQRPresenter.getCheckERCode(ProtocolUtils.getValidCode(result)); //处理扫码结果，获取有效的数据
        }
    }

    //打开相机出错
    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged; no message is shown to the user.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void asyncSucess(String result) {
        // An empty decode or text outside the protocol gets the same dialog as a failed decode;
        // otherwise the code goes through the same check as a live scan.
        if (EmptyUtils.isEmpty(result) || !ProtocolUtils.isProtocolData(result)) {
            asynFail();
            return;
        }
        scannerQRPresenter.getCheckERCode(ProtocolUtils.getValidCode(result));
    }

    @Override
    public void asynFail() {
        // Scanning resumes before the dialog is shown, so the dialog only informs the user.
        mQRCodeView.startSpot();
        mQRCodeView.getScanBoxView().setRecognitionState(false);
        if (commonDialog != null) commonDialog.destory();
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("照片中未识别到二维码")
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        //点击确认后，清除剪切板的数据
                        ClipboardUtils.clearClip();
                        commonDialog.destory();
                    }
                })
                .setSingleText("确认")
                .setCanCancle(false);
        commonDialog.show();
    }

    @Override
    public void asynTimeOut() {
        // Same steps as asynFail, except the confirm button also calls startSpot again.
        mQRCodeView.startSpot();
        mQRCodeView.getScanBoxView().setRecognitionState(false);
        if (commonDialog != null) commonDialog.destory();
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("照片中未识别到二维码")
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        //点击确认后，清除剪切板的数据
                        ClipboardUtils.clearClip();
                        commonDialog.destory();
                        mQRCodeView.startSpot();
                    }
                })
                .setSingleText("确认")
                .setCanCancle(false);
        commonDialog.show();
    }

    @Override
    public void setScnnerCodeResultMsg(int recordId) {
        //跳报名前确认界面
        Bundle bundle = new Bundle();
        // The record id is passed to WorkEnrollActivity under the key "recordId". Spotting is not
        // restarted here; onStart restarts it when the user comes back.
        bundle.putInt("recordId", recordId);
        goToActivity(WorkEnrollActivity.class, bundle);
        mQRCodeView.getScanBoxView().setRecognitionState(false);
    }

    @Override
    public void toastError(String msg) {
        super.toastError(msg);
    }

    //扫码成功，已有一份工作邀请等待确认
    @Override
    public void haveUnConfirmedInvite() {
        // In this method and in alreadyInvited, Cancel resumes spotting and the other button opens
        // the invite record page with true. The scan box leaves its recognising state either way.
        if (commonDialog != null) commonDialog.destory();
        mQRCodeView.getScanBoxView().setRecognitionState(false);
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("你已有一份工作邀请等待确认")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void clickRight() {
                        commonDialog.destory();
                        RouterManager.goInviteRecordPage(true);
                    }
                })
                .setDoubleButtonText("取消 ", "立即查看")
                .setCanCancle(false);
        commonDialog.show();
    }

    //扫码成功  该工作已经接受过
    @Override
    public void alreadyWorkOnTheStore() {
        // In this method and in workTimeConflict, the single button opens the invite record page
        // with false. Spotting is not resumed here; the next onStart resumes it.
        if (commonDialog != null) commonDialog.destory();
        mQRCodeView.getScanBoxView().setRecognitionState(false);
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("你已接受过这份工作")
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        commonDialog.destory();
                        RouterManager.goInviteRecordPage(false);
                    }
                })
                .setSingleText("我知道啦")
                .setCanCancle(false);
        commonDialog.show();
    }

    // 当前邀请在等待确认
    @Override
    public void alreadyInvited() {
        if (commonDialog != null) commonDialog.destory();
        mQRCodeView.getScanBoxView().setRecognitionState(false);
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("这份工作邀请正在等待确认")
                .setButtonModel(CommonDialog.DIALOG_DOUBLE_MODE, new CommonDialog.IDoubleButtonClickListener() {
                    @Override
                    public void clickLeft() {
                        commonDialog.destory();
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void clickRight() {
                        commonDialog.destory();
                        RouterManager.goInviteRecordPage(true);
                    }
                })
                .setDoubleButtonText("取消 ", "立即查看")
                .setCanCancle(false);
        commonDialog.show();
    }

    //时间有冲突
    @Override
    public void workTimeConflict() {
        if (commonDialog != null) commonDialog.destory();
        mQRCodeView.getScanBoxView().setRecognitionState(false);
        commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                .setDialogContent("你已接受了另一份工作 ，时间不可重叠")
                .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                    @Override
                    public void clickcenter() {
                        commonDialog.destory();
                        RouterManager.goInviteRecordPage(false);
                    }
                })
                .setSingleText("我知道啦")
                .setCanCancle(false);
        commonDialog.show();
    }

    @Override
    public void scannerOtherError(String msg) {
        // With an empty message nothing is shown, and the scan box stays in its recognising state
        // with spotting paused.
        if (!EmptyUtils.isEmpty(msg)) {
            if (commonDialog != null) commonDialog.destory();
            mQRCodeView.getScanBoxView().setRecognitionState(false);
            commonDialog = new CommonDialog(getContext()).getDialogBuilder()
                    .setDialogContent(msg)
                    .setButtonModel(CommonDialog.DIALOG_SINGLE_MODE, new CommonDialog.ISingleButtonClickListener() {
                        @Override
                        public void clickcenter() {
                            commonDialog.destory();
                            // Closing the dialog resumes spotting so the user can scan again.
                            mQRCodeView.startSpot();
                        }
                    })
                    .setSingleText("我知道啦")
                    .setCanCancle(false);
            commonDialog.show();
        }
    }
}
