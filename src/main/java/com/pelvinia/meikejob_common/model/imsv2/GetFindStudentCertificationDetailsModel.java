package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetFindStudentCertificationDetailsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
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

        public void setIsCertification(int isCertification) {
            this.isCertification = isCertification;
        }

        public int getStudentCertificationId() {
            return studentCertificationId;
        }

        public void setStudentCertificationId(int studentCertificationId) {
            this.studentCertificationId = studentCertificationId;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getEducationStr() {
            return educationStr;
        }

        public void setEducationStr(String educationStr) {
            this.educationStr = educationStr;
        }

        public String getEnrolment() {
            return enrolment;
        }

        public void setEnrolment(String enrolment) {
            this.enrolment = enrolment;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getStudentIdPhoto() {
            return studentIdPhoto;
        }

        public void setStudentIdPhoto(String studentIdPhoto) {
            this.studentIdPhoto = studentIdPhoto;
        }
    }
}
