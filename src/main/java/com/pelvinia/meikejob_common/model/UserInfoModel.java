/*
 * Response shape for a user-info call. It holds a single UserInfoBean with profile fields and two
 * nested beans: one for consumer data, and one for a company user with contact, region and
 * certification fields. Only getters are declared, so the class itself never assigns a field, and
 * any value not filled from outside reads as null or 0. Callers go through getUserInfo() and then
 * getConsumer() or getCompanyuser(), and any of those steps may return null.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/uc/userinfo 返回的数据。 */
public class UserInfoModel extends BaseModel {
    /**
     * Null until populated; check it before calling its getters.
     */
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private String avatarUrl;
        private String sex;
        private String birthDay;
        private String nickname;
        private String school;
        private String major;
        private ConsumerBean consumer;
        private CompanyuserBean companyuser;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getNickname() {
            return nickname;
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

        public CompanyuserBean getCompanyuser() {
            return companyuser;
        }

        /**
         * Region is carried twice, as numeric ids (provinceId, cityId, districtId) and as display
         * names; the class does not keep the two in step.
         */
        public static class CompanyuserBean {
            private String icon;
            private String name;
            private String address;
            private String concatUser;
            private String concatPhone;
            private String concatPosition;
            private String introduce;
            private int provinceId;
            private int cityId;
            private int districtId;
            private String provinceName;
            private String cityName;
            private String districtName;
            /**
             * Certification state as an int; no meaning is defined here, and it reads 0 when
             * absent.
             */
            private int isCertification;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getConcatUser() {
                return concatUser;
            }

            public String getConcatPhone() {
                return concatPhone;
            }

            public String getConcatPosition() {
                return concatPosition;
            }

            public String getIntroduce() {
                return introduce;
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

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public int getIsCertification() {
                return isCertification;
            }
        }

        /**
         * Holds only the email and invitation code; both read null when absent.
         */
        public static class ConsumerBean {
            private String email;
            private String invitationCode;

            public String getEmail() {
                return email;
            }

            public String getInvitationCode() {
                return invitationCode;
            }
        }
    }
}
