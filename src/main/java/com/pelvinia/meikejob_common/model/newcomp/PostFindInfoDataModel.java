/*
 * Maps the business info response into one DataBean of profile strings and numeric region and flag
 * fields. Getters return fields unchanged: strings default to null and ints to 0 when absent. A 0
 * in buProvinceId or buCityId therefore cannot be told apart from an absent value.
 */
package com.pelvinia.meikejob_common.model.newcomp;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 /v4/business/info 返回的数据。 */
public class PostFindInfoDataModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String buPhoto;
        private String buName;
        private String companyName;
        private String buMobile;
        private String companyPosition;
        private String buEmail;
        /**
         * Held beside buCityId, but nothing here keeps the name and the id consistent.
         */
        private String buCityName;
        private int buProvinceId;
        private int buCityId;
        private int isReal;

        public String getBuPhoto() {
            return buPhoto;
        }

        public String getBuName() {
            return buName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBuMobile() {
            return buMobile;
        }

        public String getCompanyPosition() {
            return companyPosition;
        }

        public String getBuEmail() {
            return buEmail;
        }

        public String getBuCityName() {
            return buCityName;
        }

        public int getBuProvinceId() {
            return buProvinceId;
        }

        public int getBuCityId() {
            return buCityId;
        }

        public int getIsReal() {
            return isReal;
        }
    }
}
