/*
 * Contract for a websocket connection that sends text or raw messages, streams received messages
 * and lifecycle events as Flowables, and can be closed.
 */
package com.pelvinia.meikejob_common.net.websocket;

import io.reactivex.Flowable;

/**
 * 定义websocket的生命周期事件的发射、发送消息/接收消息，消息事件的发射三部分操作
 */
public interface ConnectionProvider {
    boolean closeWebSocket();

    Flowable<Void> send(String waitMessage);

    Flowable<String> messages();

    Flowable<Void> sendBySocket(Object message);

    Flowable<LifecycleEvent> getLifecycleReceiver();

    Object getWebSocketClient();

}
