// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which is not served; it runs on the system WebView.
package com.tencent.smtt.sdk;

/**
 * Told when a page link is a file to download.
 */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
