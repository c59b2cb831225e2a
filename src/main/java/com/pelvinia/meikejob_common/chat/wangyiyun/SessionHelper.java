package com.pelvinia.meikejob_common.chat.wangyiyun;

public class SessionHelper {
}
