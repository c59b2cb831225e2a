/*
 * Holds one supervisor clock record: the user icon and name, a time as a long number, a type, the
 * store, the address, a remark, a picture link and a map position.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/supervisor/findSupervisorPunchTheClockRecordDetail 返回的数据。 */
public class GetFindSupervisorPunchTheClockRecordDetailModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userIcon;
        private String userName;
        /**
         * GetFindPunchTheClockRecordModel keeps its clockTime as text, but time here is a long, so
         * it must be converted before display.
         */
        private long time;
        private int type;
        private String storeName;
        private String address;
        private String remark;
        private String picurl;
        /**
         * latitude and longitude default to 0.0 when absent, which is a real coordinate, so 0.0
         * alone cannot mark a missing position.
         */
        private double latitude;
        private double longitude;

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserName() {
            return userName;
        }

        public long getTime() {
            return time;
        }

        public int getType() {
            return type;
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
    }
}
