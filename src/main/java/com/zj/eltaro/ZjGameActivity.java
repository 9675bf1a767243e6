/*
 * Hosts a web game in a full-screen WebView and bridges it to native code. onCreate reads the
 * player and launch details from the Intent extras, configures the WebView, registers three
 * JavaScript interfaces and loads the game URL with those details appended as query parameters.
 * The toolbar home button and the hardware back key both step back through web history first, and
 * only when none is left do they broadcast a gameExit event. File-chooser results come back
 * through onActivityResult and are handed to the pending callback held by webViewSetting.
 */
package com.zj.eltaro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.eltaro.js.LollipopFixedWebView;
import com.zj.eltaro.js.ZjJSAdSdk;
import com.zj.eltaro.js.ZjJSAppSdk;
import com.zj.eltaro.js.ZjJSSdk;

import lib.sdk.core.web.WebViewSetting;

/**
 * 游戏页面
 */

public class ZjGameActivity extends AppCompatActivity {
    private static final String TAG = EltaRoManager.class.getSimpleName();
    private ActionBar actionBar;

    /**
     * 标志位，记录webview是否返回网页，优先处理网页返回
     */
    public boolean isGoBack = false;


    /**
     * 发送游戏退出广播, 非返回游戏时关闭页面
     * */
    private void gameExit(Boolean backGame){
        // Broadcasts action ELTARO_Message with event=gameExit. With backGame false the activity
        // also finishes itself; with true, closing is left to the caller.
        Intent intent = new Intent();
        intent.setAction("ELTARO_Message");
        intent.putExtra("event", "gameExit");
        sendBroadcast(intent);
        if(!backGame){
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Web history takes priority. Only when the WebView has no page to return to does
                // the home button leave the game.
                if(webView.canGoBack()){
                    isGoBack = true;
                    webView.goBack();
                    return true;
                }
                gameExit(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(webView.canGoBack()){
                    isGoBack = true;
                    resumeTime = System.currentTimeMillis();
                    webView.goBack();
                    return true;
                }
                // gameExit(true) only broadcasts, and the break then falls through to
                // super.onKeyDown so the default back handling closes the activity.
                gameExit(true);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long resumeTime = 0;
    private LollipopFixedWebView webView;
    /**
     * 处理网页的文件选择
     * */
    public WebViewSetting webViewSetting;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // 12: 文件选择请求码
        if (requestCode != 12
                || webViewSetting.uploadMessageAboveL == null)
            return;

        // results stays null when the picker was cancelled or returned no Intent, and the null
        // still has to be delivered below.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
            }else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Multi-select: one Uri per clip item, so three picked files give an array of
                    // length 3.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any clip-data array with a one-element array
                // holding that single Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        webViewSetting.uploadMessageAboveL.onReceiveValue(results);
        // The callback is cleared after use so a later result cannot reach a chooser that was
        // already answered.
        webViewSetting.uploadMessageAboveL = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12: 文件选择请求码
        if (requestCode == 12){
            // Returns early when no page is waiting on a chooser.
            if (null == webViewSetting.uploadMessage && null == webViewSetting.uploadMessageAboveL)
                return;
            // result is null on cancel or missing data. The Lollipop-style callback takes priority
            // over the single-Uri one.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (webViewSetting.uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }
            else if (webViewSetting.uploadMessage != null) {
                webViewSetting.uploadMessage.onReceiveValue(result);
                webViewSetting.uploadMessage = null;
            }
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zj_activity_game);

        actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("");

        webView = findViewById(R.id.zj_gm_webView);

        // webViewSetting must exist before the clients and download listener below are taken from
        // it, and its activity and webView fields are set first.
        webViewSetting = new WebViewSetting();
        webViewSetting.activity = this;
        webViewSetting.webView = webView;

        // WebView 设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // App cache limited to 8388608 bytes, which is 8 × 1024 × 1024 (8 MiB).
        settings.setAppCacheMaxSize(8388608L);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        // Pages are always fetched from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(webViewSetting.webChromeClient);
        webView.setWebViewClient(webViewSetting.webViewClient);
        webView.setDownloadListener(new WebViewSetting.DownloadHandler(webViewSetting));

        // 设置脚本
        final ZjJSSdk zjJSSdk = new ZjJSSdk();
        // 设置脚本
        final ZjJSAdSdk zjJSAdSdk = new ZjJSAdSdk();
        // 设置脚本
        final ZjJSAppSdk zjJSAppSdk = new ZjJSAppSdk();

        // getExtras is dereferenced directly, so the launching Intent must carry extras. A missing
        // uIntegral reads as 0 and missing strings read as null.
        Bundle bundle = getIntent().getExtras();
        // 获取Bundle中的数据，注意类型和key
        String uId = bundle.getString("uId");
        String uName = bundle.getString("uName");
        String uAvatar = bundle.getString("uAvatar");
        int uIntegral = bundle.getInt("uIntegral");
        String ext = bundle.getString("ext");
        String url = bundle.getString("url");
        String adId = bundle.getString("adId");
        String appId = bundle.getString("appId");
        String ptype = bundle.getString("ptype");
        String deviceid = bundle.getString("deviceid");

        ZjUser user_m = new ZjUser(uId, uName, uAvatar, uIntegral, deviceid);

        // The user's ext field is set to adId, not to the ext extra, which goes only into the
        // query string.
        user_m.ext = adId;
        // Each SDK object is exposed to page scripts under its own global name: ZjJSSdk, ZjJSAdSdk
        // and ZjJSAppSdk.
        webView.addJavascriptInterface(zjJSSdk.setJSSDKCallBack(this, webView, user_m),"ZjJSSdk");
        webView.addJavascriptInterface(zjJSAdSdk.setJSSDKCallBack(this, webView, user_m),"ZjJSAdSdk");
        webView.addJavascriptInterface(zjJSAppSdk.setJSSDKCallBack(this, webView, user_m),"ZjJSAppSdk");

        // Values are inserted unencoded, and a null extra is formatted as the text "null".
        String requerStr = String.format("uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s&deviceid=%s&ptype=%s", uId, uName, uAvatar, uIntegral, ext, deviceid, ptype);
        requerStr += String.format("&appId=%s&adId=%s", appId, adId);
        // A null or empty url falls back to the default game page.
        if(url == null || url.equals("")){
            // 默认链接
            url = "https://static.game-host.example/game/bpbtz-default/home.html?" + requerStr;
        }else {
            // 带参数链接
            if(!url.contains("?")){
                url += "?" + requerStr;
            }else {
                url += "&" + requerStr;
            }
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView!=null) {
            // Loads blank content first so the page stops running before the view is detached from
            // its parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
