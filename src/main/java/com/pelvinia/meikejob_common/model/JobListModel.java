package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import java.util.List;

public class JobListModel extends BaseModel {
    private List<JobListBean> jobList;

    public List<JobListBean> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobListBean> jobList) {
        this.jobList = jobList;
    }

    public static class JobListBean {
        private long jobTypeId;
        private String title;
        private String districtName;
        private String startTime;
        private String endTime;
        private double walatitude;
        private double walongitude;
        private int priceTypes;
        private double salary;
        private double highSalary;
        private int salaryType;
        private String salaryRemark;
        private List<TagsBean> tags;
        private long id;

        public long getJobTypeId() {
            return jobTypeId;
        }

        public void setJobTypeId(long jobTypeId) {
            this.jobTypeId = jobTypeId;
        }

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

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public static class TagsBean extends BaseSelectModel {
        }
    }
}
