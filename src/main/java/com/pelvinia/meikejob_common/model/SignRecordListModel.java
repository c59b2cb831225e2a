/*
 * Declares only the nested SignRecordModel, which holds one sign-in record with a status, time,
 * address and re-sign flag; the outer class has no members of its own.
 */
package com.pelvinia.meikejob_common.model;

/** 督导签到记录列表里的一条。 */
public class SignRecordListModel {

    /**
     * Static nested class; each field is plain state with no validation in its setter.
     */
    public static class SignRecordModel {
        private int status;
        private String signTime;
        private String signAddress;
        /**
         * Defaults to false, so a record allows no re-sign until setEnableReSign(true) is called.
         */
        private boolean enableReSign;
        private String storyAddress;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getSignAddress() {
            return signAddress;
        }

        public void setSignAddress(String signAddress) {
            this.signAddress = signAddress;
        }

        public boolean getEnableReSign() {
            return enableReSign;
        }

        public void setEnableReSign(boolean enableReSign) {
            this.enableReSign = enableReSign;
        }

        public void setStoryAddress(String storyAddress) {
            this.storyAddress = storyAddress;
        }
    }
}
