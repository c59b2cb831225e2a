// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), which is not served.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

/**
 * Uploads a short video and its cover image to the VOD service.
 */
public interface VODSVideoUploadClient {
    void init();

    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);

    void pause();

    void resume();

    void cancel();

    void release();

    void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime);
}
