// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served.
package com.tencent.android.tpush;

/**
 * A notification the app posts itself: id, title, text and the activity it opens.
 */
public class XGLocalMessage {

    long msgId;
    String title;
    String content;
    String activity;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
