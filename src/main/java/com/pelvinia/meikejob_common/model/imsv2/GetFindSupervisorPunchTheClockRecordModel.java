/*
 * Holds a supervisor's punch record. Its data carries an int isCheckRange and two records, sign
 * and signOut, each with an address, a long clockDateTime, a clockTime text and an int type. The
 * two record classes have the same fields but are distinct types, so code that handles both deals
 * with each one or copies between them. Unset records stay null.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

public class GetFindSupervisorPunchTheClockRecordModel extends BaseModel {
    /**
     * data : {"sign":{"address":"我推女神的老家1号路","clockDateTime":1535016787872,"clockTime":"10:00","type":1},"signOut":{"address":"我推女神的老家2号路","clockDateTime":1535016788872,"clockTime":"11:00","type":2}}
     */

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * sign : {"address":"我推女神的老家1号路","clockDateTime":1535016787872,"clockTime":"10:00","type":1}
         * signOut : {"address":"我推女神的老家2号路","clockDateTime":1535016788872,"clockTime":"11:00","type":2}
         */

        private int isCheckRange;

        /**
         * Each record is null until set, so callers reading sign or signOut check for null first.
         */
        private SignBean sign;
        private SignOutBean signOut;

        /**
         * Not part of the sample above; the class only stores and returns it, and it reads 0 when
         * unset.
         */
        public int getIsCheckRange() {
            return isCheckRange;
        }

        public void setIsCheckRange(int isCheckRange) {
            this.isCheckRange = isCheckRange;
        }

        public void setSign(SignBean sign) {
            this.sign = sign;
        }

        public void setSignOut(SignOutBean signOut) {
            this.signOut = signOut;
        }

        public SignBean getSign() {
            return sign;
        }

        public SignOutBean getSignOut() {
            return signOut;
        }

        public static class SignBean {
            /**
             * address : 我推女神的老家1号路
             * clockDateTime : 1535016787872
             * clockTime : 10:00
             * type : 1
             */

            private String address;
            /**
             * A long, so values above Integer.MAX_VALUE (2147483647), like the sample value above,
             * fit without overflow.
             */
            private long clockDateTime;
            /**
             * Separate text, not derived from clockDateTime, so the two can disagree.
             */
            private String clockTime;
            /**
             * An int code. In the sample, sign carries 1 and signOut 2, but nothing here enforces
             * that.
             */
            private int type;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setClockDateTime(long clockDateTime) {
                this.clockDateTime = clockDateTime;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAddress() {
                return address;
            }

            public long getClockDateTime() {
                return clockDateTime;
            }

            public String getClockTime() {
                return clockTime;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * Same fields and accessors as SignBean, and a change to one class is not carried over to
         * the other.
         */
        public static class SignOutBean {
            /**
             * address : 我推女神的老家2号路
             * clockDateTime : 1535016788872
             * clockTime : 11:00
             * type : 2
             */

            private String address;
            private long clockDateTime;
            private String clockTime;
            private int type;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setClockDateTime(long clockDateTime) {
                this.clockDateTime = clockDateTime;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAddress() {
                return address;
            }

            public long getClockDateTime() {
                return clockDateTime;
            }

            public String getClockTime() {
                return clockTime;
            }

            public int getType() {
                return type;
            }
        }
    }
}
