/*
 * String constants for STOMP frame command names, covering the client's connect, send and
 * subscription frames, the server's connected and message replies, plus UNKNOWN.
 */
package com.pelvinia.meikejob_common.net.websocket.client;

public class StompCommand {
    public static final String CONNECT = "CONNECT";
    public static final String CONNECTED = "CONNECTED";
    public static final String SEND = "SEND";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String UNSUBSCRIBE = "UNSUBSCRIBE";

    public static final String MESSAGE = "MESSAGE";

    public static final String UNKNOWN = "UNKNOWN";
}
