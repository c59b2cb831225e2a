/*
 * Copies resultStatus and result from an Alipay payment result map; a null map leaves both null
 * and a missing key gives null for that field. Nothing is parsed here.
 */
package com.pelvinia.meikejob_common.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）：resultStatus 为 "9000" 表示成功，result 为需要验证的信息。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
