/*
 * Busy indicator for an image: loadingSet disables the view and starts an endless rotation, and
 * setEnabled(true) stops the animation.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 提交按钮图标：loadingSet 后不可点并持续旋转，表示请求进行中；再次 setEnabled(true) 时停止旋转。
 */
public class LoadImageView extends ImageView {

    public LoadImageView(Context context) {
        super(context);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadingSet() {
        super.setEnabled(false);
        // The pivot is the view's center, and linear interpolation keeps the speed even across the
        // repeated 800 ms turns.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the view leaves a running rotation as it is.
        if (enabled) {
            clearAnimation();
        }
    }
}
