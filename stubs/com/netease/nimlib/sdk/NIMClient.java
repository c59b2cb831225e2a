// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry of the IM SDK. There is no IM server here: no account logs in, so logging out changes
 * nothing.
 */
public final class NIMClient {

    private static final AuthService AUTH = new AuthService() {
        @Override
        public void logout() {
        }
    };

    private NIMClient() {
    }

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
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
