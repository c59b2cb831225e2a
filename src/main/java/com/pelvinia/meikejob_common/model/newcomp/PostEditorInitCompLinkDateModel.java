package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostEditorInitCompLinkDateModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String enterpriseWelfare;
        private String enterpriseWelfareIds;
        private String enterpriseEmail;
        private String enterpriseWeb;
        private String enterpriseRoad;
        private int cityId;
        private String addressLatitude;
        private String addressLongitude;
        private String cityName;
        private String provinceName;

        public String getEnterpriseWelfare() {
            return enterpriseWelfare;
        }

        public void setEnterpriseWelfare(String enterpriseWelfare) {
            this.enterpriseWelfare = enterpriseWelfare;
        }

        public String getEnterpriseWelfareIds() {
            return enterpriseWelfareIds;
        }

        public void setEnterpriseWelfareIds(String enterpriseWelfareIds) {
            this.enterpriseWelfareIds = enterpriseWelfareIds;
        }

        public String getEnterpriseEmail() {
            return enterpriseEmail;
        }

        public void setEnterpriseEmail(String enterpriseEmail) {
            this.enterpriseEmail = enterpriseEmail;
        }

        public String getEnterpriseWeb() {
            return enterpriseWeb;
        }

        public void setEnterpriseWeb(String enterpriseWeb) {
            this.enterpriseWeb = enterpriseWeb;
        }

        public String getEnterpriseRoad() {
            return enterpriseRoad;
        }

        public void setEnterpriseRoad(String enterpriseRoad) {
            this.enterpriseRoad = enterpriseRoad;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public void setAddressLatitude(String addressLatitude) {
            this.addressLatitude = addressLatitude;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public void setAddressLongitude(String addressLongitude) {
            this.addressLongitude = addressLongitude;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
