// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

/**
 * A push notification that was shown: its title and text.
 */
public class XGPushShowedResult {

    private final String title;
    private final String content;

    public XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{" + title + ": " + content + "}";
    }
}
