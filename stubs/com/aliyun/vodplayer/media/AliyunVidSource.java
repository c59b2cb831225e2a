// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

/**
 * A VOD video id with its access keys.
 */
public class AliyunVidSource {
}
