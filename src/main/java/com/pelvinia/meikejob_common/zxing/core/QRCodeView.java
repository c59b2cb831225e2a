/*
 * Black frame layout holding one full-size ScanBoxView, which stays hidden until showScanRect. The
 * camera calls only set or clear the previewing flag. startSpot copies that flag into the box, so
 * the scan line moves only if startCamera ran first. stopCamera and onDestroy both stop the line
 * and clear the flag.
 */
package com.pelvinia.meikejob_common.zxing.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 扫码控件：相机预览上叠一个扫码框。这里的相机是替身，没有预览帧，所以不会自己扫出结果；
 * 相册图片的识别由 QRCodeDecoder 完成。startSpot/stopSpot 控制扫描线，识别结果经 Delegate 回调。
 */
public abstract class QRCodeView extends FrameLayout {

    private final ScanBoxView scanBoxView;
    /**
     * Set by startCamera and cleared by stopCamera; startSpot is its only reader.
     */
    private boolean previewing;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        // 替身相机不产生预览帧，没有结果可回调
    }

    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        // The line is stopped first, because a startSpot that ran earlier left the box animating
        // on its own.
        stopSpot();
        previewing = false;
    }

    public void showScanRect() {
        scanBoxView.setVisibility(View.VISIBLE);
    }

    public void startSpot() {
        // Before startCamera, this passes false, so the line stays still.
        scanBoxView.setScanning(previewing);
    }

    public void stopSpot() {
        scanBoxView.setScanning(false);
    }

    public void onDestroy() {
        stopCamera();
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
