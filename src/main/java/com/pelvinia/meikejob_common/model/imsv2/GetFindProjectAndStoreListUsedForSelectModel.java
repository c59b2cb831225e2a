/*
 * Lists stores as selectable items. Each DataBean extends BaseSelectModel and maps its store id
 * and name onto getItemId and getItemName, and it also carries latitude, longitude, a range and an
 * address.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.base.BaseSelectModel;
import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findProjectAndStoreListUsedForSelect 返回的数据。 */
public class GetFindProjectAndStoreListUsedForSelectModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseSelectModel {
        private int sId;
        private String storeName;
        private double latitude;
        private double longitude;
        /**
         * Range is an int with no unit fixed here; the setters for coordinates and range let a
         * caller change them after the list arrives.
         */
        private int range;
        private String address;

        @Override
        public long getItemId() {
            // Widens the int sId to long; for example, sId 42 yields 42L.
            return sId;
        }

        @Override
        public String getItemName() {
            return storeName;
        }

        /**
         * Getter name getsId keeps the field's lower-case s; it returns the same value as
         * getItemId, but as an int.
         */
        public int getsId() {
            return sId;
        }

        public String getStoreName() {
            return storeName;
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

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
