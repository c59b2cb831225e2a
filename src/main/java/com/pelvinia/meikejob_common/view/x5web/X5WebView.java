/*
 * An X5 WebView subclass whose two constructors pass straight to the SDK WebView, so it can be
 * created in code or from XML.
 */
package com.pelvinia.meikejob_common.view.x5web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * MkWebView 里承载网页内容的 X5 WebView。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
