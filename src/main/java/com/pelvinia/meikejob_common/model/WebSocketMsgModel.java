/*
 * Read-only holder for a pushed message; data stays a raw string, so any structured payload must
 * be parsed by the caller.
 */
package com.pelvinia.meikejob_common.model;

/** 长连接推来的消息：事件名、提示文字和附带数据。 */
public class WebSocketMsgModel {
    private String event;
    private String message;
    private String data;

    public String getEvent() {
        return event;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
