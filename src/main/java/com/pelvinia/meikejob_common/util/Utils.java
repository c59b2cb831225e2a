/*
 * Static holder for the application Context; init must run before getContext, which throws
 * otherwise.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;

/**
 * 保存应用的 Context，供各工具类取用；在 Application 里 init。
 */
public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        // Keeps the application context, so an Activity passed in is not held by the static field.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init 未调用");
        }
        return context;
    }
}
