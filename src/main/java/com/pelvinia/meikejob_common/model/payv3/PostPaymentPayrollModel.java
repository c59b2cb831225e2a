package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostPaymentPayrollModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private AlipaymentCertBean alipaymentCert;

        public AlipaymentCertBean getAlipaymentCert() {
            return alipaymentCert;
        }

        public void setAlipaymentCert(AlipaymentCertBean alipaymentCert) {
            this.alipaymentCert = alipaymentCert;
        }

        public static class AlipaymentCertBean {
            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }

            public void setOrderInfo(String orderInfo) {
                this.orderInfo = orderInfo;
            }
        }
    }
}
