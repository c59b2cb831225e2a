// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nimlib.sdk.msg.model;

/**
 * An IM message.
 */
public interface IMMessage extends java.io.Serializable {
}
