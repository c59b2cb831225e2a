package com.pelvinia.meikejob_common.model;

public class SalesClockrecordListModel extends BaseModel {

    public static class ClockRecordListBean {
        private String promoterId;

        public String getPromoterId() {
            return promoterId;
        }

        public void setPromoterId(String promoterId) {
            this.promoterId = promoterId;
        }
    }
}
