/*
 * Colors the status bar or lets content run under it, darkening with a black overlay given as
 * alpha 0 to 255, and reports the bar's height.
 */
package com.pelvinia.meikejob_common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：着色、透明（内容延伸到状态栏下）、高度。
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 状态栏设为 color，再盖上 alpha（0-255）的黑色。
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The translucent flag would override the bar color, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for the window to paint it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mixAlpha(color, alpha));
    }

    /**
     * 状态栏透明，布局从屏幕顶端开始；alpha（0-255）为盖在上面的黑色。
     */
    public static void setTranslucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content start under the bar, and LAYOUT_STABLE keeps insets
        // steady when the bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name; a missing resource gives 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int mixAlpha(int color, int alpha) {
        // Blends toward black: alpha 51 gives a = 0.8, so a red channel of 200 becomes 160. Alpha
        // 0 keeps the color, 255 gives black, and the result is always opaque.
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
    }
}
