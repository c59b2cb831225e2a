/*
 * Draws a circular upload-progress overlay on top of the image that ProgressBaseImageView's onDraw
 * renders. Callers push state through setProgress, setProgressError or setProgressCancel. These
 * update the inherited progress and progressStatus fields and request a redraw with
 * postInvalidate, and onDraw picks the overlay from progressStatus. While running, the part of the
 * circle above the uploaded level is shaded and the percentage is centred. The error state shades
 * the whole circle, and the other states add no visible colour.
 */
package com.pelvinia.meikejob_common.common.oss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelvinia.meikejob_common.util.SizeUtils;

/**
 * 类说明：上传进度View
 */
public class DefaultProgressCircleImageView extends ProgressBaseImageView {
    //绘制上传成功的背景色和绘制上传的背景色
    private Paint imagePaint;
    //绘制上传中百分比
    private Paint textPaint;
    private Path mProgressPath;//进度条的路径，从底部到顶部
    private Path mCirCleViewPath;//需要显示成圆角

    public DefaultProgressCircleImageView(Context context) {
        super(context);
        initPainters(context);
    }

    public DefaultProgressCircleImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initPainters(context);
    }

    /**
     * Called from both constructors after super, so the paints and paths exist before the first
     * onDraw; the text size is 18sp converted to pixels.
     */
    protected void initPainters(Context context) {
        imagePaint = new Paint();
        mProgressPath = new Path();
        mCirCleViewPath = new Path();
        imagePaint.setAntiAlias(true);
        imagePaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(SizeUtils.sp2px(context, 18));
        textPaint.setAntiAlias(true);
    }

    @Override
    protected String getDrawText() {
        // Returns null outside 0..100, which onDraw treats as no text; setProgress caps values
        // above 100, so only negative progress reaches the null case.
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
        // Values at or above 100 are clamped to 100 and switch to COMPLETE; anything below 100,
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
        // Computes a truncated percentage in double arithmetic: 512 of 2048 gives 25, and 999 of
        // 1000 gives 99.9, cut to 99. With totalSize 0, a positive currentSize gives infinity,
        // which the int cast turns into Integer.MAX_VALUE and so COMPLETE. 0 of 0 gives NaN, which
        // casts to 0.
        setProgress((int) (1.0 * currentSize / totalSize * 1.0 * 100));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Both paths are rebuilt on every draw, so size and progress changes are picked up;
        // without reset, shapes from earlier frames would accumulate in them.
        mProgressPath.reset();
        mCirCleViewPath.reset();
        // The radius is half the shorter side, computed with integer division, so the circle is
        // inscribed in the view.
        mCirCleViewPath.addCircle(getWidth() / 2, getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, Path.Direction.CW);
        switch (progressStatus) {
            case NORMAL:
                //绘制正常状态
                imagePaint.setColor(Color.parseColor("#00000000"));
                // A fully transparent fill leaves the image unchanged, and the COMPLETE and CANCLE
                // cases below draw the same way.
                canvas.drawCircle((getWidth() / 2), getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, imagePaint);
                break;
            case RUNNING:
                //绘制上传中的图层状态色
                imagePaint.setColor(Color.parseColor("#00000000"));
                canvas.drawCircle((getWidth() / 2), getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, imagePaint);
                //绘制两个色块，绘制路径取差集
                RectF uploadRecF = new RectF(0, (getHeight() - getHeight() * progress / 100), getWidth(), getHeight());
                // The rectangle spans from the uploaded level down to the bottom: with height 200
                // and progress 30 its top is 200 - 6000 / 100 = 140. REVERSE_DIFFERENCE keeps the
                // circle minus this rectangle, so only the part of the circle above y = 140 is
                // shaded.
                mProgressPath.addRect(uploadRecF, Path.Direction.CW);
                imagePaint.setColor(Color.parseColor("#70000000"));//进度颜色
                mProgressPath.op(mCirCleViewPath, Path.Op.REVERSE_DIFFERENCE);//父类是圆
                canvas.drawPath(mProgressPath, imagePaint);
                //绘制百分比
                String text = getDrawText();
                if (!TextUtils.isEmpty(text)) {
                    // ascent is negative, so descent plus ascent is minus the glyph height. With
                    // ascent -40 and descent 10 the baseline sits 15 px below the centre, which
                    // centres the text vertically.
                    float textHeight = textPaint.descent() + textPaint.ascent();
                    canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, (getHeight() - textHeight) / 2.0f, textPaint);
                }
                break;
            case COMPLETE:
                //绘制完成状态的背景
                imagePaint.setColor(Color.parseColor("#00000000"));
                canvas.drawCircle((getWidth() / 2), getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, imagePaint);
                break;
            case ERROR:
                //绘制异常状态的背景
                imagePaint.setColor(Color.parseColor("#70000000"));//进度颜色
                canvas.drawCircle((getWidth() / 2), getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, imagePaint);
                break;
            case CANCLE:
                //绘制取消状态的背景
                imagePaint.setColor(Color.parseColor("#00000000"));
                canvas.drawCircle((getWidth() / 2), getHeight() / 2, getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2, imagePaint);
                break;
        }
    }
}
