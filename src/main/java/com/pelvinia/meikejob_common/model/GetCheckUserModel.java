/*
 * Holds one nested user-check record alongside whatever BaseModel declares. The record has an app
 * version, a numeric consumer id, two int flags and a mobile string, each reached through a plain
 * getter and setter with no validation.
 */
package com.pelvinia.meikejob_common.model;

public class GetCheckUserModel extends BaseModel{
    /**
     * Null until setData is called, so callers must check it before reading the nested fields.
     */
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
         * Declared long, so ids beyond the int range fit; an unset value reads as 0.
         */
        private long consumerId;
        /**
         * Both isInfoComplete and isRegister are ints rather than booleans; unset they read as 0,
         * and nothing here limits them to particular values.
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
