/*
 * Callbacks for plain and destination-tagged messages, lost network, and each reconnect attempt's
 * number and outcome.
 */
package com.pelvinia.meikejob_common.net.websocket;

/**
 * websocket消息监听接口
 */

public interface IWebSocketListenner {
    void receiveMessage(String message);

    void receiveStompMessage(String destination, String message);

    void noNetwork();

    void reconnect(int currentReconnectCount,boolean connectSuccess);
}
