/*
 * Base for loading indicators: a target View supplies the size, draw paints one frame, and
 * setAnimationStatus either creates animators through createAnimation or cancels them.
 */
package com.pelvinia.meikejob_common.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载指示器的画法和动画：子类在 draw 里画一帧，在 createAnimation 里建好并启动作用于目标 View 的动画。
 */
public abstract class BaseIndicatorController {

    private View target;
    /**
     * Holds the running animators; null means none are held.
     */
    private List<Animator> animators;

    public void setTarget(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    public int getWidth() {
        // Needs setTarget first, because the size is read from the target on each call.
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    /**
     * 开始或停止动画；重复开始不会叠加。
     */
    public void setAnimationStatus(boolean start) {
        if (start && animators == null) {
            animators = createAnimation();
        } else if (!start && animators != null) {
            for (Animator animator : animators) {
                animator.cancel();
            }
            // Set to null so the next start builds fresh animators through createAnimation.
            animators = null;
        }
    }
}
