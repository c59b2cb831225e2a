/*
 * Wraps a BaseModel reply around one DataBean holding three int values, each of which reads 0
 * until its setter runs.
 */
package com.pelvinia.meikejob_common.model;

public class XydsFindCampusAmbassadorAuditStatusModel extends BaseModel {

    /**
     * Null until setData runs, so callers must check for null before reading any of the three
     * values.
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
         * All three are plain ints with no range check here, so any meaning given to particular
         * values belongs to the calling code.
         */
        private int isverifyTime;
        private int isverifyStatus;
        private int signUp;

        public int getIsverifyTime() {
            return isverifyTime;
        }

        public void setIsverifyTime(int isverifyTime) {
            this.isverifyTime = isverifyTime;
        }

        public int getIsverifyStatus() {
            return isverifyStatus;
        }

        public void setIsverifyStatus(int isverifyStatus) {
            this.isverifyStatus = isverifyStatus;
        }

        public int getSignUp() {
            return signUp;
        }

        public void setSignUp(int signUp) {
            this.signUp = signUp;
        }
    }
}
