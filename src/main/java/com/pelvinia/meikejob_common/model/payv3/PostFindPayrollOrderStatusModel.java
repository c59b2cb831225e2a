package com.pelvinia.meikejob_common.model.payv3;

import com.pelvinia.meikejob_common.model.BaseModel;

public class PostFindPayrollOrderStatusModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int paymentOrderStatus;

        public int getPaymentOrderStatus() {
            return paymentOrderStatus;
        }

        public void setPaymentOrderStatus(int paymentOrderStatus) {
            this.paymentOrderStatus = paymentOrderStatus;
        }
    }
}
