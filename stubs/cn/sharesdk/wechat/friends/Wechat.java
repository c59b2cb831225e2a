// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * The 微信 platform.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
