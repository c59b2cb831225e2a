package com.pelvinia.meikejob_common.pay.alipay;

public class AuthResult {
}
