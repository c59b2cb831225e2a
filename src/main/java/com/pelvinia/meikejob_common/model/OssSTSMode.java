package com.pelvinia.meikejob_common.model;

public class OssSTSMode extends BaseModel {
    private StsBean sts;

    public StsBean getSts() {
        return sts;
    }

    public void setSts(StsBean sts) {
        this.sts = sts;
    }

    public static class StsBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public StsBean(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
            this.expiration = expiration;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
