/*
 * Holds the data that fills a company editor when it opens: welfare names and their ids, email,
 * web, road, city id, a position, and the city and province names. No code here assigns the
 * fields, so all of them stay null or 0 until they are filled.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 /v4/business/enterprise/editor/init/link 返回的数据。 */
public class PostEditorInitCompLinkDateModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String enterpriseWelfare;
        /**
         * enterpriseWelfareIds is a single string kept next to enterpriseWelfare, so splitting it
         * into separate ids is left to the caller.
         */
        private String enterpriseWelfareIds;
        private String enterpriseEmail;
        private String enterpriseWeb;
        private String enterpriseRoad;
        private int cityId;
        /**
         * addressLatitude and addressLongitude are strings here, unlike the double coordinates in
         * other models, so they must be parsed before use as numbers.
         */
        private String addressLatitude;
        private String addressLongitude;
        private String cityName;
        private String provinceName;

        public String getEnterpriseWelfare() {
            return enterpriseWelfare;
        }

        public String getEnterpriseWelfareIds() {
            return enterpriseWelfareIds;
        }

        public String getEnterpriseEmail() {
            return enterpriseEmail;
        }

        public String getEnterpriseWeb() {
            return enterpriseWeb;
        }

        public String getEnterpriseRoad() {
            return enterpriseRoad;
        }

        public int getCityId() {
            return cityId;
        }

        public String getAddressLatitude() {
            return addressLatitude;
        }

        public String getAddressLongitude() {
            return addressLongitude;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }
}
