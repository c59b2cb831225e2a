/*
 * Reports certification details under data. There is an id and an int status for the general
 * certification and another pair for student certification, and each status also comes as a
 * display string. The rest are an icon, a name, an isCertification flag and an id-card string.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/certification/consumer/findCertificationByUid 返回的数据。 */
public class GetFindCertificationByUidModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int certificationId;
        /**
         * Each int status and its text form arrive as separate fields, and the class does not
         * derive one from the other; a caller reading both should not assume they agree.
         */
        private int certificationStatus;
        private int studentCertificationId;
        private int studentCertificationStatus;
        private String icon;
        private String name;
        /**
         * Reads 0 when absent, the same as the status ints.
         */
        private int isCertification;
        private String idCard;
        private String certificationStatusStr;
        private String studentCertificationStatusStr;

        public int getCertificationId() {
            return certificationId;
        }

        public int getCertificationStatus() {
            return certificationStatus;
        }

        public int getStudentCertificationId() {
            return studentCertificationId;
        }

        public int getStudentCertificationStatus() {
            return studentCertificationStatus;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getIsCertification() {
            return isCertification;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getCertificationStatusStr() {
            return certificationStatusStr;
        }

        public String getStudentCertificationStatusStr() {
            return studentCertificationStatusStr;
        }
    }
}
