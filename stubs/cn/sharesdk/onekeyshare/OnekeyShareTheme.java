// Stand-in for ShareSDK (cn.sharesdk), which is not served.
package cn.sharesdk.onekeyshare;

/**
 * Look of the share panel.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
