// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Changes what is shared to one platform just before it is sent.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
