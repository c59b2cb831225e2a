// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), which is not served.
package com.alibaba.sdk.android.vod.upload.session;

/**
 * Retry and timeout settings of the upload requests.
 */
public class VodHttpClientConfig {

    VodHttpClientConfig() {
    }

    /**
     * Builds the settings.
     */
    public static class Builder {
        public Builder setMaxRetryCount(int count) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig();
        }
    }
}
