// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

/**
 * A pass-through message and its custom JSON content.
 */
public class XGPushTextMessage {

    private final String content;
    private final String customContent;

    public XGPushTextMessage(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage{" + content + ", custom=" + customContent + "}";
    }
}
