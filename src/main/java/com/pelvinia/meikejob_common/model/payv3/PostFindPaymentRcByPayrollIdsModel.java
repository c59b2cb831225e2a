package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostFindPaymentRcByPayrollIdsModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String paymentRc;

        public String getPaymentRc() {
            return paymentRc;
        }

        public void setPaymentRc(String paymentRc) {
            this.paymentRc = paymentRc;
        }
    }
}
