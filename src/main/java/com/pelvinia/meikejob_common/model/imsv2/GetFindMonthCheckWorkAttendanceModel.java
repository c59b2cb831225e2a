/*
 * Holds one month of attendance under data: a work-day count, plus a per-day list that pairs a
 * sign-in with a sign-out. Each side carries its own time, address, int status with text form, and
 * record id, so the two sides of a day can be read independently.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/promoter/findMonthCheckWorkAttendance 返回的数据。 */
public class GetFindMonthCheckWorkAttendanceModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count is a string, not a number; parse it before doing arithmetic.
         */
        private String workDateCount;
        private List<ListBean> list;

        public String getWorkDateCount() {
            return workDateCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Day and week are display strings; the class does not compute the weekday from the
             * day.
             */
            private String day;
            private String week;
            private String signTime;
            private String signOutTime;
            private String signAddress;
            private String signOutAddress;
            private String signStatusStr;
            private String signOutStatusStr;
            /**
             * Status ints and record ids read 0 when absent, so a real 0 cannot be told apart from
             * a missing value here.
             */
            private int signStatus;
            private int signRecordId;
            private int signOutStatus;
            private int signOutRecordId;

            public String getDay() {
                return day;
            }

            public String getWeek() {
                return week;
            }

            public String getSignTime() {
                return signTime;
            }

            public String getSignOutTime() {
                return signOutTime;
            }

            public String getSignAddress() {
                return signAddress;
            }

            public String getSignOutAddress() {
                return signOutAddress;
            }

            public String getSignStatusStr() {
                return signStatusStr;
            }

            public String getSignOutStatusStr() {
                return signOutStatusStr;
            }

            public int getSignStatus() {
                return signStatus;
            }

            public int getSignRecordId() {
                return signRecordId;
            }

            public int getSignOutStatus() {
                return signOutStatus;
            }

            public int getSignOutRecordId() {
                return signOutRecordId;
            }
        }
    }
}
