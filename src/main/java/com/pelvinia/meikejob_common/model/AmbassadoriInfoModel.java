/*
 * Data holder that wraps a single nested bean of profile fields for one record and extends
 * BaseModel. The outer class only stores and returns that bean; the nested static class holds
 * plain mutable fields with one getter and one setter each, and no method validates, converts or
 * derives anything. Fields never set keep Java defaults: 0 for numbers and null for strings and
 * for the nested bean itself.
 */
package com.pelvinia.meikejob_common.model;

public class AmbassadoriInfoModel extends BaseModel {

    /**
     * Null until setCampusAmbassadorInfo is called, so readers must check it before reading any
     * nested field.
     */
    private CampusAmbassadorInfoBean campusAmbassadorInfo;

    public CampusAmbassadorInfoBean getCampusAmbassadorInfo() {
        return campusAmbassadorInfo;
    }

    public void setCampusAmbassadorInfo(CampusAmbassadorInfoBean campusAmbassadorInfo) {
        this.campusAmbassadorInfo = campusAmbassadorInfo;
    }

    /**
     * Declared static, so instances are created on their own without an enclosing
     * AmbassadoriInfoModel.
     */
    public static class CampusAmbassadorInfoBean {

        private int id;
        /**
         * createTime, modifyTime and isverifyTime are long, while every other numeric field is
         * int, so only these three hold values above 2,147,483,647.
         */
        private long createTime;
        private int createUser;
        private long modifyTime;
        private int modifyUser;
        /**
         * status, version, isverifyStatus and ambaSex are raw codes; no mapping or range check
         * exists here, so any int is stored as given.
         */
        private int status;
        private int version;
        private int ambaAge;
        /**
         * ambaContact and mobile are two separate strings; setting one leaves the other unchanged.
         */
        private String ambaContact;
        private int ambaHeight;
        private String ambaMajor;
        private String ambaName;
        private int ambaSex;
        private int isverifyStatus;
        private long isverifyTime;
        /**
         * companyUserId, consumerId and schoolId are plain ints here; a zero means either a real
         * zero id or a value that was never set.
         */
        private int companyUserId;
        private int consumerId;
        private int schoolId;
        /**
         * jobnum and joinnum are stored counts, not computed from any list, so they change only
         * through their setters.
         */
        private int jobnum;
        private int joinnum;
        private String modifyDescription;
        private String ambaPicture;
        private String introduction;
        /**
         * schoolName is kept alongside schoolId; nothing here keeps the two consistent.
         */
        private String schoolName;
        private String mobile;

        /**
         * Every accessor below reads or writes its field directly, with no checks or conversion.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(int modifyUser) {
            this.modifyUser = modifyUser;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getAmbaAge() {
            return ambaAge;
        }

        public void setAmbaAge(int ambaAge) {
            this.ambaAge = ambaAge;
        }

        public String getAmbaContact() {
            return ambaContact;
        }

        public void setAmbaContact(String ambaContact) {
            this.ambaContact = ambaContact;
        }

        public int getAmbaHeight() {
            return ambaHeight;
        }

        public void setAmbaHeight(int ambaHeight) {
            this.ambaHeight = ambaHeight;
        }

        public String getAmbaMajor() {
            return ambaMajor;
        }

        public void setAmbaMajor(String ambaMajor) {
            this.ambaMajor = ambaMajor;
        }

        public String getAmbaName() {
            return ambaName;
        }

        public void setAmbaName(String ambaName) {
            this.ambaName = ambaName;
        }

        public int getAmbaSex() {
            return ambaSex;
        }

        public void setAmbaSex(int ambaSex) {
            this.ambaSex = ambaSex;
        }

        public int getIsverifyStatus() {
            return isverifyStatus;
        }

        public void setIsverifyStatus(int isverifyStatus) {
            this.isverifyStatus = isverifyStatus;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public long getIsverifyTime() {
            return isverifyTime;
        }

        public void setIsverifyTime(long isverifyTime) {
            this.isverifyTime = isverifyTime;
        }

        public int getCompanyUserId() {
            return companyUserId;
        }

        public void setCompanyUserId(int companyUserId) {
            this.companyUserId = companyUserId;
        }

        public int getConsumerId() {
            return consumerId;
        }

        public void setConsumerId(int consumerId) {
            this.consumerId = consumerId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }

        public int getJoinnum() {
            return joinnum;
        }

        public void setJoinnum(int joinnum) {
            this.joinnum = joinnum;
        }

        public String getModifyDescription() {
            return modifyDescription;
        }

        public void setModifyDescription(String modifyDescription) {
            this.modifyDescription = modifyDescription;
        }

        public String getAmbaPicture() {
            return ambaPicture;
        }

        public void setAmbaPicture(String ambaPicture) {
            this.ambaPicture = ambaPicture;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Accepts null or any text; no format is enforced.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
