package com.pelvinia.meikejob_common.net.websocket;

public class LifecycleEvent {
}
