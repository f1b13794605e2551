// Stand-in for the Tencent X5 web view SDK: the progress callback WebView forwards from Android's.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
