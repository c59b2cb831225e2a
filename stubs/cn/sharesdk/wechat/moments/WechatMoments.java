// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * The 微信朋友圈 platform.
 */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
