package com.pelvinia.meikejob_common.model;

public class CertificationModel extends BaseModel {
    private CertificationInfoBean certificationInfo;

    public CertificationInfoBean getCertificationInfo() {
        return certificationInfo;
    }

    public void setCertificationInfo(CertificationInfoBean certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public static class CertificationInfoBean {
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
        private int provinceId;
        private int cityId;
        private int districtId;
        private String address;

        public int getIsCertification() {
            return isCertification;
        }

        public void setIsCertification(int isCertification) {
            this.isCertification = isCertification;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public void setConcatUser(String concatUser) {
            this.concatUser = concatUser;
        }

        public String getConcatPhoneNumber() {
            return concatPhoneNumber;
        }

        public void setConcatPhoneNumber(String concatPhoneNumber) {
            this.concatPhoneNumber = concatPhoneNumber;
        }

        public String getConcatId() {
            return concatId;
        }

        public void setConcatId(String concatId) {
            this.concatId = concatId;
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

        public void setCompanyUserName(String companyUserName) {
            this.companyUserName = companyUserName;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
