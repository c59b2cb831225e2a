/*
 * Immutable event telling listeners that the STOMP connection opened, closed or failed.
 */
package com.pelvinia.meikejob_common.net.websocket;

/**
 * websocket（STOMP）连接的生命周期事件。
 */
public class LifecycleEvent {

    public enum Type {
        /** STOMP 连接已建立（收到 CONNECTED） */
        OPENED,
        /**
         * Closed and error both mean the connection is gone.
         */
        CLOSED,
        ERROR
    }

    private final Type type;

    public LifecycleEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
