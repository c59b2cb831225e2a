/*
 * Data holder for the company-side home screen: an outer model wraps one HomeinfoBean of counts,
 * which in turn wraps one JobsBean describing a single job. Values flow one way, from whatever
 * fills the fields to readers through getters; no method computes, validates or converts anything.
 * Each nested bean is null until set, so readers go from the model to homeinfo to jobs and check
 * each level for null. Numeric fields never set stay 0 and strings stay null, so an unset 0 cannot
 * be told apart from a real zero.
 */
package com.pelvinia.meikejob_common.model;

/**
 * <p>
 * 企业端首页
 */

public class CompanyHomeModel extends BaseModel {
    /**企业端-首页面板数据
     * applyNum : 5
     * positionNum : 100
     * consultNum : 100
     * number : 300
     */

    private HomeinfoBean homeinfo;

    /**
     * Returns the stored reference, so changes made through the returned bean are seen by every
     * holder of this model.
     */
    public HomeinfoBean getHomeinfo() {
        return homeinfo;
    }

    public void setHomeinfo(HomeinfoBean homeinfo) {
        this.homeinfo = homeinfo;
    }

    /**
     * Static nested class holding five int counters, an optional name and one nested job; it can
     * be built without a CompanyHomeModel.
     */
    public static class HomeinfoBean {
        /**
         * 申请数量
         */
        private int applyNum;
        /**
         *  在招职位数
         */
        private int positionNum;
        /**
         * consultNum and number are stored as received; nothing here defines how they relate to
         * applyNum or positionNum, or checks one against another.
         */
        private int consultNum;
        private int number;
        /**refuseNum : 0
         * 拒绝人数
         */
        private int refuseNum;
        /**
         * 职聘名字，如果无，则为空
         */
        private String jobName;

        /**
         * Holds one JobsBean object, not a collection, and is null when no job data was set.
         */
        private JobsBean jobs;

        public int getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public int getPositionNum() {
            return positionNum;
        }

        public void setPositionNum(int positionNum) {
            this.positionNum = positionNum;
        }

        public int getConsultNum() {
            return consultNum;
        }

        public void setConsultNum(int consultNum) {
            this.consultNum = consultNum;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns 0 both for a real zero and when the value was never set, since an unset int
         * defaults to 0.
         */
        public int getRefuseNum() {
            return refuseNum;
        }

        public void setRefuseNum(int refuseNum) {
            this.refuseNum = refuseNum;
        }

        /**
         * Returns null when the name was never set, so display code should handle null as well as
         * an empty string.
         */
        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        /**
         * Returns null until setJobs is called; check it before reading any job field.
         */
        public JobsBean getJobs() {
            return jobs;
        }

        public void setJobs(JobsBean jobs) {
            this.jobs = jobs;
        }

        /**
         * Flat record for one job that mixes ints, longs, doubles and Strings, with several ids
         * and codes held as text; each field is set and read only through its own accessor pair.
         */
        public static class JobsBean {

            /**
             * id : 197357
             * createTime : 1505093273000
             * createUser : 3106
             * modifyTime : 1505264191000
             * modifyUser : -1
             * status : 1
             * version : 0
             * applyUserCount : 0
             * areaId : 510107
             * cityId : 510100
             * classType : 17,
             * companyUserId : 3106
             * districtId : 510107
             * endTime : 2017-11-12
             * name : 测试职位j000000000000000000000000000000000000000000000
             * offerUserCount : 0
             * perSalaryTime : 2
             * provinceId : 510000
             * readCount : 0
             * salary : 10000.0
             * salaryRemark :
             * salaryType : 2
             * startTime : 2017-10-15
             * title :
             * userCount : 2
             * workAddress : fskl
             * workTime : 6
             * walatitude : 34.123784
             * walongitude : 104.5748
             * createTimeStr : 2017-09-11 10:14
             * jobsTimeType : null     时间类型
             * activityDays : null      时间天数
             * activityType : null       时间属性，0 日常，1活动
             * concatEmail : null       招聘人的邮箱
             * concatUser : null         招聘人
             * gender : 0             性别
             * mobile : null                  联系电话
             * phone :                            手机
             * registrationByEmail : 1         邮箱报名
             * registrationByNote : 0            短信报名
             * registrationByPhone : 1          微信报名
             * statusType :                 属性类型，暂时不用
             * type : 0                     类型，暂时不用
             * jobTypeId : 0                       类型Id
             * auditStatus : 0                    审核状态，0未审核，1审核通过，2审核不通过
             * deliveryStatus : 0             投递状态，0未投递，1投递
             * jobDescription : null               职责描述
             * workDay: null                          工作日
             */

            private int id;
            /**
             * createTime and modifyTime are long values, while createTimeStr holds a separate text
             * form; nothing here keeps the two in step.
             */
            private long createTime;
            private int createUser;
            private long modifyTime;
            private int modifyUser;
            private int status;
            private int version;
            /**
             * applyUserCount, offerUserCount, readCount and userCount are independent stored
             * counts; none is derived from another, so nothing stops offerUserCount exceeding
             * applyUserCount.
             */
            private int applyUserCount;
            /**
             * areaId is an int while cityId, districtId and provinceId are Strings, so comparing
             * areaId with districtId needs Integer.parseInt(districtId), which throws
             * NumberFormatException on null or non-numeric text.
             */
            private int areaId;
            private String cityId;
            /**
             * classType is kept as raw text; any list it may contain is not split here.
             */
            private String classType;
            private int companyUserId;
            private String districtId;
            /**
             * endTime and startTime are Strings with no parsing, so ordering them as text is
             * correct only for fixed-width, year-first formats.
             */
            private String endTime;
            private String name;
            private int offerUserCount;
            /**
             * perSalaryTime and workTime are Strings, so arithmetic on them requires parsing
             * first, and parsing fails on null.
             */
            private String perSalaryTime;
            private String provinceId;
            private int readCount;
            /**
             * salary is a binary double, so decimal amounts are not exact; for example 0.1 + 0.2
             * gives 0.30000000000000004, so format before display or comparison.
             */
            private double salary;
            private String salaryRemark;
            /**
             * salaryType is a raw int code with no mapping here.
             */
            private int salaryType;
            private String startTime;
            private String title;
            private int userCount;
            private String workAddress;
            private String workTime;
            /**
             * walatitude and walongitude default to 0.0 when unset, which is also a valid
             * coordinate, so 0.0 alone cannot signal a missing location.
             */
            private double walatitude;
            private double walongitude;
            private String createTimeStr;
            /**
             * jobsTimeType, activityDays and activityType are Strings, so unlike the int fields
             * they can be null when absent.
             */
            private String jobsTimeType;
            private String activityDays;
            private String activityType;
            /**
             * concatEmail and concatUser are stored as given with no format check.
             */
            private String concatEmail;
            private String concatUser;
            /**
             * gender is an int that reads 0 when unset, the same as a real 0 value.
             */
            private int gender;
            /**
             * mobile and phone are separate strings; setting one does not affect the other.
             */
            private String mobile;
            private String phone;
            /**
             * The three registration fields are ints, not booleans, so readers compare them
             * against numbers, and any int value is accepted.
             */
            private int registrationByEmail;
            private int registrationByNote;
            private int registrationByPhone;
            /**
             * statusType and type are stored as ints with no validation.
             */
            private int statusType;
            private int type;

            /**
             * jobTypeId, auditStatus and deliveryStatus are raw int codes; no enum maps them here,
             * so an unknown code passes through unchanged.
             */
            private int jobTypeId;
            private int auditStatus;
            private int deliveryStatus;
            /**
             * modifyDescription and jobDescription are free text stored as given.
             */
            private String modifyDescription;
            private String jobDescription;
            private String workDay;

            /**
             * Each getter and setter below reads or writes one field directly, with no null check,
             * copy or conversion.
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

            public int getApplyUserCount() {
                return applyUserCount;
            }

            public void setApplyUserCount(int applyUserCount) {
                this.applyUserCount = applyUserCount;
            }

            /**
             * Returns an int, unlike getCityId and getDistrictId, which return Strings.
             */
            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            /**
             * Returns the String form; a caller needing a number must parse it, which fails on
             * null or empty text.
             */
            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public int getCompanyUserId() {
                return companyUserId;
            }

            public void setCompanyUserId(int companyUserId) {
                this.companyUserId = companyUserId;
            }

            public String getDistrictId() {
                return districtId;
            }

            public void setDistrictId(String districtId) {
                this.districtId = districtId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns the stored name; nothing here trims it or limits its length.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOfferUserCount() {
                return offerUserCount;
            }

            public void setOfferUserCount(int offerUserCount) {
                this.offerUserCount = offerUserCount;
            }

            public String getPerSalaryTime() {
                return perSalaryTime;
            }

            public void setPerSalaryTime(String perSalaryTime) {
                this.perSalaryTime = perSalaryTime;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            /**
             * Returns the raw double; use rounding or a formatter when showing it as money.
             */
            public double getSalary() {
                return salary;
            }

            public void setSalary(double salary) {
                this.salary = salary;
            }

            public String getSalaryRemark() {
                return salaryRemark;
            }

            public void setSalaryRemark(String salaryRemark) {
                this.salaryRemark = salaryRemark;
            }

            public int getSalaryType() {
                return salaryType;
            }

            public void setSalaryType(int salaryType) {
                this.salaryType = salaryType;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            /**
             * Returns the free text; no location is derived from it, and the coordinates are set
             * separately.
             */
            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            /**
             * Returns 0.0 when unset; check it together with getWalongitude before treating the
             * pair as a real location.
             */
            public double getWalatitude() {
                return walatitude;
            }

            public void setWalatitude(double walatitude) {
                this.walatitude = walatitude;
            }

            public double getWalongitude() {
                return walongitude;
            }

            public void setWalongitude(double walongitude) {
                this.walongitude = walongitude;
            }

            /**
             * Returns the stored text as given; it is not regenerated from createTime.
             */
            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getJobsTimeType() {
                return jobsTimeType;
            }

            public void setJobsTimeType(String jobsTimeType) {
                this.jobsTimeType = jobsTimeType;
            }

            public String getActivityDays() {
                return activityDays;
            }

            public void setActivityDays(String activityDays) {
                this.activityDays = activityDays;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getConcatEmail() {
                return concatEmail;
            }

            public void setConcatEmail(String concatEmail) {
                this.concatEmail = concatEmail;
            }

            public String getConcatUser() {
                return concatUser;
            }

            public void setConcatUser(String concatUser) {
                this.concatUser = concatUser;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            /**
             * Returns null when no mobile was set; phone is read separately through getPhone.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Returns the raw int flag; 0 also results when the value was never set.
             */
            public int getRegistrationByEmail() {
                return registrationByEmail;
            }

            public void setRegistrationByEmail(int registrationByEmail) {
                this.registrationByEmail = registrationByEmail;
            }

            public int getRegistrationByNote() {
                return registrationByNote;
            }

            public void setRegistrationByNote(int registrationByNote) {
                this.registrationByNote = registrationByNote;
            }

            public int getRegistrationByPhone() {
                return registrationByPhone;
            }

            public void setRegistrationByPhone(int registrationByPhone) {
                this.registrationByPhone = registrationByPhone;
            }

            public int getStatusType() {
                return statusType;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getJobTypeId() {
                return jobTypeId;
            }

            public void setJobTypeId(int jobTypeId) {
                this.jobTypeId = jobTypeId;
            }

            /**
             * Returns the stored code unchanged; no mapping to a label is done here.
             */
            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            /**
             * Returns the raw code; 0 is also the value when unset.
             */
            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public void setDeliveryStatus(int deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public String getModifyDescription() {
                return modifyDescription;
            }

            public void setModifyDescription(String modifyDescription) {
                this.modifyDescription = modifyDescription;
            }

            public String getJobDescription() {
                return jobDescription;
            }

            public void setJobDescription(String jobDescription) {
                this.jobDescription = jobDescription;
            }

            public String getWorkDay() {
                return workDay;
            }

            /**
             * Accepts any string including null; no other member of JobsBean reads workDay.
             */
            public void setWorkDay(String workDay) {
                this.workDay = workDay;
            }
        }
    }
}
