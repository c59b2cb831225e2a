/*
 * Holds a punch-record list. Its data carries two counts and a list of per-person entries. Each
 * entry has sign-in and sign-out record ids, int status codes with matching display strings, times
 * as text, and a user name and icon. Values are stored as given, and the counts are separate from
 * the list, so nothing here keeps them in step.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

import java.util.List;

public class GetFindPromoterPunchTheClockRecordListModel extends BaseModel {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Neither count is derived from list, so list.size() can differ from both.
         */
        private int allCount;
        private int punchTheClockCount;
        private List<ListBean> list;

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public void setPunchTheClockCount(int punchTheClockCount) {
            this.punchTheClockCount = punchTheClockCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getAllCount() {
            return allCount;
        }

        public int getPunchTheClockCount() {
            return punchTheClockCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * A primitive int, so it is 0 until set and can never be null, even though its getter
             * returns Integer.
             */
            private int signRecordId;
            private int signOutRecordId;
            /**
             * Each status has an int code and a ready-made display string, and this class does not
             * keep the two in agreement.
             */
            private int signOutStatus;
            private String signOutStatusStr;
            /**
             * Times are text and are not parsed here.
             */
            private String signOutTime;
            private int signStatus;
            private String signStatusStr;
            private String signTime;
            private String userIcon;
            private String userName;

            /**
             * Boxes the int into an Integer on each call, so the result is never null and a null
             * check on it never fires.
             */
            public Integer getSignRecordId() {
                return signRecordId;
            }

            public void setSignRecordId(int signRecordId) {
                this.signRecordId = signRecordId;
            }

            public int getSignOutRecordId() {
                return signOutRecordId;
            }

            public void setSignOutRecordId(int signOutRecordId) {
                this.signOutRecordId = signOutRecordId;
            }

            /**
             * Integer overload of the int setter above. It unboxes its argument, so passing null
             * throws NullPointerException, while a call with a plain int literal picks the int
             * overload.
             */
            public void setSignRecordId(Integer signRecordId) {
                this.signRecordId = signRecordId;
            }

            public void setSignOutStatus(int signOutStatus) {
                this.signOutStatus = signOutStatus;
            }

            public void setSignOutStatusStr(String signOutStatusStr) {
                this.signOutStatusStr = signOutStatusStr;
            }

            public void setSignOutTime(String signOutTime) {
                this.signOutTime = signOutTime;
            }

            public void setSignStatus(int signStatus) {
                this.signStatus = signStatus;
            }

            public void setSignStatusStr(String signStatusStr) {
                this.signStatusStr = signStatusStr;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getSignOutStatus() {
                return signOutStatus;
            }

            public String getSignOutStatusStr() {
                return signOutStatusStr;
            }

            public String getSignOutTime() {
                return signOutTime;
            }

            public int getSignStatus() {
                return signStatus;
            }

            public String getSignStatusStr() {
                return signStatusStr;
            }

            public String getSignTime() {
                return signTime;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
