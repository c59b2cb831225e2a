// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview), which is not served.
package com.aliyun.vodplayerview.widget;

/**
 * Small (in the page) or full-screen player.
 */
public enum AliyunScreenMode {
    Small, Full
}
