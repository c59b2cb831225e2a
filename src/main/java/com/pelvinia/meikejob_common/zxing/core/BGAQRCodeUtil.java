/*
 * Converts dp to whole pixels through the display metrics; ScanBoxView uses it for every size it
 * draws.
 */
package com.pelvinia.meikejob_common.zxing.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * 二维码相关的尺寸换算。
 */
public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        // The cast truncates: 3 dp at density 2.625 is 7.875, which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
