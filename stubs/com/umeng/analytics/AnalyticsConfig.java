// Stand-in for Umeng analytics (com.umeng.analytics): the served 7.5.4 jar lacks onSocialEvent and UMPlatformData.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Analytics settings read from the app's manifest.
 */
public final class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    /**
     * The UMENG_CHANNEL meta-data of the application, or null.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
