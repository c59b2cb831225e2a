// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONObject;

/**
 * Entry of the IM UIKit: logs in to the IM server stand-in.
 */
public final class NimUIKit {

    private NimUIKit() {
    }

    public static void init(Context context, UIKitOptions options) {
    }

    /**
     * The logged-in account, or null.
     */
    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setCommonP2PSessionCustomization(com.netease.nim.uikit.api.model.session.SessionCustomization customization) {
    }

    /**
     * Logs in with the account and token; fails with the server's code (302 wrong token) or, when
     * the server can't be reached, with the SDK's network error code 415.
     */
    public static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        NimUIKitImpl.request("login", new NimUIKitImpl.Answer() {
            @Override
            public void onAnswer(int status, JSONObject answer) {
                if (status == 0) {
                    NimUIKitImpl.setAccount(info.getAccount(), info.getToken());
                    callback.onSuccess(info);
                } else {
                    callback.onFailed(status < 0 ? 415 : status);
                }
            }
        }, "account", info.getAccount(), "token", info.getToken());
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
    }
}
