/*
 * Holds one resume bean with personal data, location ids and names, contact fields, and a nested
 * ConsumerBean carrying a mobile and an id.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/resume/findMyResume 返回的数据。 */
public class FindMyResumeModel extends BaseModel {
    /**
     * Stays null unless filled, so check it before reading any resume field.
     */
    private ResumeBean resume;

    public ResumeBean getResume() {
        return resume;
    }

    public static class ResumeBean {
        private long id;
        /**
         * Location is kept twice, as int ids and as the provinceName, cityName and districtName
         * strings; nothing here keeps the two in step.
         */
        private int provinceId;
        private int cityId;
        private int districtId;
        private int areaId;
        private String icon;
        private String name;
        /**
         * birthday is a raw string; nothing here parses it or derives an age from it.
         */
        private String birthday;
        private int height;
        private String school;
        private String major;
        private ConsumerBean consumer;
        private String concatQq;
        private String concatEmail;
        private String introduce;
        /**
         * sex and identity are int codes with no constants here; an unset one reads 0, which can't
         * be told apart from a real code 0.
         */
        private int sex;
        private int identity;
        private String provinceName;
        private String cityName;
        private String districtName;

        public long getId() {
            return id;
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

        public int getAreaId() {
            return areaId;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getHeight() {
            return height;
        }

        public String getSchool() {
            return school;
        }

        public String getMajor() {
            return major;
        }

        public ConsumerBean getConsumer() {
            return consumer;
        }

        public String getConcatQq() {
            return concatQq;
        }

        public String getConcatEmail() {
            return concatEmail;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getSex() {
            return sex;
        }

        public int getIdentity() {
            return identity;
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

        /**
         * If consumer is null, getConsumer().getMobile() throws NullPointerException.
         */
        public static class ConsumerBean {
            private String mobile;
            private long id;

            public String getMobile() {
                return mobile;
            }

            public long getId() {
                return id;
            }
        }
    }
}
