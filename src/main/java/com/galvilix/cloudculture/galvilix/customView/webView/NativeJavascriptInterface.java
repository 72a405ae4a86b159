/*
 * Keeps the web screen and the WebView it was built with; it declares no methods of its own for
 * pages to call.
 */
package com.galvilix.cloudculture.galvilix.customView.webView;

import android.webkit.WebView;

/**
 * 注入网页的js接口（"injs"）
 */
public class NativeJavascriptInterface {
    private NativeWebViewActivity activity;
    private WebView webview;

    public NativeJavascriptInterface(NativeWebViewActivity activity, WebView webview) {
        this.activity = activity;
        this.webview = webview;
    }
}
