// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nimlib.sdk.uinfo.model;

/**
 * Profile of an IM user.
 */
public interface UserInfo {
}
