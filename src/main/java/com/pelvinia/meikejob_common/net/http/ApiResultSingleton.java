/*
 * Turns business error codes into messages: a known code gets its fixed text, any other gets a
 * generic text with the code appended, e.g. 500 gives "请求失败(500)".
 */
package com.pelvinia.meikejob_common.net.http;

import android.util.SparseArray;

/**
 * Messages for the server's business error codes.
 */
public class ApiResultSingleton {

    private static final ApiResultSingleton INSTANCE = new ApiResultSingleton();

    private final SparseArray<String> messages = new SparseArray<>();

    private ApiResultSingleton() {
        messages.put(900102101, "打卡失败，请稍后重试");
    }

    public static ApiResultSingleton getInstance() {
        return INSTANCE;
    }

    public String getErrorMsg(int code) {
        return messages.get(code, "请求失败(" + code + ")");
    }
}
