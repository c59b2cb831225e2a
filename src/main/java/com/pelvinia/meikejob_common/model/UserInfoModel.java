package com.pelvinia.meikejob_common.model;

public class UserInfoModel extends BaseModel {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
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

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public ConsumerBean getConsumer() {
            return consumer;
        }

        public void setConsumer(ConsumerBean consumer) {
            this.consumer = consumer;
        }

        public CompanyuserBean getCompanyuser() {
            return companyuser;
        }

        public void setCompanyuser(CompanyuserBean companyuser) {
            this.companyuser = companyuser;
        }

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
            private int isCertification;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getConcatUser() {
                return concatUser;
            }

            public void setConcatUser(String concatUser) {
                this.concatUser = concatUser;
            }

            public String getConcatPhone() {
                return concatPhone;
            }

            public void setConcatPhone(String concatPhone) {
                this.concatPhone = concatPhone;
            }

            public String getConcatPosition() {
                return concatPosition;
            }

            public void setConcatPosition(String concatPosition) {
                this.concatPosition = concatPosition;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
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

            public int getIsCertification() {
                return isCertification;
            }

            public void setIsCertification(int isCertification) {
                this.isCertification = isCertification;
            }
        }

        public static class ConsumerBean {
            private String email;
            private String invitationCode;

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }
        }
    }
}
