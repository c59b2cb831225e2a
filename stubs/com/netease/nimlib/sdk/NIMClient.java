// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry of the IM SDK; logging out forgets the account that NimUIKit logged in.
 */
public final class NIMClient {

    private static final AuthService AUTH = new AuthService() {
        @Override
        public void logout() {
            com.netease.nim.uikit.impl.NimUIKitImpl.setAccount(null, null);
        }
    };

    private NIMClient() {
    }

    /** A new process starts logged in only with the given login info (null: logged out). */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        com.netease.nim.uikit.impl.NimUIKitImpl.setAccount(loginInfo == null ? null : loginInfo.getAccount(),
                loginInfo == null ? null : loginInfo.getToken());
    }

    /**
     * The service of the given interface; only AuthService is offered.
     */
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return service.cast(AUTH);
        }
        throw new IllegalArgumentException("no IM service " + service.getName());
    }
}
