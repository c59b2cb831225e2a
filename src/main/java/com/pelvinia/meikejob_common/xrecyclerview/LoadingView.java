/*
 * Draws SemiCircleSpinIndicator frames with a gray 2dp stroke. Its animation runs only while the
 * view is both visible and attached, starting or stopping on visibility changes, attach and
 * detach.
 */
package com.pelvinia.meikejob_common.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.pelvinia.meikejob_common.xrecyclerview.progressindicator.indicator.BaseIndicatorController;
import com.pelvinia.meikejob_common.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * 刷新头和加载尾里转动的半圆圈，只在可见且已挂到窗口上时转动。
 */
class LoadingView extends View {

    private final BaseIndicatorController indicator = new SemiCircleSpinIndicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    LoadingView(Context context) {
        super(context);
        // The indicator reads its width and height from this target, so the target must be set
        // before any drawing.
        indicator.setTarget(this);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#999999"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.save();
        canvas.translate(inset, inset);
        // Shrinks the drawing area by one stroke width per side so the stroke is not cut off at
        // the edges. At 48px with a 4px stroke, the canvas shifts 4px and scales by 40/48.
        canvas.scale((getWidth() - 2 * inset) / getWidth(), (getHeight() - 2 * inset) / getHeight());
        indicator.draw(canvas, paint);
        canvas.restore();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        indicator.setAnimationStatus(visibility == VISIBLE && isAttachedToWindow());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        indicator.setAnimationStatus(getVisibility() == VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the view detaches, so the animators end together with it.
        indicator.setAnimationStatus(false);
        super.onDetachedFromWindow();
    }
}
