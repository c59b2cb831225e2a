/*
 * Payment methods coded 1 to 3; unlike the status enums, there is no catch-all 0 entry.
 */
package com.pelvinia.meikejob_common.pay;

public enum PayStyle {
    WALLET(1),//钱包
    ALIPAY(2),//阿里支付
    WECHATPAY(3);//微信支付
    int style;

    PayStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
