/*
 * Maps the response for creating a video upload into one DataBean of string fields for storage
 * location, file and video identity, a credential pair, a token and an expiration. All fields are
 * read-only strings returned as received. Expiration stays raw text, so any parsing or comparison
 * is left to the caller.
 */
package com.pelvinia.meikejob_common.model.otherv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/consumer/albums/vod/createUploadVideoInfo 返回的数据。 */
public class PostCreateUploadVideoInfoModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bucket;
        private String endpoint;
        private String fileName;
        private String videoId;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as text, and no date parsing happens here.
         */
        private String expiration;

        public String getBucket() {
            return bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getFileName() {
            return fileName;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
