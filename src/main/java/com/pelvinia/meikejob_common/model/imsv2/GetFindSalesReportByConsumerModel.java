/*
 * Holds a sales-report response for one project store. Its data names the project and the store,
 * carries the int psId, and lists per-day entries that each pair a work-date string with an int
 * report status. The class only stores and returns these values, and workDateReports keeps
 * whatever order the list was given in.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.List;

public class GetFindSalesReportByConsumerModel extends BaseModel {
    /**
     * data : {"projectName":"广交会","psId":1,"storeName":"深圳南山店","workDateReports":[{"reportStatus":69,"workDate":"2018-01-01"},{"reportStatus":70,"workDate":"2018-01-02"},{"reportStatus":71,"workDate":"2018-01-03"}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * projectName : 广交会
         * psId : 1
         * storeName : 深圳南山店
         * workDateReports : [{"reportStatus":69,"workDate":"2018-01-01"},{"reportStatus":70,"workDate":"2018-01-02"},{"reportStatus":71,"workDate":"2018-01-03"}]
         */

        private String projectName;
        private int psId;
        private String storeName;
        /**
         * Null until set; an empty list and a null list are different states, and code iterating
         * this meets either one.
         */
        private List<WorkDateReportsBean> workDateReports;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getPsId() {
            return psId;
        }

        public void setPsId(int psId) {
            this.psId = psId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public List<WorkDateReportsBean> getWorkDateReports() {
            return workDateReports;
        }

        public void setWorkDateReports(List<WorkDateReportsBean> workDateReports) {
            this.workDateReports = workDateReports;
        }

        /**
         * Declared separately from the same-shaped class in GetFindSalesReportByProjectStoreModel,
         * so an entry of one type cannot be used where the other is expected without copying its
         * two fields.
         */
        public static class WorkDateReportsBean {
            /**
             * reportStatus : 69
             * workDate : 2018-01-01
             */

            private int reportStatus;
            /**
             * Dates are text, so ordering or comparing them needs parsing or a fixed, zero-padded
             * format.
             */
            private String workDate;

            public int getReportStatus() {
                return reportStatus;
            }

            public void setReportStatus(int reportStatus) {
                this.reportStatus = reportStatus;
            }

            public String getWorkDate() {
                return workDate;
            }

            public void setWorkDate(String workDate) {
                this.workDate = workDate;
            }
        }
    }
}
