/*
 * Reply listing the jobs the user follows. Each job has its id, type id, title, district, and
 * start and end times as strings. It also has a position as latitude and longitude, plus pay
 * fields.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/** 接口 v1/consumerAttentionJobs/findMyConsumerAttentionJobsList 返回的数据。 */
public class FindAttentionJobsListModel extends BaseModel {
    private List<AttentionjobsBean> attentionjobs;

    public List<AttentionjobsBean> getAttentionjobs() {
        return attentionjobs;
    }

    public static class AttentionjobsBean {
        private long jobTypeId;
        private String title;
        private String districtName;
        private String startTime;
        private String endTime;
        /**
         * These are doubles that default to 0 when the reply omits them, so a missing position
         * reads as the coordinate 0,0.
         */
        private double walatitude;
        private double walongitude;
        private int priceTypes;
        /**
         * Pay is two doubles, salary and highSalary, with salaryType, priceTypes and salaryRemark
         * alongside; missing numbers read as 0.
         */
        private double salary;
        private double highSalary;
        private int salaryType;
        private String salaryRemark;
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

        public long getId() {
            return id;
        }
    }
}
