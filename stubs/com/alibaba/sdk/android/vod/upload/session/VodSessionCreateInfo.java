// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), which is not served.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * One upload: the video and cover files, the STS credentials and the video's info.
 */
public class VodSessionCreateInfo {

    public final String imagePath;
    public final String videoPath;
    public final String accessKeyId;
    public final String securityToken;

    VodSessionCreateInfo(String imagePath, String videoPath, String accessKeyId, String securityToken) {
        this.imagePath = imagePath;
        this.videoPath = videoPath;
        this.accessKeyId = accessKeyId;
        this.securityToken = securityToken;
    }

    /**
     * Builds an upload.
     */
    public static class Builder {
        private String imagePath;
        private String videoPath;
        private String accessKeyId;
        private String securityToken;

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        /**
         * The secret, and the expiry time, transcoding, video info and client settings set below,
         * are dropped in this stub, while the SDK keeps them for the upload.
         */
        public Builder setAccessKeySecret(String accessKeySecret) {
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
            return this;
        }

        public Builder setExpriedTime(String expriedTime) {
            return this;
        }

        public Builder setIsTranscode(boolean transcode) {
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo info) {
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(imagePath, videoPath, accessKeyId, securityToken);
        }
    }
}
