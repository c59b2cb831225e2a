/*
 * Reads the screen width and height in pixels from the resources' display metrics, which follow
 * the current orientation, and forwards the status bar height to StatusBarUtil.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;

/**
 * 屏幕宽高与状态栏高度（像素）。
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
