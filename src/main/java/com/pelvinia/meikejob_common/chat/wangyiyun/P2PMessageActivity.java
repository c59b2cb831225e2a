package com.pelvinia.meikejob_common.chat.wangyiyun;

public class P2PMessageActivity {
}
