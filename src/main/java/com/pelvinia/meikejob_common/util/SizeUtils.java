/*
 * Unit conversions scaled by display density for dp, or by scaledDensity for sp, which also
 * follows the user's font-size setting.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;

/**
 * dp、sp 与 px 互换（四舍五入）。
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 is 27.5,
        // and adding 0.5 gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
