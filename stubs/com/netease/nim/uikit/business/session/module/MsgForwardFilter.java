// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Decides which messages cannot be forwarded.
 */
public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
