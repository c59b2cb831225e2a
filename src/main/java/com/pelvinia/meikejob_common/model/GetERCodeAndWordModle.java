/*
 * Carries one DataBean with a token string, a link string, store and project names and an int
 * timeout, each stored exactly as set with no computation. data is null until setData is called.
 */
package com.pelvinia.meikejob_common.model;

public class GetERCodeAndWordModle extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String dynamicToken;
        private String erCodeLink;
        private String storeName;
        private String projectName;
        /**
         * timeOut is a bare int with no unit or bounds applied here. An unset value reads 0, the
         * same as an explicit zero.
         */
        private int timeOut;

        public String getDynamicToken() {
            return dynamicToken;
        }

        public void setDynamicToken(String dynamicToken) {
            this.dynamicToken = dynamicToken;
        }

        public String getErCodeLink() {
            return erCodeLink;
        }

        public void setErCodeLink(String erCodeLink) {
            this.erCodeLink = erCodeLink;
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

        public int getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }
    }
}
