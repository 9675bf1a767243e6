/*
 * Exposes an object to page JavaScript in a WebView. test parses a JSON string into WebViewVo and
 * switches on its event name. The activity and AgentWeb references are held for use by handlers.
 */
package app.webview.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.module.webview.vo.WebViewVo;
import com.just.agentweb.AgentWeb;

public class JsInterface {

    private WebViewActivity activity;
    private AgentWeb agentWeb;

    public JsInterface(WebViewActivity activity, AgentWeb agentWeb) {
        this.activity = activity;
        this.agentWeb = agentWeb;
    }

    /**
     * 必须加上 @JavascriptInterface 注解，js 才能调用该方法
     */
    @JavascriptInterface
    public void test(String json) {
        Gson gson = new Gson();
        WebViewVo webViewVo = gson.fromJson(json, WebViewVo.class);
        if (!TextUtils.isEmpty(webViewVo.event)) {
            // Every event, setShare included, currently reaches only a break, so a call has no
            // visible effect.
            switch (webViewVo.event) {
                case "setShare":
                    break;
                default:
                    break;
            }
        }
    }

}
