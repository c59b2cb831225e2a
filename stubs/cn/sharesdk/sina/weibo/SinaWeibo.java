// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * The 新浪微博 platform.
 */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
