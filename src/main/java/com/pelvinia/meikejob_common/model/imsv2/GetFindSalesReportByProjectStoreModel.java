/*
 * Holds a sales report for a project store: the project and store names, the int psId, and a list
 * of day entries, each pairing a work-date string with an int report status. Every value is set
 * and read as is, with no checks, sorting or defaults beyond null for references and 0 for ints.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.List;

public class GetFindSalesReportByProjectStoreModel extends BaseModel {
    /**
     * data : {"projectName":"123","psId":7,"storeName":"店铺名称","workDateReports":[{"reportStatus":19,"workDate":"2018-06-01"},{"reportStatus":20,"workDate":"2018-11-02"},{"reportStatus":21,"workDate":"2018-12-03"}]}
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
         * projectName : 123
         * psId : 7
         * storeName : 店铺名称
         * workDateReports : [{"reportStatus":19,"workDate":"2018-06-01"},{"reportStatus":20,"workDate":"2018-11-02"},{"reportStatus":21,"workDate":"2018-12-03"}]
         */

        private String projectName;
        private int psId;
        private String storeName;
        /**
         * Null until set and kept in the order it was given; callers need to handle both null and
         * empty.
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
         * A separate type from the identically shaped class in GetFindSalesReportByConsumerModel,
         * so lists of the two are not interchangeable even though their fields match one to one.
         */
        public static class WorkDateReportsBean {
            /**
             * reportStatus : 19
             * workDate : 2018-06-01
             */

            private int reportStatus;
            /**
             * Plain text, so sorting by date works only if every value has the same zero-padded
             * layout, or after parsing.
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
