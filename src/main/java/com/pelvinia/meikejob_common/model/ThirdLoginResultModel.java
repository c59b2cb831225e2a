/*
 * Carries a reply made of the status, msg and runtime fields from BaseModel plus one nested user
 * record, which in turn holds one nested consumer record. There are three levels:
 * ThirdLoginResultModel holds a UserInfoBean, and the UserInfoBean holds a ConsumerBean. Each type
 * is a mutable holder with an implicit no-argument constructor, private fields and public
 * getter/setter pairs. No value is checked, copied or derived anywhere. The three toString methods
 * chain into each other, so printing the outer model renders the whole tree as one string.
 * Reference fields start null and numeric fields start at 0 until a setter runs.
 */
package com.pelvinia.meikejob_common.model;

/**
 * Adds only userInfo to BaseModel. toString reads status, msg and runtime directly rather than
 * through getters, so those fields must stay visible to subclasses in BaseModel.
 */
public class ThirdLoginResultModel extends BaseModel {

    /**
     * Null until setUserInfo runs. getUserInfo hands back the very instance that was stored, so
     * changes made later through that bean's setters are seen from here too.
     */
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * String concatenation turns a null userInfo into the text null instead of throwing. Otherwise
     * it calls UserInfoBean.toString, which calls ConsumerBean.toString, so one call prints every
     * nested field. Only msg is wrapped in single quotes, so a msg of ok prints as msg='ok' while
     * status and runtime print bare.
     */
    @Override
    public String toString() {
        return "ThirdLoginResultModel{" +
                "userInfo=" + userInfo +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                ", runtime=" + runtime +
                '}';
    }

    /**
     * Static nested, so it can be created without an enclosing ThirdLoginResultModel instance. Of
     * its eight fields, uid and utype are primitive ints, consumer is a ConsumerBean, avatarUrl
     * and token are Strings, and the other three are plain Object.
     */
    public static class UserInfoBean {
        /**
         * Primitive ints, so an unset uid or utype reads as 0 and cannot be told apart from a real
         * 0.
         */
        private int uid;
        private int utype;
        /**
         * Null until setConsumer runs, in which case toString prints consumer=null rather than
         * calling ConsumerBean.toString.
         */
        private ConsumerBean consumer;
        /**
         * companyuser, nickname and sex are declared Object, so any value type fits. Callers must
         * check the runtime type before casting, and getNickname returns Object, not String.
         */
        private Object companyuser;
        private Object nickname;
        /**
         * avatarUrl and token are the only String fields in this bean, and the only ones toString
         * wraps in single quotes.
         */
        private String avatarUrl;
        private String token;
        private Object sex;

        /**
         * Prints the eight fields in declaration order. A quoted field that is unset shows with
         * its quotes, so a missing token prints as token='null', while an unset Object field such
         * as sex prints as a bare null.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "uid=" + uid +
                    ", utype=" + utype +
                    ", consumer=" + consumer +
                    ", companyuser=" + companyuser +
                    ", nickname=" + nickname +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", token='" + token + '\'' +
                    ", sex=" + sex +
                    '}';
        }

        /**
         * The accessor pairs from here on store and return their field unchanged with no check, so
         * for example setUid(-1) leaves uid at -1.
         */
        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUtype() {
            return utype;
        }

        public void setUtype(int utype) {
            this.utype = utype;
        }

        /**
         * Returns the same ConsumerBean instance that setConsumer stored, so edits made through
         * its setters are visible from this bean.
         */
        public ConsumerBean getConsumer() {
            return consumer;
        }

        public void setConsumer(ConsumerBean consumer) {
            this.consumer = consumer;
        }

        public Object getCompanyuser() {
            return companyuser;
        }

        public void setCompanyuser(Object companyuser) {
            this.companyuser = companyuser;
        }

        /**
         * Returns Object, so a caller wanting text must convert it. For example,
         * String.valueOf(getNickname()) yields "null" when the nickname was never set.
         */
        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        /**
         * Static nested holder of 37 fields. id is the only primitive (an int), name and city are
         * the only Strings, and the remaining 34 are typed Object, so nearly every value must be
         * type-checked by callers before use.
         */
        public static class ConsumerBean {
            /**
             * Declared ahead of the fields it reads, which Java allows inside method bodies. It
             * prints all 37 fields in declaration order and quotes only name and city. A field
             * added to the class will not appear in the output until it is also added to this
             * chain.
             */
            @Override
            public String toString() {
                return "ConsumerBean{" +
                        "id=" + id +
                        ", createTime=" + createTime +
                        ", createUser=" + createUser +
                        ", modifyTime=" + modifyTime +
                        ", modifyUser=" + modifyUser +
                        ", status=" + status +
                        ", version=" + version +
                        ", commentsCount=" + commentsCount +
                        ", complaintCount=" + complaintCount +
                        ", credibility=" + credibility +
                        ", email=" + email +
                        ", icon=" + icon +
                        ", idCard=" + idCard +
                        ", isCertification=" + isCertification +
                        ", latitude=" + latitude +
                        ", longitude=" + longitude +
                        ", mobile=" + mobile +
                        ", name='" + name + '\'' +
                        ", otherId=" + otherId +
                        ", password=" + password +
                        ", personality=" + personality +
                        ", realName=" + realName +
                        ", resumeCount=" + resumeCount +
                        ", type=" + type +
                        ", score=" + score +
                        ", idCard1=" + idCard1 +
                        ", idCard2=" + idCard2 +
                        ", createTimeStr=" + createTimeStr +
                        ", qqAccount=" + qqAccount +
                        ", sinaAccount=" + sinaAccount +
                        ", wxAccount=" + wxAccount +
                        ", invitationCode=" + invitationCode +
                        ", deviceToken=" + deviceToken +
                        ", deviceType=" + deviceType +
                        ", payPassword=" + payPassword +
                        ", city='" + city + '\'' +
                        ", modifyDescription=" + modifyDescription +
                        '}';
            }

            /**
             * The only primitive field here; it reads 0 until setId runs.
             */
            private int id;
            private Object createTime;
            private Object createUser;
            private Object modifyTime;
            private Object modifyUser;
            /**
             * This status belongs to ConsumerBean and is separate from the status the outer model
             * inherits from BaseModel. Here it is an Object.
             */
            private Object status;
            private Object version;
            private Object commentsCount;
            private Object complaintCount;
            private Object credibility;
            private Object email;
            private Object icon;
            private Object idCard;
            private Object isCertification;
            /**
             * latitude and longitude are Object, so no numeric type, range or unit is enforced;
             * callers must check the value's type before doing arithmetic on it.
             */
            private Object latitude;
            private Object longitude;
            private Object mobile;
            /**
             * One of only two String fields in this bean; toString prints it quoted, e.g.
             * name='null' when unset.
             */
            private String name;
            private Object otherId;
            private Object password;
            private Object personality;
            private Object realName;
            private Object resumeCount;
            private Object type;
            private Object score;
            /**
             * idCard1 and idCard2 are separate fields from idCard, each with its own accessor pair
             * and its own entry in toString.
             */
            private Object idCard1;
            private Object idCard2;
            private Object createTimeStr;
            private Object qqAccount;
            private Object sinaAccount;
            private Object wxAccount;
            private Object invitationCode;
            private Object deviceToken;
            private Object deviceType;
            private Object payPassword;
            /**
             * The second String field, also quoted by toString.
             */
            private String city;
            private Object modifyDescription;

            /**
             * Every accessor pair below stores and returns its field as is. There is no conversion
             * between the Object fields and any concrete type.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getModifyUser() {
                return modifyUser;
            }

            public void setModifyUser(Object modifyUser) {
                this.modifyUser = modifyUser;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getVersion() {
                return version;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            public Object getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(Object commentsCount) {
                this.commentsCount = commentsCount;
            }

            public Object getComplaintCount() {
                return complaintCount;
            }

            public void setComplaintCount(Object complaintCount) {
                this.complaintCount = complaintCount;
            }

            public Object getCredibility() {
                return credibility;
            }

            public void setCredibility(Object credibility) {
                this.credibility = credibility;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getIcon() {
                return icon;
            }

            public void setIcon(Object icon) {
                this.icon = icon;
            }

            public Object getIdCard() {
                return idCard;
            }

            public void setIdCard(Object idCard) {
                this.idCard = idCard;
            }

            public Object getIsCertification() {
                return isCertification;
            }

            public void setIsCertification(Object isCertification) {
                this.isCertification = isCertification;
            }

            /**
             * Returns the stored Object unchanged; a caller expecting a number must check for null
             * and for its actual type before casting.
             */
            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getOtherId() {
                return otherId;
            }

            public void setOtherId(Object otherId) {
                this.otherId = otherId;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getPersonality() {
                return personality;
            }

            public void setPersonality(Object personality) {
                this.personality = personality;
            }

            public Object getRealName() {
                return realName;
            }

            public void setRealName(Object realName) {
                this.realName = realName;
            }

            public Object getResumeCount() {
                return resumeCount;
            }

            public void setResumeCount(Object resumeCount) {
                this.resumeCount = resumeCount;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public Object getIdCard1() {
                return idCard1;
            }

            public void setIdCard1(Object idCard1) {
                this.idCard1 = idCard1;
            }

            public Object getIdCard2() {
                return idCard2;
            }

            public void setIdCard2(Object idCard2) {
                this.idCard2 = idCard2;
            }

            public Object getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(Object createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public Object getQqAccount() {
                return qqAccount;
            }

            public void setQqAccount(Object qqAccount) {
                this.qqAccount = qqAccount;
            }

            public Object getSinaAccount() {
                return sinaAccount;
            }

            public void setSinaAccount(Object sinaAccount) {
                this.sinaAccount = sinaAccount;
            }

            public Object getWxAccount() {
                return wxAccount;
            }

            public void setWxAccount(Object wxAccount) {
                this.wxAccount = wxAccount;
            }

            public Object getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(Object invitationCode) {
                this.invitationCode = invitationCode;
            }

            public Object getDeviceToken() {
                return deviceToken;
            }

            public void setDeviceToken(Object deviceToken) {
                this.deviceToken = deviceToken;
            }

            public Object getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(Object deviceType) {
                this.deviceType = deviceType;
            }

            public Object getPayPassword() {
                return payPassword;
            }

            public void setPayPassword(Object payPassword) {
                this.payPassword = payPassword;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public Object getModifyDescription() {
                return modifyDescription;
            }

            public void setModifyDescription(Object modifyDescription) {
                this.modifyDescription = modifyDescription;
            }
        }
    }
}
