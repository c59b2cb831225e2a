/*
 * Groups clock-in records by store. data is a list of stores, each with a name, an id and its own
 * list of clock entries; each entry holds a type, a time string and an id.
 */
package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

/** 接口 v2/supms/supervisor/findDatePunchTheClockRecordList 返回的数据。 */
public class GetFindDatePunchTheClockRecordListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String storeName;
        private int storeId;
        /**
         * Null when absent; check it before iterating.
         */
        private List<ClockListBean> clockList;

        public String getStoreName() {
            return storeName;
        }

        public int getStoreId() {
            return storeId;
        }

        public List<ClockListBean> getClockList() {
            return clockList;
        }

        public static class ClockListBean {
            /**
             * Entry type as an int with no values defined here; 0 when absent.
             */
            private int type;
            private String clockTime;
            private int clockId;

            public int getType() {
                return type;
            }

            public String getClockTime() {
                return clockTime;
            }

            public int getClockId() {
                return clockId;
            }
        }
    }
}
