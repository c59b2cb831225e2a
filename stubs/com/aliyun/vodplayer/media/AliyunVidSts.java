// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

/**
 * A VOD video id with STS credentials.
 */
public class AliyunVidSts {
}
