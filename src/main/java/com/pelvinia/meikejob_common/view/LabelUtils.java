/*
 * Each call creates a new rounded rectangle filled with one parsed color, so a caller can change
 * its drawable without affecting others.
 */
package com.pelvinia.meikejob_common.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 标签背景：按给定颜色填充的圆角矩形。
 */
public class LabelUtils {

    /**
     * @param color  如 "#FF8800"，解析失败时抛 IllegalArgumentException
     * @param corner 圆角像素
     */
    public static GradientDrawable getDrawable(String color, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
