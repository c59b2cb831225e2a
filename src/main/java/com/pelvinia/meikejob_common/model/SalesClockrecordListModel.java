/*
 * Declares only a nested bean whose promoterId is a string, while most ids in these models are
 * numeric.
 */
package com.pelvinia.meikejob_common.model;

/** 接口 v1/ims/getClockrecordListBySteering 返回的数据。 */
public class SalesClockrecordListModel extends BaseModel {

    public static class ClockRecordListBean {
        private String promoterId;

        public String getPromoterId() {
            return promoterId;
        }
    }
}
