/*
 * Set the platform with setPlatform and the listener with setOnLoginListener, then call login.
 * login looks up the platform by name in ShareSDK, attaches a listener and starts authorization.
 * Each ShareSDK callback is reposted to the main thread through a Handler, where the current
 * listener, if one is set, receives success, error or cancel.
 */
package com.pelvinia.meikejob_common.util.otherlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方登录：用 ShareSDK 对指定平台（微信、QQ、微博）授权并取用户信息，结果交给 {@link IOtherLoginResult}。
 */
public class LoginApi {

    /**
     * Bound to the main looper, so results reach the listener on the UI thread whatever thread
     * ShareSDK calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String platformName;
    private IOtherLoginResult loginListener;

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }

    public void setOnLoginListener(IOtherLoginResult loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        // platformName must be set before this call, because it selects the platform that is
        // authorized.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform plat, int action, HashMap<String, Object> res) {
                mainHandler.post(() -> {
                    // The listener is read when the posted task runs, so one set after login still
                    // gets the result, and a null listener means the result is dropped.
                    if (loginListener != null) {
                        loginListener.loginSuceess(plat);
                    }
                });
            }

            @Override
            public void onError(Platform plat, int action, final Throwable t) {
                mainHandler.post(() -> {
                    if (loginListener != null) {
                        loginListener.loginError(t);
                    }
                });
            }

            @Override
            public void onCancel(Platform plat, int action) {
                mainHandler.post(() -> {
                    if (loginListener != null) {
                        loginListener.cancle();
                    }
                });
            }
        });
        platform.authorize();
    }
}
