// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served; it runs on the system WebView.
package com.tencent.smtt.sdk;

/**
 * Told the loading progress and the title of a WebView's page.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
