// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.framework;

/**
 * The signed-in user of a platform. No sign-in succeeds here, so it stays empty (null).
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
