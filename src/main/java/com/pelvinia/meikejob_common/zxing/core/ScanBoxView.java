/*
 * Redraws the whole overlay from the view's current size on each onDraw, so it adapts to any
 * layout size without listening for changes. The scanning flag, set by QRCodeView, keeps a
 * self-scheduled redraw loop that moves the line. The public recognition flag takes precedence
 * over scanning and stops that loop. The paint is shared by all steps, so each step sets its style
 * and color before drawing.
 */
package com.pelvinia.meikejob_common.zxing.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 扫码框：居中的方框、四角和上下移动的扫描线，框外半透明遮罩。识别中状态下扫描线停住并显示“正在识别...”。
 */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private boolean recognizing;
    private boolean scanning;
    /**
     * Pixels from the frame top to the scan line; it wraps back to 0 once it reaches the frame
     * size.
     */
    private float lineOffset;

    public ScanBoxView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(BGAQRCodeUtil.dp2px(context, 14));
    }

    public void setRecognitionState(boolean recognizing) {
        this.recognizing = recognizing;
        invalidate();
    }

    void setScanning(boolean scanning) {
        this.scanning = scanning;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 1080x1920 view, size is 720, giving a frame with left 180, top 600, right 900 and
        // bottom 1320.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        frame.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x66 is 102 of 255, about 40% black.
        paint.setColor(0x66000000);
        // The top and bottom bands span the full width, while the side bands cover only the
        // frame's height, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);

        int corner = BGAQRCodeUtil.dp2px(getContext(), 20);
        int thick = BGAQRCodeUtil.dp2px(getContext(), 3);
        paint.setColor(Color.WHITE);
        // Each corner is two bars, one horizontal and one vertical, each corner long and thick
        // wide, overlapping at the corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (recognizing) {
            // The text is centered horizontally by the alignment set in the constructor. The y
            // value is the baseline, so the text sits slightly above the center.
            canvas.drawText("正在识别...", frame.centerX(), frame.centerY(), paint);
        } else if (scanning) {
            // The line is inset by thick on both sides, so it stays inside the corner bars.
            canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + thick, paint);
            // With a 6 px step and size 720, an offset of 714 becomes 720 % 720 = 0, so the line
            // jumps back to the top.
            lineOffset = (lineOffset + BGAQRCodeUtil.dp2px(getContext(), 2)) % size;
            // Roughly 60 frames per second. The loop ends on its own once scanning is false or
            // recognizing is true, because this branch is then skipped.
            postInvalidateDelayed(16);
        }
    }
}
