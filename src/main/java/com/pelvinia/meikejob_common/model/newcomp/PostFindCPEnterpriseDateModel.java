/*
 * Maps the enterprise certification response into one DataBean of enterprise, license and audit
 * fields. Each getter returns its field unchanged, so an absent string reads as null and
 * auditStatus reads as 0.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 /v4/business/certification/enterprise/info 返回的数据。 */
public class PostFindCPEnterpriseDateModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String enterpriseName;
        private String licenseNumber;
        private String corporation;
        private String enterpriseMobile;
        private String licenseUrl;
        /**
         * Status code kept as an int. No mapping of its values is defined here, and 0 is also what
         * an unset field reads.
         */
        private int auditStatus;
        private String auditRemark;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getCorporation() {
            return corporation;
        }

        public String getEnterpriseMobile() {
            return enterpriseMobile;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getAuditRemark() {
            return auditRemark;
        }
    }
}
