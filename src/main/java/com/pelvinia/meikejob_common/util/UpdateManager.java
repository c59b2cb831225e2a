/*
 * Compares a server version string with the installed app's version name. Only when the server
 * version is higher does it show a two-button dialog, whose positive button opens the app store
 * page for this package. The constructor does all the work, so creating the object is what runs
 * the check and shows the dialog; compareVersion supplies the ordering.
 */
package com.pelvinia.meikejob_common.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新：服务器版本号比本机新时弹窗提示，"立即更新"转到应用市场的本应用页面。
 */
public class UpdateManager {

    public UpdateManager(String serverVersion, final Context context) {
        // A result of 0 or below means the server version is equal or older, so nothing is shown;
        // for example "4.0.9" on the server against installed "4.0.10" gives -1.
        if (compareVersion(serverVersion, AppUtils.getAppInfo(context).getVersionName()) <= 0) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 v" + serverVersion + " 已发布，是否立即更新？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not
                            // an Activity; if no app handles market URIs, the exception is caught
                            // and a toast is shown instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showShortToast(context, "未找到应用市场");
                        }
                    }
                })
                .show();
    }

    /**
     * 按点分段逐段比较数字，如 "4.0.10" 大于 "4.0.9"；不是数字的段按 0 计。
     */
    static int compareVersion(String v1, String v2) {
        // A null version counts as having no segments, so every segment on that side is taken as
        // 0.
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        // The shorter array is padded with 0, so "4.0" and "4.0.0" compare equal; "4.1" against
        // "4.0.9" stops at index 1 with 1 > 0 and returns 1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? StringUtils.stringToint(a[i]) : 0;
            int y = i < b.length ? StringUtils.stringToint(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
