package com.pelvinia.meikejob_common.model.imsv2;

import com.pelvinia.meikejob_common.model.BaseModel;
import java.util.List;

public class GetFindDatePunchTheClockRecordListModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String storeName;
        private int storeId;
        private List<ClockListBean> clockList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public List<ClockListBean> getClockList() {
            return clockList;
        }

        public void setClockList(List<ClockListBean> clockList) {
            this.clockList = clockList;
        }

        public static class ClockListBean {
            private int type;
            private String clockTime;
            private int clockId;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getClockTime() {
                return clockTime;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public int getClockId() {
                return clockId;
            }

            public void setClockId(int clockId) {
                this.clockId = clockId;
            }
        }
    }
}
