/*
 * Reads the status and two fields of an Alipay auth result: resultStatus straight from the map,
 * result_code and auth_code by splitting the result string on & and each pair at its first =. A
 * null map or a missing result leaves the unparsed fields null.
 */
package com.pelvinia.meikejob_common.pay.alipay;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 返回的 Map）。result 形如 "success=true&result_code=200&auth_code=xxx"，
 * removeBrackets 为 true 时去掉值两边的引号。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without = are skipped, so "a&b=1" yields only b.
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Needs length 2 or more, so a lone quote character is left as is; a value such as
            // "abc" in quotes becomes abc.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            // A repeated key overwrites the earlier value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
