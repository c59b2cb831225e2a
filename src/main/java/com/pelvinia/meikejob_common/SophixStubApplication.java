/*
 * Stub application that sets up hot-patch loading before App, the real application named by
 * RealApplicationStub, takes over. attachBaseContext installs MultiDex and then configures
 * SophixManager with the app version, secret metadata and a load listener. onCreate then queries
 * for new patches at most once per queryIntervalByHour hours. The "new_app" SharedPreferences file
 * is shared state: "queryTime" holds the last query time in milliseconds and "restartapp" records
 * whether a loaded patch needs a restart.
 */
package com.pelvinia.meikejob_common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {

    /**
     * 多久进行一次补丁更新
     */
    private int queryIntervalByHour = 4;

    private final String IDSECRET = "YOUR_SOPHIX_ID_SECRET";
    private final String APPSECRET = "YOUR_SOPHIX_APP_SECRET";
    private final String RSASECRET = "YOUR_SOPHIX_RSA_SECRET";

    /**
     * 初始化参数，此方法在onCreate之前执行，无法操作UI
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Installing MultiDex first makes classes in secondary dex files loadable for the Sophix
        // setup that follows.
        super.attachBaseContext(base);
        MultiDex.install(this);
        initSophix();
    }

    /**
     * 获取上次更新补丁的时间
     */
    private long getLastQueryPatchTime() {
        // Returns 0 when no query has been recorded, which makes the first interval huge and
        // triggers a query.
        SharedPreferences sp = getSharedPreferences("new_app", MODE_PRIVATE);
        return sp.getLong("queryTime", 0);
    }

    /**
     * onCreate 方法会在初始化完成后触发
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Example: with a stored time of 0 the interval is hundreds of thousands of hours, so a
        // query runs; a gap of 3 h 59 min is 14,340,000 ms, which divides to 3 and skips the
        // query.
        long intervalHour = getIntervalHour(System.currentTimeMillis(), getLastQueryPatchTime());
        if (intervalHour >= queryIntervalByHour) {
            SharedPreferences sp = getSharedPreferences("new_app", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The time is stored before the query starts, so the next query waits out the full
            // interval whatever this one's outcome.
            editor.putLong("queryTime", System.currentTimeMillis());
            editor.commit();
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
    }

    /**
     * 获取间隔时间,单位小时
     */
    private long getIntervalHour(long millisecond1, long millisecond2) {
        // Integer division truncates to whole hours, and abs makes a stored time later than now
        // count by its distance too; a timestamp 5 h ahead yields 5.
        return Math.abs(millisecond1 - millisecond2) / 3600000;
    }

    /**
     * 补丁相关设置
     */
    private void initSophix() {
        // Starts from getVersionName's result, which is "" if the lookup failed; the second lookup
        // below overwrites it only on success, and its exception is ignored.
        String appVersion = getVersionName();
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(IDSECRET, APPSECRET, RSASECRET)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // Code 1 is logged as loaded and clears the restart flag; code 12 sets the
                        // flag and is logged as taking effect after a restart; any other code is
                        // only logged.
                        if (code == 1) {
                            Log.i("SophixStubApplication", "补丁加载成功!");
                            saveNeedRestartApp(false);
                        } else if (code == 12) {
                            saveNeedRestartApp(true);
                            Log.i("SophixStubApplication", "补丁加载成功 重启APP生效");
                        } else {
                            Log.i("SophixStubApplication", "mode" + mode + "         code" + code + "      " + info + "     " + handlePatchVersion);
                        }
                    }
                }).initialize();
    }

    /**
     * 返回App的版本号
     *
     * @return 版本号
     */
    private String getVersionName() {
        // Stays "" if the package info lookup throws.
        String version = "";

        try {
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }


    /**
     * commit writes synchronously, so the flag is on disk before onLoad returns.
     */
    private void saveNeedRestartApp(boolean restartapp) {
        SharedPreferences sp = getSharedPreferences("new_app", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("restartapp", restartapp);
        editor.commit();
    }

    @SophixEntry(App.class)
    @Keep
    static class RealApplicationStub {
    }

}
