package com.pelvinia.meikejob_common.model.payv3;

public class AliPayResultModel {
    private Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response;

    public Alipay_trade_app_pay_responseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class Alipay_trade_app_pay_responseBean {
        private String out_trade_no;
        private String trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
