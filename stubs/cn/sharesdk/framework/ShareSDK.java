// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Entry of ShareSDK: one instance per platform name.
 */
public final class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();

    static {
        for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new SinaWeibo()}) {
            PLATFORMS.put(p.getName(), p);
        }
    }

    private ShareSDK() {
    }

    /**
     * The platform of that name, or null when it is not configured.
     */
    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }

    /**
     * Every configured platform.
     */
    public static Platform[] getPlatformList() {
        return PLATFORMS.values().toArray(new Platform[0]);
    }
}
