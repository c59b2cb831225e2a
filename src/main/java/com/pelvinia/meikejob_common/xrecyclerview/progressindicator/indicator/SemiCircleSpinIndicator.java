/*
 * Draws a 120-degree arc from -60 to +60 degrees, centred on the right edge of the view bounds. It
 * spins the target view a full turn every 600 ms and repeats forever.
 */
package com.pelvinia.meikejob_common.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // The animator is started here, before it is returned in a one-item list.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f,360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnim.start();
        animators.add(rotateAnim);

        return animators;
    }


}
