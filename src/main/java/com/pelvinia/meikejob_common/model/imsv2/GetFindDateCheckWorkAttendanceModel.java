/*
 * Holds the attendance response for a date. Its data pairs clockInfo, which holds the sign-in and
 * sign-out records and an operate code, with currentJob, which describes the job location.
 * currentJob's type is declared inside ClockInfoBean but is a field of DataBean, so callers reach
 * it through data.getCurrentJob() and not through clockInfo. The sign records reuse
 * PromoterSignRecordListModel through empty subclasses. Nothing is computed, so unset references
 * stay null and unset numbers 0.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.PromoterSignRecordListModel;

public class GetFindDateCheckWorkAttendanceModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ClockInfoBean clockInfo;
        /**
         * Written as ClockInfoBean.CurrentJobBean because the class is nested there; being static,
         * it needs no ClockInfoBean instance.
         */
        private ClockInfoBean.CurrentJobBean currentJob;

        public ClockInfoBean getClockInfo() {
            return clockInfo;
        }

        public void setClockInfo(ClockInfoBean clockInfo) {
            this.clockInfo = clockInfo;
        }

        public ClockInfoBean.CurrentJobBean getCurrentJob() {
            return currentJob;
        }

        public void setCurrentJob(ClockInfoBean.CurrentJobBean currentJob) {
            this.currentJob = currentJob;
        }

        public static class ClockInfoBean {

            private SignBean sign;
            private SignOutBean signOut;

            /**
             * An int code with no values defined in this class.
             */
            private int operate;

            public void setOperate(int operate) {
                this.operate = operate;
            }

            public int getOperate() {
                return operate;
            }

            public SignBean getSign() {
                return sign;
            }

            public void setSign(SignBean sign) {
                this.sign = sign;
            }

            public SignOutBean getSignOut() {
                return signOut;
            }

            public void setSignOut(SignOutBean signOut) {
                this.signOut = signOut;
            }

            /**
             * Static nested class, so its instances stand alone and are held only by
             * DataBean.currentJob.
             */
            public static class CurrentJobBean {

                private String address;
                /**
                 * isCheckRange and range are ints kept next to latitude and longitude; this bean
                 * does no distance check itself, so they only take effect where other code reads
                 * them.
                 */
                private int isCheckRange;
                private int jobPlanId;
                private double latitude;
                private double longitude;
                private String projectName;
                private int psId;
                private int range;
                private String storeName;

                public void setJobPlanId(int jobPlanId) {
                    this.jobPlanId = jobPlanId;
                }

                public int getJobPlanId() {
                    return jobPlanId;
                }

                public void setRange(int range) {
                    this.range = range;
                }

                public int getRange() {
                    return range;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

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

                public int getIsCheckRange() {
                    return isCheckRange;
                }

                public void setIsCheckRange(int isCheckRange) {
                    this.isCheckRange = isCheckRange;
                }
            }


            /**
             * Adds no members, so a sign record parsed into it exposes only what
             * PromoterSignRecordListModel declares; the subclass exists to give sign and signOut
             * distinct types.
             */
            public static class SignBean extends PromoterSignRecordListModel {

            }

            /**
             * Same as SignBean, typed separately for the sign-out record.
             */
            public static class SignOutBean extends PromoterSignRecordListModel {

            }
        }
    }
}
