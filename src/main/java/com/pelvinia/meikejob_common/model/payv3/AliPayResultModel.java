/*
 * Maps the JSON inside the result string of an Alipay payment result; the snake_case field names
 * match the JSON keys exactly, so a name-based JSON mapper needs no annotations.
 */
package com.pelvinia.meikejob_common.model.payv3;

/** 支付宝支付结果里的 result 串（JSON）。 */
public class AliPayResultModel {
    private Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response;

    public Alipay_trade_app_pay_responseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class Alipay_trade_app_pay_responseBean {
        private String out_trade_no;
        private String trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTrade_no() {
            return trade_no;
        }
    }
}
