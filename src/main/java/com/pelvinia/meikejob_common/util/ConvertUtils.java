/*
 * Converts dp to pixels by delegating to SizeUtils.dp2px, so its rounding is the same.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;

/**
 * 单位换算。
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }
}
