/*
 * Response model shared by two payroll endpoints; both reply with the same shape,
 * data.alipaymentCert.orderInfo, a single string.
 */
package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

/** 接口 v3/payroll/getPaymentCert、v3/payroll/paymentPayroll 返回的数据。 */
public class PostPaymentPayrollModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AlipaymentCertBean alipaymentCert;

        public AlipaymentCertBean getAlipaymentCert() {
            return alipaymentCert;
        }

        public static class AlipaymentCertBean {
            /**
             * The value is passed along unparsed; this class neither splits nor validates it.
             */
            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }
        }
    }
}
