// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), which is not served.
package com.aliyun.vodplayer.media;

/**
 * A video file or URL to play.
 */
public class AliyunLocalSource {
}
