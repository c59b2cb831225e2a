package com.pelvinia.meikejob_common;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Base application shared by both sides: keeps the application instance and the app-wide flags,
 * then lets the subclass set up its SDKs in initSDK.
 */
public abstract class MkApplication extends Application {

    public static MkApplication app;

    /** 调试包（debuggable）时为 true */
    public static boolean isDebug;

    /** 经由外部链接（SchemeActivity）打开时为 true */
    public static boolean isOpen;

    /** 客服的云信账号 */
    public static String WY_Account = "kefu";

    /** 微信小程序页面路径，xxx 由分享的页面替换 */
    public static String pathWX = "pages/xxx";

    public static int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        initSDK();
    }

    protected abstract void initSDK();
}
