/*
 * Holds the result of a position check: latitude, longitude, an address text and an int range. The
 * numbers are primitives, so absent values read as 0 rather than null, and a range of 0 looks the
 * same as no range.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v2/supms/reposition 返回的数据。 */
public class GetRepositionModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double latitude;
        private double longitude;
        private String address;
        private int range;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public int getRange() {
            return range;
        }
    }
}
