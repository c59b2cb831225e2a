package com.pelvinia.meikejob_common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.pelvinia.meikejob_common.event.RxBusTag;

/**
 * Base application shared by both sides: keeps the application instance and the app-wide flags,
 * posts SWITCH_FOREGROUND when a screen starts while none was started and SWITCH_BACKGROUND when
 * the last started one stops (not across a configuration change), then lets the subclass set up
 * its SDKs in initSDK.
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

    /** 已启动（onStart 之后、onStop 之前）的页面数 */
    private int startedActivities;

    /** 上一个停止的页面是否因配置变化（如旋转）而重建 */
    private boolean changingConfigurations;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The application that the screens report to: this one, or the hot-fix loader's stub that created it.
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && !changingConfigurations) {
                    RxBus.get().post(RxBusTag.SWITCH_FOREGROUND, RxBusTag.SWITCH_FOREGROUND);
                }
                changingConfigurations = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                changingConfigurations = activity.isChangingConfigurations();
                if (--startedActivities == 0 && !changingConfigurations) {
                    RxBus.get().post(RxBusTag.SWITCH_BACKGROUND, RxBusTag.SWITCH_BACKGROUND);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        initSDK();
    }

    protected abstract void initSDK();
}
