/*
 * Lists jobs in short form: title, district, times, coordinates, pay, tags and id. Tags are
 * BaseSelectModel items with no fields of their own.
 */
package com.pelvinia.meikejob_common.model;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import java.util.List;

/** 接口 v1/job/getJobList、v1/job/getRecommendJobs 返回的数据。 */
public class JobListModel extends BaseModel {
    private List<JobListBean> jobList;

    public List<JobListBean> getJobList() {
        return jobList;
    }

    public static class JobListBean {
        /**
         * jobTypeId is a long here but an int in FindJobDetailsModel.JobBean, so moving a value
         * there needs a narrowing cast.
         */
        private long jobTypeId;
        private String title;
        private String districtName;
        private String startTime;
        private String endTime;
        private double walatitude;
        private double walongitude;
        private int priceTypes;
        /**
         * salary, highSalary and the coordinates are primitives, so unset values read 0.0 instead
         * of null, unlike the boxed salary in FindMyJobByStatusModel.
         */
        private double salary;
        private double highSalary;
        private int salaryType;
        private String salaryRemark;
        private List<TagsBean> tags;
        private long id;

        public long getJobTypeId() {
            return jobTypeId;
        }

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

        public double getWalatitude() {
            return walatitude;
        }

        public double getWalongitude() {
            return walongitude;
        }

        public int getPriceTypes() {
            return priceTypes;
        }

        public double getSalary() {
            return salary;
        }

        public double getHighSalary() {
            return highSalary;
        }

        public int getSalaryType() {
            return salaryType;
        }

        public String getSalaryRemark() {
            return salaryRemark;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public long getId() {
            return id;
        }

        /**
         * Adds nothing to BaseSelectModel, so a tag's data and item behaviour come entirely from
         * that class.
         */
        public static class TagsBean extends BaseSelectModel {
        }
    }
}
