/*
 * Unchecked exception that carries a reply's status code beside its message; the status is fixed
 * at construction.
 */
package com.pelvinia.meikejob_common.exception;

/**
 * 接口返回的业务错误：状态码与信息。
 */
public class ApiException extends RuntimeException {

    private final int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
