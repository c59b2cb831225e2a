/*
 * Carries one set of temporary storage credentials: an access key id, its secret, a security token
 * and an expiration string.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/getStsInfo 返回的数据。 */
public class OssSTSMode extends BaseModel {
    private StsBean sts;

    public StsBean getSts() {
        return sts;
    }

    public static class StsBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        /**
         * This is the only constructor and takes all four values; declaring it removes Java's
         * default no-argument constructor.
         */
        public StsBean(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
            this.expiration = expiration;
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

        /**
         * expiration is a raw string; nothing here parses it or checks whether the credentials
         * have lapsed.
         */
        public String getExpiration() {
            return expiration;
        }
    }
}
