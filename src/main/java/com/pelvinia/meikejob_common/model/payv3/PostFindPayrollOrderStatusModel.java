/*
 * Response model for a payroll order's status, returned as a single int in
 * data.paymentOrderStatus.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/payroll/findPayrollOrderStatus 返回的数据。 */
public class PostFindPayrollOrderStatusModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing value reads as 0.
         */
        private int paymentOrderStatus;

        public int getPaymentOrderStatus() {
            return paymentOrderStatus;
        }
    }
}
