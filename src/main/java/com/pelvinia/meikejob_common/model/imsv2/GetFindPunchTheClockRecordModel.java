/*
 * Holds one clock record: the user, the clock time as text, the project and store, the address, a
 * remark, a picture link and a map position. No code here assigns the fields, so the strings start
 * as null and the numbers as 0.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/promoter/findPunchTheClockRecord 返回的数据。 */
public class GetFindPunchTheClockRecordModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String userIcon;
        private String clockTime;
        private String typeStr;
        private String projectName;
        private String storeName;
        private String address;
        private String remark;
        private String picurl;
        /**
         * latitude and longitude are primitive doubles, so a missing position reads as 0.0. That
         * is also a valid coordinate, so the value alone cannot show that a position is absent.
         */
        private double latitude;
        private double longitude;
        /**
         * type holds the record kind as a number and typeStr holds text for it; nothing here keeps
         * the two in step.
         */
        private int type;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getClockTime() {
            return clockTime;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getPicurl() {
            return picurl;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getType() {
            return type;
        }
    }
}
