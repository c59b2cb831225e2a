package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetFindMonthCheckWorkAttendanceModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String workDateCount;
        private List<ListBean> list;

        public String getWorkDateCount() {
            return workDateCount;
        }

        public void setWorkDateCount(String workDateCount) {
            this.workDateCount = workDateCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String day;
            private String week;
            private String signTime;
            private String signOutTime;
            private String signAddress;
            private String signOutAddress;
            private String signStatusStr;
            private String signOutStatusStr;
            private int signStatus;
            private int signRecordId;
            private int signOutStatus;
            private int signOutRecordId;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getSignTime() {
                return signTime;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }

            public String getSignOutTime() {
                return signOutTime;
            }

            public void setSignOutTime(String signOutTime) {
                this.signOutTime = signOutTime;
            }

            public String getSignAddress() {
                return signAddress;
            }

            public void setSignAddress(String signAddress) {
                this.signAddress = signAddress;
            }

            public String getSignOutAddress() {
                return signOutAddress;
            }

            public void setSignOutAddress(String signOutAddress) {
                this.signOutAddress = signOutAddress;
            }

            public String getSignStatusStr() {
                return signStatusStr;
            }

            public void setSignStatusStr(String signStatusStr) {
                this.signStatusStr = signStatusStr;
            }

            public String getSignOutStatusStr() {
                return signOutStatusStr;
            }

            public void setSignOutStatusStr(String signOutStatusStr) {
                this.signOutStatusStr = signOutStatusStr;
            }

            public int getSignStatus() {
                return signStatus;
            }

            public void setSignStatus(int signStatus) {
                this.signStatus = signStatus;
            }

            public int getSignRecordId() {
                return signRecordId;
            }

            public void setSignRecordId(int signRecordId) {
                this.signRecordId = signRecordId;
            }

            public int getSignOutStatus() {
                return signOutStatus;
            }

            public void setSignOutStatus(int signOutStatus) {
                this.signOutStatus = signOutStatus;
            }

            public int getSignOutRecordId() {
                return signOutRecordId;
            }

            public void setSignOutRecordId(int signOutRecordId) {
                this.signOutRecordId = signOutRecordId;
            }
        }
    }
}
