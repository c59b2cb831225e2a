/*
 * Carries a single nested record alongside the inherited BaseModel fields. The record holds an int
 * id plus a store name and a project name as strings, each with a getter and setter and no further
 * logic.
 */
package com.pelvinia.meikejob_common.model;

public class GetCheckWordEnableModel extends BaseModel {

    /**
     * Stays null until setData runs; after that, getData returns that same object.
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
         * Spelled jobInviationId in the field, getter and setter alike; an unset value reads as 0.
         */
        private int jobInviationId;
        private String storeName;
        private String projectName;

        public int getJobInviationId() {
            return jobInviationId;
        }

        public void setJobInviationId(int jobInviationId) {
            this.jobInviationId = jobInviationId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
