package com.pelvinia.meikejob_common.util.otherlogin;

public interface IOtherLoginResult {
}
