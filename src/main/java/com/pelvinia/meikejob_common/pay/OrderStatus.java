/*
 * Order states, each paired with a fixed integer code exposed by getStatus, running from ALL at 0
 * to CLOSED at 5.
 */
package com.pelvinia.meikejob_common.pay;

public enum OrderStatus {
    ALL(0),//全部
    WAIT_CLOSE(1),//待关单
    WAIT_PAY(2),//待支付(关单)
    PAYING(3),//支付存在
    WAIT_PAY_RESULT(4),//待支付结果
    CLOSED(5);//关单
    int status;

    OrderStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
