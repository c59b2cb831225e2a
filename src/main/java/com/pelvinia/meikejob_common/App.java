/*
 * Application subclass that starts the app's third-party SDKs. initSDK, an override of an
 * MkApplication hook, runs the setup steps in a fixed order, ending with NIMClient.init and, in
 * the main process only, the NIM UI kit. getAppCacheDir picks the storage root that both NIM
 * option builders extend with their own subfolder. The static appLocation is shared state read by
 * the nearby-search upload callback, so whatever code writes it decides the uploaded point.
 */
package com.pelvinia.meikejob_common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.tongdun.android.shell.FMAgent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.chat.ease.ChatActivity;
import com.pelvinia.meikejob_common.chat.ease.EaseHelper;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.model.LocationModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.Utils;
import com.pelvinia.meikejob_common.youmeng.MobclickagentHelper;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.io.IOException;

public class App extends MkApplication {

    /**
     * Read by initGaode's upload callback on every upload; while it is null, no point is sent.
     */
    public static LocationModel appLocation;

    @Override
    public void onCreate() {
        super.onCreate();

        // super.onCreate() has already run by this point; the early return only skips installing
        // LeakCanary inside its own heap-analysis process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * Steps run in sequence: initTD catches every Exception and initALiSec catches JAQException,
     * so failures there do not stop later steps, while an exception thrown by any other step
     * leaves initSDK early.
     */
    @Override
    protected void initSDK() {

        initBugLy();
        initLogger();
        initEaseSDK();
        initGaode();
        initMobclick();

        initALiSec();
        initTD();
        initRouter();
        Utils.init(this);
        initQbSdk();
        initXGPush();
        // NIM is initialized with no login info, since loginInfo returns null, and with the
        // options built below; this runs before the main-process UI kit setup.
        NIMClient.init(this, loginInfo(), options());
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // 初始化UI
            initUIKit();
        }
    }


    /**
     * 初始化UI：初始化 uikit，设置消息转发、撤回过滤器，并初始化会话窗口
     */
    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(this, buildUIKitOptions());

        // 所有消息都允许转发
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return false;
            }
        });
        // 所有消息都允许撤回
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return false;
            }
        });

        // 会话窗口的定制初始化。
        SessionHelper.init();
    }

    /**
     * UI kit caches go under the cache root plus "/app", next to the "/nim" folder that options()
     * uses for the SDK.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * Notifications open ChatActivity, and the light blinks 1000 ms on and 1500 ms off; SDK data
     * lives under the cache root plus "/nim".
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = ChatActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.ssdk_oks_classic_email;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知音乐的URI
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";

        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log等数据的目录
        final String sdkPath = getAppCacheDir(this) + "/nim";
        options.sdkStorageRootPath = sdkPath;

        // 配置是否启用预下载附件缩略图
        options.preloadAttach = true;

        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                           SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };

        return options;
    }


    /**
     * Returns null, so NIMClient.init receives no login info.
     */
    private LoginInfo loginInfo() {
        return null;
    }


    /**
     * Example: if getExternalCacheDir() returns null, the result is <external storage
     * root>/<package name>, and buildUIKitOptions then yields <external storage root>/<package
     * name>/app.
     */
    String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir()
                        .getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(storageRootPath)) {
            // 扩展缓存目录不可用时，使用外部存储根目录下以包名命名的目录
            storageRootPath = Environment.getExternalStorageDirectory()
                    + "/" + getPackageName();
        }

        return storageRootPath;
    }

    /**
     * Sets vendor push ids and keys, then enables the other vendor channels and debug output
     * whatever isDebug is.
     */
    private void initXGPush() {
        XGPushConfig.setMiPushAppId(app, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(app, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setMzPushAppId(this, "YOUR_MZPUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(this, "YOUR_MZPUSH_APP_KEY");
        XGPushConfig.enableOtherPush(app, true);
        XGPushConfig.enableDebug(app, true);
    }

    /**
     * isDebug is passed through as Bugly's debug flag.
     */
    private void initBugLy() {
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug);
    }

    /**
     * All steps share one try block, so any exception, including one from openLog, skips the rest
     * of this setup and is only printed. The result of getInitStatus is not used, and the blackbox
     * string from onEvent is only logged.
     */
    private void initTD() {
        try {
            FMAgent.openLog();
            // 调试时使用sandbox环境，否则使用production环境
            FMAgent.init(app, isDebug ? "sandbox" : "production");
            // 查询初始化状态
            FMAgent.getInitStatus();
            //获取当前的blackbox
            String blackBox = FMAgent.onEvent(app);
            LogUtils.d("TD_JAVA", blackBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables ARouter debug mode whatever isDebug is, and calls openDebug before init.
     */
    private void initRouter() {
        LogUtils.d("路由", "调试模式！" + isDebug);
        LogUtils.d("路由", "路由初始化成功！");
        ARouter.openDebug();
        ARouter.init(app);
    }

    /**
     * Starts X5 environment setup with a callback that only logs whether the X5 core loaded;
     * onCoreInitFinished does nothing.
     */
    private void initQbSdk() {

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                // 内核初始化完成，可能为x5内核，也可能为系统内核
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Only JAQException is caught and its error code logged; the success message is logged only if
     * Initialize returns normally.
     */
    private void initALiSec() {
        try {
            SecurityInit.Initialize(getApplicationContext());
            LogUtils.d("风控", "风控初始化成功！");
        } catch (JAQException e) {
            LogUtils.e("风控", "errorCode =" + e.getErrorCode());
        }
    }

    private void initEaseSDK() {
        EaseHelper.getInstance().init(app);
    }

    private void initLogger() {
        Logger.init(Config.TAG);
    }

    /**
     * Because this method is static, app must be a static field, and the callback reads the static
     * appLocation each time it fires.
     */
    private static void initGaode() {
        // 每10秒更新一下检索服务的位置
        NearbySearch mNearbySearch = NearbySearch.getInstance(app);
        mNearbySearch.startUploadNearbyInfoAuto(new UploadInfoCallback() {
            @Override
            public UploadInfo OnUploadInfoCallback() {
                UploadInfo info = new UploadInfo();
                info.setCoordType(1);
                // Without a location the info is returned with no point; the user id is set either
                // way.
                if (appLocation != null) {
                    info.setPoint(new LatLonPoint(appLocation.getLat(), appLocation.getLon()));
                }
                info.setUserID("YOUR_NEARBY_USER_ID");
                return info;
            }
        }, 10000);
    }


    /**
     * Encryption and debug mode follow isDebug, and error logging is enabled only when isDebug is
     * false; the device message is then logged.
     */
    private void initMobclick() {
        MobclickagentHelper.getInstance().init(app);
        MobclickagentHelper.getInstance().setDebugMode(isDebug);
        MobclickagentHelper.getInstance().enableEncrypt(isDebug);
        MobclickagentHelper.getInstance().enableErrorLog(!isDebug);
        Logger.d("device", MobclickagentHelper.getInstance().getDeviceMessage(app));
    }

}
