/*
 * Response model for looking up a payment record by payroll ids; the record comes back as one
 * string in data.paymentRc.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/payroll/findPaymentRcByPayrollIds 返回的数据。 */
public class PostFindPaymentRcByPayrollIdsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String paymentRc;

        public String getPaymentRc() {
            return paymentRc;
        }
    }
}
