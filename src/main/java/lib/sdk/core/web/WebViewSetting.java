/*
 * Bundles the clients a WebView host installs: a plain WebViewClient, a WebChromeClient and a
 * DownloadHandler. The WebChromeClient answers file-input requests by opening a system content
 * chooser. The DownloadHandler passes download links to any app that can view them. The chosen
 * file comes back through the activity's result with FILE_CHOOSER_REQUEST, where the stored
 * callback waits for it. activity has to be set before a chooser or a download can start anything.
 */
package lib.sdk.core.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Clients of the game page's WebView: file choosing (answered in the activity's
 * onActivityResult with request code 12), page loading, and downloads opened in the browser.
 */
public class WebViewSetting {

    public static final int FILE_CHOOSER_REQUEST = 12;

    public Activity activity;
    public WebView webView;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public WebViewClient webViewClient = new WebViewClient();

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true obliges the app to answer filePathCallback later, so it is kept here
            // for the activity's result handling.
            uploadMessageAboveL = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            if (activity != null) {
                activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST);
            }
            return true;
        }
    };

    public static class DownloadHandler implements DownloadListener {
        private final WebViewSetting setting;

        public DownloadHandler(WebViewSetting setting) {
            this.setting = setting;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The WebView does not fetch the download itself. The link goes out in an ACTION_VIEW
            // intent, and nothing happens without an activity or a url.
            if (setting.activity != null && url != null) {
                try {
                    setting.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no installed app can open this link
                }
            }
        }
    }
}
