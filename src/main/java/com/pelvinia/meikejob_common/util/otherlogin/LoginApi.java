package com.pelvinia.meikejob_common.util.otherlogin;

public class LoginApi {
}
