package com.pelvinia.meikejob_common.exception;

public class ApiException extends RuntimeException {
}
