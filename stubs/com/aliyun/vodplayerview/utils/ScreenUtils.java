// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview), which is not served.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

/**
 * Screen sizes.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getWight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
