/*
 * Builds intents for the app details settings screen and the dialer, and opens another installed
 * app or its store page. Two public package-name constants are defined for callers.
 */
package com.pelvinia.meikejob_common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 常用意图：应用详情设置、拨号、打开其他应用。
 */
public class IntentUtils {

    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

    private IntentUtils() {
    }

    public static Intent getAppDetailsSettingsIntent(String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets these intents start from a non-Activity context such as a
        // service or the application.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getDialIntent(String phoneNumber) {
        // ACTION_DIAL only fills in the number in the dialer; it does not place the call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 打开已安装的应用并返回 true；未安装时转到应用市场的下载页并返回 false。
     */
    public static boolean launchapp(Context context, String packageName) {
        // Null means the package is not installed or has no launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        // With no store app installed, the exception is swallowed and nothing opens; the result is
        // false either way.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
        return false;
    }
}
