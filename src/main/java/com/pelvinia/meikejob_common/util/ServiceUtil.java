/*
 * Starts a service by action, limited to this package, and logs the request under the caller's
 * class name.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.content.Intent;

/**
 * 按 action 启动本应用的服务。
 */
public class ServiceUtil {

    private ServiceUtil() {
    }

    /**
     * from 是发起启动的页面，只用于日志。
     */
    public static void startService(Context context, Class<?> from, String action) {
        LogUtils.d(from.getSimpleName(), "startService " + action);
        // setPackage makes the intent explicit, which recent Android versions require for
        // startService.
        context.startService(new Intent(action).setPackage(context.getPackageName()));
    }
}
