// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * UIKit state shared by its screens.
 */
public final class NimUIKitImpl {

    private static final SessionCustomization COMMON_P2P = new SessionCustomization();
    private static String session;

    private NimUIKitImpl() {
    }

    /**
     * The set-up used for one-to-one chats.
     */
    public static SessionCustomization getCommonP2PSessionCustomization() {
        return COMMON_P2P;
    }

    /**
     * Keeps the chat session id that the app's server created.
     */
    public static void setSession(String session) {
        NimUIKitImpl.session = session;
    }
}
