// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.framework;

/**
 * The signed-in user of a platform (empty, null, until a sign-in completes).
 */
public class PlatformDb {

    String userId;
    String userName;
    String userIcon;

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
