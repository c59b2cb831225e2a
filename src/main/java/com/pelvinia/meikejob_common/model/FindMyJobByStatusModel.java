/*
 * Lists jobs, each as a serializable bean that carries title, place, times, pay, counts, status
 * and contact data, plus a nested extension bean. The fields overlap FindJobDetailsModel.JobBean,
 * but the types differ: ids here are numeric and some numbers are boxed.
 */
package com.pelvinia.meikejob_common.model;

import java.io.Serializable;
import java.util.List;

/** 接口 v1/job/findJobsByStatusAndComUserId 返回的数据。 */
public class FindMyJobByStatusModel extends BaseModel {
    /**
     * Stays null unless filled, so an empty list and a null list need separate checks.
     */
    private List<MyJobListBean> myJobList;

    public List<MyJobListBean> getMyJobList() {
        return myJobList;
    }

    /**
     * Serializable so one bean and its JobsExpandBean can be written out whole; JobsExpandBean
     * must stay Serializable or that write throws NotSerializableException.
     */
    public static class MyJobListBean implements Serializable {
        private String title;
        private String districtName;
        private String startTime;
        private String endTime;
        private int jobTypeId;
        /**
         * id is an int here but a long in FindJobDetailsModel.JobBean and
         * JobListModel.JobListBean, so passing it on widens it; for example 42 becomes 42L.
         */
        private int id;
        private String ext3;
        private String name;
        private int salaryType;
        /**
         * statusType, applyUserCount and offerUserCount are plain ints; nothing here checks how
         * the counts relate to each other.
         */
        private int statusType;
        private int applyUserCount;
        private int offerUserCount;
        private long createTime;
        private int priceTypes;
        /**
         * salary is a boxed Double that can be null, while highSalary is a primitive that reads
         * 0.0 when unset. Unboxing a null salary into a double throws NullPointerException.
         */
        private Double salary;
        private double highSalary;
        private String salaryRemark;
        private String workTime;
        private long provinceId;
        /**
         * cityId is a long and districtId an int, while FindJobDetailsModel.JobBean keeps both as
         * strings.
         */
        private long cityId;
        private int districtId;
        private String workAddress;
        private int userCount;
        private int gender;
        private String jobDescription;
        /**
         * Its type, JobsExpandBean, is a different class from JobsExtBean in FindJobDetailsModel,
         * although both hold a single ext1 string.
         */
        private JobsExpandBean jobsExt;
        private int height;
        private long validitytime;
        private String concatUser;
        private String phone;
        /**
         * The coordinates are boxed, so null means unset, unlike the primitive 0.0 in
         * JobListModel; unboxing a null throws NullPointerException.
         */
        private Double walatitude;
        private Double walongitude;

        public String getTitle() {
            return title;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getJobTypeId() {
            return jobTypeId;
        }

        public int getId() {
            return id;
        }

        public String getExt3() {
            return ext3;
        }

        public String getName() {
            return name;
        }

        public int getSalaryType() {
            return salaryType;
        }

        public int getStatusType() {
            return statusType;
        }

        public int getApplyUserCount() {
            return applyUserCount;
        }

        public int getOfferUserCount() {
            return offerUserCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getPriceTypes() {
            return priceTypes;
        }

        public Double getSalary() {
            return salary;
        }

        public double getHighSalary() {
            return highSalary;
        }

        public String getSalaryRemark() {
            return salaryRemark;
        }

        public String getWorkTime() {
            return workTime;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public long getCityId() {
            return cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public int getUserCount() {
            return userCount;
        }

        public int getGender() {
            return gender;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public JobsExpandBean getJobsExt() {
            return jobsExt;
        }

        public int getHeight() {
            return height;
        }

        public long getValiditytime() {
            return validitytime;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public String getPhone() {
            return phone;
        }

        public Double getWalatitude() {
            return walatitude;
        }

        public Double getWalongitude() {
            return walongitude;
        }

        public static class JobsExpandBean implements Serializable {
            private String ext1;

            public String getExt1() {
                return ext1;
            }
        }
    }
}
