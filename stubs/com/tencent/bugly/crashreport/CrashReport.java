// Stand-in for Tencent Bugly crash reporting: the served SDK reports to its own fixed server
// (android.bugly.qq.com), which can't be had here. Crashes are left to the platform.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reporting off (no report server)");
    }
}
