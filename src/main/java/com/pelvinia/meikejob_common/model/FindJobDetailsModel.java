package com.pelvinia.meikejob_common.model;

import java.io.Serializable;

public class FindJobDetailsModel extends BaseModel {
    private JobBean job;

    public JobBean getJob() {
        return job;
    }

    public void setJob(JobBean job) {
        this.job = job;
    }

    public static class JobBean implements Serializable {
        private int jobTypeId;
        private String title;
        private int priceTypes;
        private double salary;
        private double highSalary;
        private int salaryType;
        private String salaryRemark;
        private int gender;
        private int height;
        private int userCount;
        private String startTime;
        private String endTime;
        private String workTime;
        private String workAddress;
        private long validitytime;
        private String jobDescription;
        private long provinceId;
        private String cityId;
        private String districtId;
        private String ext1;
        private String concatUser;
        private String phone;
        private JobsExtBean jobsExt;
        private CompanyUserBean companyUser;
        private double walatitude;
        private double walongitude;
        private int applyUserCount;
        private long id;
        private String mobile;
        private int deliveryStatus;
        private int isAttention;

        public int getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(int jobTypeId) {
            this.jobTypeId = jobTypeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPriceTypes() {
            return priceTypes;
        }

        public void setPriceTypes(int priceTypes) {
            this.priceTypes = priceTypes;
        }

        public double getSalary() {
            return salary;
        }

        public void setSalary(double salary) {
            this.salary = salary;
        }

        public double getHighSalary() {
            return highSalary;
        }

        public void setHighSalary(double highSalary) {
            this.highSalary = highSalary;
        }

        public int getSalaryType() {
            return salaryType;
        }

        public void setSalaryType(int salaryType) {
            this.salaryType = salaryType;
        }

        public String getSalaryRemark() {
            return salaryRemark;
        }

        public void setSalaryRemark(String salaryRemark) {
            this.salaryRemark = salaryRemark;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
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

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public long getValiditytime() {
            return validitytime;
        }

        public void setValiditytime(long validitytime) {
            this.validitytime = validitytime;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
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

        public JobsExtBean getJobsExt() {
            return jobsExt;
        }

        public void setJobsExt(JobsExtBean jobsExt) {
            this.jobsExt = jobsExt;
        }

        public CompanyUserBean getCompanyUser() {
            return companyUser;
        }

        public void setCompanyUser(CompanyUserBean companyUser) {
            this.companyUser = companyUser;
        }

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

        public int getApplyUserCount() {
            return applyUserCount;
        }

        public void setApplyUserCount(int applyUserCount) {
            this.applyUserCount = applyUserCount;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public static class CompanyUserBean implements Serializable {
            private int type;
            private String name;
            private String icon;
            private long id;
            private String introduce;
            private String address;
            private double score;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }

        public static class JobsExtBean implements Serializable {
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
