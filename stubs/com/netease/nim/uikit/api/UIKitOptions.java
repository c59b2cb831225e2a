// Stand-in for the NetEase IM SDK and UIKit (com.netease), which are not served.
package com.netease.nim.uikit.api;

/**
 * UIKit settings: the cache folder for images, audio and logs.
 */
public class UIKitOptions {
    public String appCacheDir;
}
