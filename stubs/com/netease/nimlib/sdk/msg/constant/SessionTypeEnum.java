// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Kind of conversation.
 */
public enum SessionTypeEnum {
    P2P, Team
}
