// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served; it runs on the system WebView.
package com.tencent.smtt.sdk;

import android.webkit.WebHistoryItem;

/**
 * The history of a WebView.
 */
public class WebBackForwardList {

    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public WebHistoryItem getCurrentItem() {
        return list.getCurrentItem();
    }

    public int getCurrentIndex() {
        return list.getCurrentIndex();
    }

    public WebHistoryItem getItemAtIndex(int index) {
        return list.getItemAtIndex(index);
    }
}
