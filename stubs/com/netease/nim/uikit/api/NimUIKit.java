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

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
    }
}
