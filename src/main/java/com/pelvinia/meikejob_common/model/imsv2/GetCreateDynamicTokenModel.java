package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetCreateDynamicTokenModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String projectName;
        private String storeName;
        private String dynamicToken;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getDynamicToken() {
            return dynamicToken;
        }

        public void setDynamicToken(String dynamicToken) {
            this.dynamicToken = dynamicToken;
        }
    }
}
