// Stand-in for the Alipay SDK (billing), which is not served.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. No payment can be made here: every order ends unpaid, as if the user cancelled.
 */
public class PayTask {

    /** resultStatus of a payment the user left without paying. */
    private static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for orderInfo and returns resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消支付");
        return result;
    }
}
