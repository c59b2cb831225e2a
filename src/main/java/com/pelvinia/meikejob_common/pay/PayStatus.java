/*
 * Payment states, each with an integer code, plus a lookup that turns the code into a Chinese
 * display label.
 */
package com.pelvinia.meikejob_common.pay;

public enum PayStatus {
    ALL(0),//全部
    WAIT(1),//待支付
    PAY(2),//支付中
    SUCCESS(3),//支付成功
    REFUND(4),//支付退款
    CANCLE(5),//支付取消
    FINISHED(6);//支付完成
    int status;

    PayStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusRemark() {
        // Checks the code against each known state in turn, so code 3 yields the success label;
        // ALL (0) matches none and falls through to the catch-all label.
        String remark = (status == WAIT.getStatus()) ? "等待支付" :
                (status == PAY.getStatus()) ? "支付中" :
                        (status == SUCCESS.getStatus()) ? "支付成功" :
                                (status == REFUND.getStatus()) ? "支付退款" :
                                        (status == CANCLE.getStatus()) ? "支付取消" :
                                                (status == FINISHED.getStatus()) ? "支付完成" : "其他状态";
        return remark;
    }
}
