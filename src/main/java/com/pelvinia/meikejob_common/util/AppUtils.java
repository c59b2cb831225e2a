/*
 * Reads this package's version name and code from PackageManager, and the channel string from
 * application meta-data. A failed lookup returns "" or 0 rather than throwing.
 */
package com.pelvinia.meikejob_common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 本应用的版本与渠道。
 */
public class AppUtils {

    /** 渠道名所在的 meta-data */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private AppUtils() {
    }

    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty name and code 0.
            return new AppInfo("", 0);
        }
    }

    public static int getVersionCode(Context context) {
        // AppInfo has no getter for versionCode; the enclosing class can read the private field
        // directly.
        return getAppInfo(context).versionCode;
    }

    /**
     * 渠道名，没有配置时为空串。
     */
    public static String getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(CHANNEL_KEY);
            // toString is used because a numeric meta-data value is stored as a number rather than
            // a String.
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static class AppInfo {
        private final String versionName;
        private final int versionCode;

        AppInfo(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
