/*
 * Holds a single DataBean with an app version, a long consumer id, two int flags and a mobile
 * string, each passed through plain setters and getters. data stays null until setData runs.
 */
package com.pelvinia.meikejob_common.model;

public class GetCompanyUserCheckUserModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appVersion;
        /**
         * consumerId is a long, so values beyond the int range fit. An unset consumerId reads 0.
         */
        private long consumerId;
        /**
         * isInfoComplete and isRegister are ints, not booleans, so any int is accepted. Both read
         * 0 when never set.
         */
        private int isInfoComplete;
        private int isRegister;
        private String mobile;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public long getConsumerId() {
            return consumerId;
        }

        public void setConsumerId(long consumerId) {
            this.consumerId = consumerId;
        }

        public int getIsInfoComplete() {
            return isInfoComplete;
        }

        public void setIsInfoComplete(int isInfoComplete) {
            this.isInfoComplete = isInfoComplete;
        }

        public int getIsRegister() {
            return isRegister;
        }

        public void setIsRegister(int isRegister) {
            this.isRegister = isRegister;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
