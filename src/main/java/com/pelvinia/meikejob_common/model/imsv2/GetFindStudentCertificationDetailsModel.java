/*
 * Holds a student certification record. It has flags for whether the student is certified and for
 * the audit status, the person's name and ID card, and the city, school and education, each given
 * both as an id and as a name. It also holds the enrolment and a student ID photo. Each pair, such
 * as cityId with cityName, comes as two separate fields, and nothing here checks that they agree.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/certification/consumer/findStudentCertificationDetails 返回的数据。 */
public class GetFindStudentCertificationDetailsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * isCertification and auditStatus are ints, not booleans or enums, so a missing value
         * reads as 0 and callers must compare against numbers.
         */
        private int isCertification;
        private int studentCertificationId;
        private int auditStatus;
        private String name;
        private String idCard;
        private String cityName;
        private String schoolName;
        private String educationStr;
        private String enrolment;
        private int cityId;
        private int education;
        private int schoolId;
        private String studentIdPhoto;

        public int getIsCertification() {
            return isCertification;
        }

        public int getStudentCertificationId() {
            return studentCertificationId;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getEducationStr() {
            return educationStr;
        }

        public String getEnrolment() {
            return enrolment;
        }

        public int getCityId() {
            return cityId;
        }

        public int getEducation() {
            return education;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getStudentIdPhoto() {
            return studentIdPhoto;
        }
    }
}
