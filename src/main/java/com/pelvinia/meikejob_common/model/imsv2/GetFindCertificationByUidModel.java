package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetFindCertificationByUidModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int certificationId;
        private int certificationStatus;
        private int studentCertificationId;
        private int studentCertificationStatus;
        private String icon;
        private String name;
        private int isCertification;
        private String idCard;
        private String certificationStatusStr;
        private String studentCertificationStatusStr;

        public int getCertificationId() {
            return certificationId;
        }

        public void setCertificationId(int certificationId) {
            this.certificationId = certificationId;
        }

        public int getCertificationStatus() {
            return certificationStatus;
        }

        public void setCertificationStatus(int certificationStatus) {
            this.certificationStatus = certificationStatus;
        }

        public int getStudentCertificationId() {
            return studentCertificationId;
        }

        public void setStudentCertificationId(int studentCertificationId) {
            this.studentCertificationId = studentCertificationId;
        }

        public int getStudentCertificationStatus() {
            return studentCertificationStatus;
        }

        public void setStudentCertificationStatus(int studentCertificationStatus) {
            this.studentCertificationStatus = studentCertificationStatus;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsCertification() {
            return isCertification;
        }

        public void setIsCertification(int isCertification) {
            this.isCertification = isCertification;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getCertificationStatusStr() {
            return certificationStatusStr;
        }

        public void setCertificationStatusStr(String certificationStatusStr) {
            this.certificationStatusStr = certificationStatusStr;
        }

        public String getStudentCertificationStatusStr() {
            return studentCertificationStatusStr;
        }

        public void setStudentCertificationStatusStr(String studentCertificationStatusStr) {
            this.studentCertificationStatusStr = studentCertificationStatusStr;
        }
    }
}
