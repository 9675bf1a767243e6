// Stand-in for AgentWeb's WebViewClient (not served): android's WebViewClient, handed to the WebView as is.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
