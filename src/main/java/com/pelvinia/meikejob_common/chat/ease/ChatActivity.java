package com.pelvinia.meikejob_common.chat.ease;

public class ChatActivity {
}
