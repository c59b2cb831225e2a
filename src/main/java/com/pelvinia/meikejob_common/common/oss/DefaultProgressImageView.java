/*
 * Draws a rectangular upload-progress overlay over the image that ProgressBaseImageView's onDraw
 * renders. setProgress, setProgressError and setProgressCancel set the inherited progress and
 * progressStatus fields and call postInvalidate, and onDraw chooses the overlay from the status.
 * While running, the band above the uploaded level is shaded and the percentage is centred.
 */
package com.pelvinia.meikejob_common.common.oss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelvinia.meikejob_common.util.SizeUtils;

/**
 * 类说明：默认进度条样式
 */
public class DefaultProgressImageView extends ProgressBaseImageView {
    private Paint imagePaint;
    private Paint textPaint;

    public DefaultProgressImageView(Context context) {
        super(context);
        initPainters(context);
    }

    public DefaultProgressImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initPainters(context);
    }

    /**
     * Runs after super in both constructors so the paints exist before any draw; the text is white
     * at 18sp converted to pixels.
     */
    protected void initPainters(Context context) {
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(SizeUtils.sp2px(context, 18));
        textPaint.setAntiAlias(true);
    }

    @Override
    protected String getDrawText() {
        // Returns null outside 0..100, and onDraw then draws no text; only negative progress
        // reaches this, since setProgress caps values at 100.
        return progress >= 0 && progress <= 100 ? progress + "%" : null;
    }

    @Override
    public void setProgressCancel() {
        progress = 0;
        progressStatus = ProgressStatus.CANCLE;
        postInvalidate();
    }

    @Override
    public void setProgressError() {
        progress = 0;
        progressStatus = ProgressStatus.ERROR;
        postInvalidate();
    }

    @Override
    public void setProgress(final int progress) {
        progressStatus = ProgressStatus.RUNNING;
        int p = progress;
        // Values at or above 100 are clamped to 100 and marked COMPLETE, while anything lower,
        // negatives included, stays RUNNING.
        if (progress >= 100) {
            p = 100;
            progressStatus = ProgressStatus.COMPLETE;
        }
        this.progress = p;
        postInvalidate();//子线程用postInvalidate来刷新UI
    }

    @Override
    public void setProgress(final int currentSize, final int totalSize) {
        // Computes a truncated percentage: 1 of 3 gives 33.3, cut to 33. With totalSize 0 a
        // positive currentSize becomes Integer.MAX_VALUE after the cast and so COMPLETE, while 0
        // of 0 becomes 0.
        setProgress((int) (1.0 * currentSize / totalSize * 1.0 * 100));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        switch (progressStatus) {
            case NORMAL:
                //绘制正常状态
                imagePaint.setColor(Color.parseColor("#00000000"));
                // The transparent fill leaves the underlying image as drawn, as do the COMPLETE
                // and CANCLE cases.
                canvas.drawRect(0, 0, getWidth(), getHeight(), imagePaint);
                break;
            // The view is split at y = height - height * progress / 100 in int arithmetic. With
            // height 200 and progress 25 the split is 150, so 0..150 is shaded and 150..200 gets a
            // transparent fill that leaves the image visible.
            case RUNNING:
                //绘制上传中的图层状态色
                imagePaint.setColor(Color.parseColor("#70000000"));
                //绘制未上传色块
                canvas.drawRect(0, 0, getWidth(), getHeight() - getHeight() * progress / 100, imagePaint);
                //绘制已上传色块
                imagePaint.setColor(Color.parseColor("#00000000"));
                canvas.drawRect(0, getHeight() - getHeight() * progress / 100, getWidth(), getHeight(), imagePaint);
                //绘制百分比
                String text = getDrawText();
                if (!TextUtils.isEmpty(text)) {
                    // ascent is negative, so subtracting descent plus ascent from the height moves
                    // the baseline down by half the text height and centres the text vertically.
                    float textHeight = textPaint.descent() + textPaint.ascent();
                    canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, (getHeight() - textHeight) / 2.0f, textPaint);
                }
                break;
            case COMPLETE:
                //绘制完成状态的背景
                imagePaint.setColor(Color.parseColor("#00000000"));
                canvas.drawRect(0, 0, getWidth(), getHeight(), imagePaint);
                break;
            case ERROR:
                //绘制异常状态的背景
                imagePaint.setColor(Color.parseColor("#70000000"));
                // The error overlay is a circle inscribed in the view, with a radius of half the
                // shorter side, so the corners stay unshaded.
                canvas.drawCircle((getWidth() / 2), getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, imagePaint);
                break;
            case CANCLE:
                //绘制取消状态的背景
                imagePaint.setColor(Color.parseColor("#00000000"));
                canvas.drawRect(0, 0, getWidth(), getHeight(), imagePaint);
                break;
        }

    }

}
