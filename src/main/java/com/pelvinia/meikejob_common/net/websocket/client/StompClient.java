package com.pelvinia.meikejob_common.net.websocket.client;

public class StompClient {
}
