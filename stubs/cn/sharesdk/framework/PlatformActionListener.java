// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told the outcome of a platform action (sign-in, user info, share).
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
