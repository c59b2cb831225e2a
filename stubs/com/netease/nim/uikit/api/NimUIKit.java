// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;

/**
 * Entry of the IM UIKit. There is no IM server here, so no account is logged in.
 */
public final class NimUIKit {

    private static String account;

    private NimUIKit() {
    }

    public static void init(Context context, UIKitOptions options) {
    }

    /**
     * The logged-in account, or null.
     */
    public static String getAccount() {
        return account;
    }

    public static void setCommonP2PSessionCustomization(com.netease.nim.uikit.api.model.session.SessionCustomization customization) {
    }

    /**
     * There is no IM server here: the login fails with the SDK's network error code 415.
     */
    public static void login(com.netease.nimlib.sdk.auth.LoginInfo info, final com.netease.nimlib.sdk.RequestCallback<com.netease.nimlib.sdk.auth.LoginInfo> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(415);
            }
        });
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
    }
}
