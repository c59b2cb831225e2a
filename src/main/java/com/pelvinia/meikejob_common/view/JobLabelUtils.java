/*
 * Builds rounded-rectangle backgrounds from color strings: one overload draws only a 1-pixel
 * outline with corner radius 4, and the other fills the shape with the color and uses a
 * caller-given radius.
 */
package com.pelvinia.meikejob_common.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class JobLabelUtils {


    public static GradientDrawable getDrawable(String icon_color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(4);
        // Color.parseColor throws on a string it cannot parse, so a bad color fails here rather
        // than at draw time.
        gradientDrawable.setStroke(1, Color.parseColor(icon_color));
        return gradientDrawable;
    }

    public static GradientDrawable getDrawable(String bg_color,int corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setColor(Color.parseColor(bg_color));
        return gradientDrawable;
    }
}
