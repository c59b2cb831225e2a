package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostFindInfoDataModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String buPhoto;
        private String buName;
        private String companyName;
        private String buMobile;
        private String companyPosition;
        private String buEmail;
        private String buCityName;
        private int buProvinceId;
        private int buCityId;
        private int isReal;

        public String getBuPhoto() {
            return buPhoto;
        }

        public void setBuPhoto(String buPhoto) {
            this.buPhoto = buPhoto;
        }

        public String getBuName() {
            return buName;
        }

        public void setBuName(String buName) {
            this.buName = buName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getBuMobile() {
            return buMobile;
        }

        public void setBuMobile(String buMobile) {
            this.buMobile = buMobile;
        }

        public String getCompanyPosition() {
            return companyPosition;
        }

        public void setCompanyPosition(String companyPosition) {
            this.companyPosition = companyPosition;
        }

        public String getBuEmail() {
            return buEmail;
        }

        public void setBuEmail(String buEmail) {
            this.buEmail = buEmail;
        }

        public String getBuCityName() {
            return buCityName;
        }

        public void setBuCityName(String buCityName) {
            this.buCityName = buCityName;
        }

        public int getBuProvinceId() {
            return buProvinceId;
        }

        public void setBuProvinceId(int buProvinceId) {
            this.buProvinceId = buProvinceId;
        }

        public int getBuCityId() {
            return buCityId;
        }

        public void setBuCityId(int buCityId) {
            this.buCityId = buCityId;
        }

        public int getIsReal() {
            return isReal;
        }

        public void setIsReal(int isReal) {
            this.isReal = isReal;
        }
    }
}
