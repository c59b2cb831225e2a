/*
 * Reply for a certification lookup. It is a single info object holding the certification state,
 * the contact's name, phone and id, three image fields, the company name and the license number.
 * The region appears both as names and as province, city and district ids, followed by the
 * address.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/cert/findCertification 返回的数据。 */
public class CertificationModel extends BaseModel {
    private CertificationInfoBean certificationInfo;

    public CertificationInfoBean getCertificationInfo() {
        return certificationInfo;
    }

    /**
     * Only the three image fields have setters, so they are the only values that can be changed
     * after the reply is read.
     */
    public static class CertificationInfoBean {
        /**
         * Certification state is stored as an int, not a boolean.
         */
        private int isCertification;
        private String concatUser;
        private String concatPhoneNumber;
        private String concatId;
        private String idPositive;
        private String idOpposite;
        private String businessLicence;
        private String companyUserName;
        private String licenseNumber;
        private String provinceName;
        private String cityName;
        private String districtName;
        /**
         * Region ids default to 0 and the names to null when the reply omits them.
         */
        private int provinceId;
        private int cityId;
        private int districtId;
        private String address;

        public int getIsCertification() {
            return isCertification;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public String getConcatPhoneNumber() {
            return concatPhoneNumber;
        }

        public String getConcatId() {
            return concatId;
        }

        public String getIdPositive() {
            return idPositive;
        }

        public void setIdPositive(String idPositive) {
            this.idPositive = idPositive;
        }

        public String getIdOpposite() {
            return idOpposite;
        }

        public void setIdOpposite(String idOpposite) {
            this.idOpposite = idOpposite;
        }

        public String getBusinessLicence() {
            return businessLicence;
        }

        public void setBusinessLicence(String businessLicence) {
            this.businessLicence = businessLicence;
        }

        public String getCompanyUserName() {
            return companyUserName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public String getAddress() {
            return address;
        }
    }
}
