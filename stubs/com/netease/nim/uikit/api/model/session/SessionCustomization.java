// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.api.model.session;

/**
 * How a chat session screen is set up.
 */
public class SessionCustomization implements java.io.Serializable {
}
