package com.pelvinia.meikejob_common.model;

import java.io.Serializable;
import java.util.List;

public class FindMyJobByStatusModel extends BaseModel {
    private List<MyJobListBean> myJobList;

    public List<MyJobListBean> getMyJobList() {
        return myJobList;
    }

    public void setMyJobList(List<MyJobListBean> myJobList) {
        this.myJobList = myJobList;
    }

    public static class MyJobListBean implements Serializable {
        private String title;
        private String districtName;
        private String startTime;
        private String endTime;
        private int jobTypeId;
        private int id;
        private String ext3;
        private String name;
        private int salaryType;
        private int applyUserCount;
        private int offerUserCount;
        private long createTime;
        private int priceTypes;
        private Double salary;
        private double highSalary;
        private String salaryRemark;
        private String workTime;
        private long provinceId;
        private long cityId;
        private int districtId;
        private String workAddress;
        private int userCount;
        private int gender;
        private String jobDescription;
        private JobsExpandBean jobsExt;
        private int height;
        private String validitytime;
        private String concatUser;
        private String phone;
        private Double walatitude;
        private Double walongitude;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(int jobTypeId) {
            this.jobTypeId = jobTypeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExt3() {
            return ext3;
        }

        public void setExt3(String ext3) {
            this.ext3 = ext3;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSalaryType() {
            return salaryType;
        }

        public void setSalaryType(int salaryType) {
            this.salaryType = salaryType;
        }

        public int getApplyUserCount() {
            return applyUserCount;
        }

        public void setApplyUserCount(int applyUserCount) {
            this.applyUserCount = applyUserCount;
        }

        public int getOfferUserCount() {
            return offerUserCount;
        }

        public void setOfferUserCount(int offerUserCount) {
            this.offerUserCount = offerUserCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getPriceTypes() {
            return priceTypes;
        }

        public void setPriceTypes(int priceTypes) {
            this.priceTypes = priceTypes;
        }

        public Double getSalary() {
            return salary;
        }

        public void setSalary(Double salary) {
            this.salary = salary;
        }

        public double getHighSalary() {
            return highSalary;
        }

        public void setHighSalary(double highSalary) {
            this.highSalary = highSalary;
        }

        public String getSalaryRemark() {
            return salaryRemark;
        }

        public void setSalaryRemark(String salaryRemark) {
            this.salaryRemark = salaryRemark;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }

        public JobsExpandBean getJobsExt() {
            return jobsExt;
        }

        public void setJobsExt(JobsExpandBean jobsExt) {
            this.jobsExt = jobsExt;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getValiditytime() {
            return validitytime;
        }

        public void setValiditytime(String validitytime) {
            this.validitytime = validitytime;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public void setConcatUser(String concatUser) {
            this.concatUser = concatUser;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Double getWalatitude() {
            return walatitude;
        }

        public void setWalatitude(Double walatitude) {
            this.walatitude = walatitude;
        }

        public Double getWalongitude() {
            return walongitude;
        }

        public void setWalongitude(Double walongitude) {
            this.walongitude = walongitude;
        }

        public static class JobsExpandBean implements Serializable {
            private String ext1;

            public String getExt1() {
                return ext1;
            }

            public void setExt1(String ext1) {
                this.ext1 = ext1;
            }
        }
    }
}
