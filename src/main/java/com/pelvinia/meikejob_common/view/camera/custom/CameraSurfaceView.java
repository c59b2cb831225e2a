/*
 * A plain View that acts as the custom camera's preview: it paints a dark solid background and,
 * while previewing, a centered gray label. The nested Builder fills a
 * CameraController.CameraParams. startCamera then creates the view and passes it with those params
 * to the CustomCameraHelper singleton. That helper switches the previewing flag and later renders
 * this view into the JPEG it saves.
 */
package com.pelvinia.meikejob_common.view.camera.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 自定义相机的预览控件。这里没有真实的相机设备：预览是一块纯色画面，拍照时把当前画面存成 JPEG，
 * 由 CustomCameraHelper 完成。用 Builder 设好输出目录、文件名和质量后 startCamera 得到已开始预览的控件。
 */
public class CameraSurfaceView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean previewing;

    CameraSurfaceView(Context context) {
        super(context);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 14 times scaledDensity, so it follows the user's font-size setting like sp
        // units; for example, a scaledDensity of 3 gives 42 px.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    boolean isPreviewing() {
        return previewing;
    }

    /**
     * Invalidating on every change makes the label appear or disappear at once; CustomCameraHelper
     * also checks this flag before it saves a photo.
     */
    void setPreviewing(boolean previewing) {
        this.previewing = previewing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#222222"));
        if (previewing) {
            canvas.drawText("相机预览", getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }

    public static class Builder {

        private final CameraController.CameraParams params;

        public Builder(Context context, ICameraListenner listenner) {
            params = new CameraController.CameraParams(context, listenner);
        }

        public Builder setTakephotoFouce(boolean takephotoFouce) {
            params.takephotoFouce = takephotoFouce;
            return this;
        }

        public Builder setJpegQuality(int quality) {
            params.quality = quality;
            return this;
        }

        /**
         * @param dirPath 应用外部文件目录下的子目录
         */
        public Builder setOutPutDirPath(String dirPath) {
            params.dirPath = dirPath;
            return this;
        }

        public Builder setfileName(String fileName) {
            params.fileName = fileName;
            return this;
        }

        /**
         * The returned view is previewing only if a file name was set; otherwise open reports an
         * error through the listener and leaves the flag off.
         */
        public CameraSurfaceView startCamera() {
            CameraSurfaceView view = new CameraSurfaceView(params.context);
            CustomCameraHelper.getInstance().open(view, params);
            return view;
        }
    }
}
