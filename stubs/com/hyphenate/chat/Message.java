// Stand-in for the Easemob helpdesk SDK and its easeui (com.hyphenate), which are not served.
package com.hyphenate.chat;

import org.json.JSONObject;

/**
 * A chat message: type, direction, sender, content and extension attributes (a JSON object).
 */
public class Message {

    /** Whether the message was sent or received. */
    public enum Direct {
        SEND, RECEIVE
    }

    /** What the message carries. */
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    private final Type type;
    private final Direct direct;
    private final String from;
    private final EMMessageBody body;
    private final JSONObject attributes;

    public Message(Type type, Direct direct, String from, EMMessageBody body, JSONObject attributes) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.body = body;
        this.attributes = attributes;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getUserName() {
        return from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * The object attribute under key, or null.
     */
    public JSONObject getJSONObjectAttribute(String key) {
        return attributes.optJSONObject(key);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return attributes.optBoolean(key, defaultValue);
    }

    /**
     * A helpdesk notification (ticket or comment event) rather than a chat line.
     */
    public boolean isNotificationMessage() {
        JSONObject weichat = getJSONObjectAttribute("weichat");
        return weichat != null && weichat.has("event");
    }

    @Override
    public String toString() {
        return "Message{" + type + " " + direct + " from " + from + "}";
    }
}
