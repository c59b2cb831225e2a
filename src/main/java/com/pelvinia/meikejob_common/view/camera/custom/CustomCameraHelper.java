/*
 * A process-wide singleton that drives the custom camera view. open stores the view and params,
 * and startCamera renders the current view into a JPEG file and records it as the result.
 * startmCamera, stopmCamera and destroyed switch the preview on or off, or drop it. The last saved
 * file outlives destroyed, so callers can still fetch, delete or compress it afterwards. open must
 * run before the other calls, because they read the stored view and params.
 */
package com.pelvinia.meikejob_common.view.camera.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.pelvinia.meikejob_common.picture.lib.tools.ImageCompressor;
import com.pelvinia.meikejob_common.util.luban.OnCompressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 自定义相机的控制（单例）：打开预览、拍照存文件、停止/恢复预览、释放，以及删除和压缩最近一次拍的照片。
 * 设备是替身：照片内容就是预览控件当前的画面。
 */
public class CustomCameraHelper {

    private static final CustomCameraHelper INSTANCE = new CustomCameraHelper();

    private CameraSurfaceView preview;
    private CameraController.CameraParams params;
    private File resultFile;

    public static CustomCameraHelper getInstance() {
        return INSTANCE;
    }

    void open(CameraSurfaceView view, CameraController.CameraParams params) {
        this.preview = view;
        this.params = params;
        // The view and params are stored before this check, so a later startCamera goes through
        // its not-open branch because the preview flag stays false.
        if (params.fileName == null) {
            params.iCameraListenner.error("未设置照片文件名");
            return;
        }
        view.setPreviewing(true);
    }

    /**
     * 拍照：把预览画面存到输出目录，成功后回调 sucess。
     */
    public void startCamera(ICameraResultListenner listenner) {
        if (preview == null || !preview.isPreviewing()) {
            listenner.error("相机未打开");
            return;
        }
        try {
            File base = params.context.getExternalFilesDir(null);
            // The output folder is dirPath under the app's external files root, or under internal
            // files when external storage is unavailable; a null dirPath means the root itself.
            File dir = new File(base != null ? base : params.context.getFilesDir(), params.dirPath == null ? "" : params.dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                listenner.error("无法创建照片目录");
                return;
            }
            // A view that has not been laid out yet reports a size of 0, so 1280x720 is used
            // instead, because createBitmap throws on zero dimensions.
            int width = preview.getWidth() > 0 ? preview.getWidth() : 1280;
            int height = preview.getHeight() > 0 ? preview.getHeight() : 720;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(bitmap));
            File file = new File(dir, params.fileName);
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, params.quality, os);
            }
            // resultFile changes only after the stream has been written and closed without error,
            // so a failed capture keeps the previous result.
            resultFile = file;
            listenner.sucess();
        } catch (Exception e) {
            listenner.error("拍照失败：" + e.getMessage());
        }
    }

    public void startmCamera() {
        if (preview != null) preview.setPreviewing(true);
    }

    public void stopmCamera() {
        if (preview != null) preview.setPreviewing(false);
    }

    /**
     * 释放相机；已拍的照片保留。
     */
    public void destroyed() {
        stopmCamera();
        preview = null;
    }

    public File getResultFile() {
        return resultFile;
    }

    public void deleteLastFile() {
        if (resultFile != null) {
            resultFile.delete();
            resultFile = null;
        }
    }

    /**
     * 总是另存一份压缩图，调用方随后可以用 deleteLastFile 删掉原图。
     */
    public void compressImageFile(OnCompressListener listener) {
        listener.onStart();
        try {
            listener.onSuccess(ImageCompressor.compress(params.context, resultFile, 0, 0, 0));
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
