/*
 * Static helpers for the NetEase IM session. init installs one shared SessionCustomization for
 * every P2P chat. connectIM logs in with the account and token stored in AppSPUtils and only logs
 * the outcome. requestBasicPermission asks for whichever storage, camera and microphone
 * permissions are still missing. The private constructor prevents instances.
 */
package com.pelvinia.meikejob_common.chat.wangyiyun;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网易云信会话：单聊界面的定制、用本地保存的云信账号登录、聊天所需权限。
 */
public class SessionHelper {

    private static final String TAG = "SessionHelper";
    /**
     * Code passed to requestPermissions; the answer reaches the given activity's
     * onRequestPermissionsResult with this value.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    private SessionHelper() {
    }

    /**
     * 设置所有单聊共用的会话定制。
     */
    public static void init() {
        NimUIKit.setCommonP2PSessionCustomization(new SessionCustomization());
    }

    /**
     * 用本地保存的云信账号（AppSPUtils 的 WYCode、WYToken）登录。
     */
    public static void connectIM() {
        // Kept in a final local so the anonymous callbacks can log which account was used.
        final String account = AppSPUtils.getWYCode();
        // The login is asynchronous and connectIM returns at once; callers learn nothing of the
        // result, because the callbacks only write to the log.
        NimUIKit.login(new LoginInfo(account, AppSPUtils.getWYToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                LogUtils.d(TAG, "云信登录成功：" + account);
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e(TAG, "云信登录失败，错误码：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e(TAG, "云信登录异常：" + exception);
            }
        });
    }

    /**
     * 申请聊天用到的存储、相机、录音权限中尚未授予的。
     */
    public static void requestBasicPermission(Activity activity) {
        List<String> denied = new ArrayList<>();
        // Only ungranted permissions are collected, so when all four are already granted no
        // request is made and no prompt appears.
        for (String permission : BASIC_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), BASIC_PERMISSION_REQUEST_CODE);
        }
    }
}
