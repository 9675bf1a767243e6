package com.zallenex.zallenex.module.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.home.HomeNewsTest;
import com.zallenex.zallenex.module.webview.ShareDialog;
import com.zj.zjdsp.ZjDspRewardVideoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;
import testsupport.Ads;
import testsupport.Finger;

/** A platform's web page: the page loads after the app schemes arrive; its bridge asks for an auth code. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE = "https://news.webapp.example/index.html";

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Start.afterSplash(backend);
        WrapperApplication.saveMemberInfo(null);
    }

    @Test
    public void platformPageLoadsAndShowsItsTitle() {
        WebViewActivity web = open();
        WebView webView = webView(web.layout_container);

        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // the page's title
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Daily news today");
        assertEquals("Daily news today", web.tvTitleCenter.getText().toString());
    }

    @Test
    public void pageGetsAnAuthCodeThroughTheBridge() {
        Start.logIn(backend, "20001", "13900000001");
        WebView webView = webView(open().layout_container);

        askAuthCode(webView);
        allow();

        JSONObject grant = answer(webView);
        assertEquals("20001", grant.getString("user_id"));
        assertEquals("P1001", grant.getString("platform_num"));
        assertEquals("20001", backend.stateObject("auth_codes").getJSONObject(grant.getString("code")).getString("user_id"));
    }

    @Test
    public void grantedPlatformGetsLaterCodesWithoutAsking() {
        Start.logIn(backend, "20002", "13900000002");
        WebView webView = webView(open().layout_container);
        askAuthCode(webView);
        allow();
        String first = answer(webView).getString("code");
        ShadowDialog.reset();

        askAuthCode(webView);
        await(() -> !first.equals(answer(webView).getString("code")));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page asks for a reward video (openJuheAd type 2): the own ad platform's video plays; a finger mutes it and closes it once the skip time has played, which answers the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageShowsTheOwnPlatformRewardVideoThroughTheBridge() throws Exception {
        Ads.start();
        WebView webView = webView(open().layout_container);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pageCalls(webView, "{\"event\":\"openJuheAd\","
                + "\"callback\":\"onNative\",\"value\":{\"type\":\"2\",\"adid\":\"reward\",\"callback_name\":\"rewardBack\"}}");
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZjDspRewardVideoActivity.class.getName(), next.getComponent().getClassName());
        JSONObject served = Ads.served(backend, "reward");
        assertEquals("zj-reward-1", served.getString("ad_id"));

        ZjDspRewardVideoActivity video = Robolectric.buildActivity(ZjDspRewardVideoActivity.class, next).setup().visible().get();
        String url = backend.baseUrl() + "ad/video/5601.mp4";
        assertEquals(url, shadowOf(video.videoView.mediaView.videoView).getVideoURIString());
        // the device's player has the 15 s video ready
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        shadowOf(video.videoView.mediaView.videoView).getOnPreparedListener().onPrepared(player);
        assertEquals("Pocket Ledger", video.videoView.titleText.getText().toString());
        assertEquals("Watch and earn", video.videoView.descText.getText().toString());
        Finger.tap(video.videoView.muteButton);
        assertTrue(video.videoView.mediaView.isMuted());
        Finger.tap(video.videoView.muteButton);
        assertFalse(video.videoView.mediaView.isMuted());
        // Close shows once the player is past the 5 s skip time, not at 2 s
        video.videoView.mediaView.videoView.seekTo(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(video.videoView.closeButton.isShown());
        video.videoView.mediaView.videoView.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(video.videoView.mediaView.videoView).getOnCompletionListener().onCompletion(player);
        Finger.tap(video.videoView.closeButton);

        assertTrue(video.isFinishing());
        assertEquals("AppSdk.onNative('rewardBack','{\"isComplete\":\"1\"}')", shadowOf(webView).getLastEvaluatedJavascript());
        await(() -> Ads.events(backend, served).containsAll(List.of("EVENT_LOAD", "EVENT_SHOW", "EVENT_FINISH", "EVENT_CLOSE")));
    }

    private static void askAuthCode(WebView webView) {
        pageCalls(webView, "{\"event\":\"getAuthCode\","
                + "\"callback\":\"onNative\",\"value\":{\"platform_num\":\"P1001\",\"callback_name\":\"authBack\"}}");
    }

    private static void allow() {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_auth_allow) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auth_allow).performClick();
    }

    /** The auth code the app last handed to the page's callback. */
    private static JSONObject answer(WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("AppSdk.onNative('authBack','"));
        return JSON.parseObject(js.substring(js.indexOf("{"), js.lastIndexOf("}") + 1));
    }

    private WebViewActivity open() {
        WebParameterVo vo = new WebParameterVo();
        vo.id = vo.platform_num = "P1001";
        vo.title = "Daily news";
        vo.loadUrl = PAGE;
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), vo, WebViewActivity.TYPE_PLATFORM)).setup().get();
        await(() -> web.layout_container.getChildCount() > 0);
        return web;
    }

    /** The page's WebView inside a web screen's layout_container. */
    private static WebView webView(android.view.ViewGroup layoutContainer) {
        android.view.ViewGroup frame = (android.view.ViewGroup) layoutContainer.getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    /** A page that set its share buttons and a callback for each target. */
    private static final String SET_SHARE = "{\"event\":\"setShare\",\"callback\":\"onNative\",\"value\":{\"show_btns\":[\"weixin\",\"weixin_pyq\"],"
            + "\"weixin_callback\":\"wxBack\",\"weixin_pyq_callback\":\"pyqBack\"}}";

    /** A page that set its share buttons (WeChat and Copy link) and nothing else. */
    private static final String SHARE_BUTTONS = "{\"event\":\"setShare\",\"callback\":\"onNative\",\"value\":{\"show_btns\":[\"weixin\",\"copy_link\"]}}";

    /** A page asking for a login; the event carries no value. */
    private static final String TO_LOGIN = "{\"event\":\"toLogin\",\"callback\":\"onNative\"}";

    /** The share panel's Copy link puts the opened page's link on the clipboard. */
    @Test
    public void v2CopyLinkFromTheSharePanelCopiesThePageLink() {
        WebViewActivityV2 web = openV2();
        tapShareItem(web, 6);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, String.valueOf(clipboard.getText()));
    }

    /** Sharing to Moments answers the page through its Moments callback. */
    @Test
    public void v2ShareToMomentsAnswersThePagesMomentsCallback() {
        WebViewActivityV2 web = openV2();
        WebView webView = webView(web.layout_container);
        pageCalls(webView, SET_SHARE);
        tapShareItem(web, 2);
        assertEquals("AppSdk.onNative('pyqBack',{status:0})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** Sharing from the title bar of a page that never used the bridge: the share's result leaves the page open. */
    @Test
    public void v2ShareBeforeThePageUsedTheBridgeKeepsThePageOpen() {
        WebViewActivityV2 web = openV2();
        tapShareItem(web, 1);
        assertFalse(web.isFinishing());
    }

    /** Sharing to WeChat answers the page through its WeChat callback. */
    @Test
    public void shareToWeChatAnswersThePagesWeChatCallback() {
        WebViewActivity web = open();
        WebView webView = webView(web.layout_container);
        pageCalls(webView, SET_SHARE);
        tapShareItem(web, 1);
        assertEquals("AppSdk.onNative('wxBack',{status:0})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** Sharing from the title bar of a page that never used the bridge: the share's result leaves the page open. */
    @Test
    public void shareBeforeThePageUsedTheBridgeKeepsThePageOpen() {
        WebViewActivity web = open();
        tapShareItem(web, 1);
        assertFalse(web.isFinishing());
    }

    /** Logged out, the share panel's Favourite asks for a login; once logged in there, the page opens again. */
    @Test
    public void loggingInFromTheSharePanelOpensThePageAgain() {
        JSONObject user = new JSONObject();
        user.put("user_id", "20003");
        user.put("phone", "13900000003");
        user.put("pwd", "abc123");
        backend.stateObject("users").put("13900000003", user);
        WebViewActivity web = open();
        tapShareItem(web, 5);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        login.etInputPhone.setText("13900000003");
        login.etInputPwd.setText("abc123");
        login.findViewById(R.id.ll_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_save).performClick();
        await(web::isFinishing);
    }

    /** A bridge call without the share link or title (here setShare with buttons only) leaves the link that Copy link copies as it was. */
    @Test
    public void copyLinkAfterThePageUsedTheBridgeCopiesThePageLink() {
        WebViewActivity web = open();
        pageCalls(webView(web.layout_container), SHARE_BUTTONS);
        tapShareItem(web, 6);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, String.valueOf(clipboard.getText()));
    }

    /** The page's first bridge call asks for an encrypted parameter: the sign reaches its callback. */
    @Test
    public void pageGetsAnEncryptedParamAsItsFirstBridgeCall() {
        WebView webView = webView(open().layout_container);
        pageCalls(webView, "{\"event\":\"getRsaEncryptParam\","
                + "\"callback\":\"onNative\",\"value\":{\"str\":\"user=1\",\"callback_name\":\"rsaBack\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("AppSdk.onNative('rsaBack','{\"sign\":\""));
    }

    /** The page asks for a login without a value, the user backs out and shares to WeChat: the page stays open. */
    @Test
    public void shareAfterThePageAskedForALoginKeepsThePageOpen() {
        WebViewActivity web = open();
        pageCalls(webView(web.layout_container), TO_LOGIN);
        tapShareItem(web, 1);
        assertFalse(web.isFinishing());
    }

    /** The page asks for a login without a value, then the user sends the page to a friend: the sent answer leaves the page open. */
    @Test
    public void sendToFriendAfterThePageAskedForALoginKeepsThePageOpen() {
        WebViewActivity web = open();
        pageCalls(webView(web.layout_container), TO_LOGIN);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapShareItem(web, 0);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), 23, null);
        assertFalse(web.isFinishing());
    }

    /** The page opens an aggregated banner ad (openJuheAd type 3), then the news banner ad: the page stays open. */
    @Test
    public void newsBannerAdAfterAnAggregatedBannerAdKeepsThePageOpen() {
        Ads.start();
        WebViewActivity web = open();
        WebView webView = webView(web.layout_container);
        pageCalls(webView, "{\"event\":\"openJuheAd\",\"callback\":\"onNative\",\"value\":{\"type\":\"3\",\"adid\":\"find\"}}");
        pageCalls(webView, "{\"event\":\"openNewsBannerAd\",\"callback\":\"onNative\",\"value\":{\"adid\":\"find\",\"one_day_times\":3,\"next_time\":60}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.isFinishing());
    }

    /** The app-scheme request fails, so the page never loads; Back closes the screen and it is destroyed. */
    @Test
    public void backAfterTheSchemeRequestFailedClosesThePage() {
        String schemes = "api/v161.platform/get_outer_app_scheme.html";
        backend.route(schemes, request -> {
            throw new Backend.ApiException(500, "schemes unavailable");
        });
        try {
            WebParameterVo vo = new WebParameterVo();
            vo.id = vo.platform_num = "P1001";
            vo.loadUrl = PAGE;
            ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                    WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), vo, WebViewActivity.TYPE_PLATFORM)).setup();
            await(() -> "重要数据丢失!请重启App".equals(ShadowToast.getTextOfLatestToast()));
            WebViewActivity web = controller.get();
            web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(web.isFinishing());
            controller.pause().stop().destroy();
        } finally {
            backend.route(schemes, request -> backend.stateObject("platforms").getJSONArray("schemes"));
        }
    }

    /** V2: a bridge call without the share link leaves Copy link copying the opened page's link. */
    @Test
    public void v2CopyLinkAfterThePageUsedTheBridgeCopiesThePageLink() {
        WebViewActivityV2 web = openV2();
        pageCalls(webView(web.layout_container), SHARE_BUTTONS);
        tapShareItem(web, 6);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, String.valueOf(clipboard.getText()));
    }

    /** V2: the page asks for a login without a value, the user backs out and shares to WeChat: the page stays open. */
    @Test
    public void v2ShareAfterThePageAskedForALoginKeepsThePageOpen() {
        WebViewActivityV2 web = openV2();
        pageCalls(webView(web.layout_container), TO_LOGIN);
        tapShareItem(web, 1);
        assertFalse(web.isFinishing());
    }

    /** V2: a page that sets only its share callbacks, no buttons, gets the WeChat share's result. */
    @Test
    public void v2PageSettingOnlyItsShareCallbacksGetsTheShareResult() {
        WebViewActivityV2 web = openV2();
        WebView webView = webView(web.layout_container);
        pageCalls(webView, "{\"event\":\"setShare\","
                + "\"callback\":\"onNative\",\"value\":{\"title\":\"Daily news\",\"weixin_callback\":\"wxBack\"}}");
        tapShareItem(web, 1);
        assertEquals("AppSdk.onNative('wxBack',{status:0})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /** The page's script calls the app's bridge ("easyder_app") of the web screen showing webView. */
    private static void pageCalls(WebView webView, String message) {
        Object bridge = shadowOf(webView).getJavascriptInterface("easyder_app");
        if (bridge instanceof WebViewActivity.JsBridge) {
            ((WebViewActivity.JsBridge) bridge).test(message);
        } else {
            ((WebViewActivityV2.JsBridge) bridge).test(message);
        }
    }

    private WebViewActivityV2 openV2() {
        WebParameterVo vo = new WebParameterVo();
        vo.id = vo.platform_num = "P1001";
        vo.title = "Daily news";
        vo.loadUrl = PAGE;
        return Robolectric.buildActivity(WebViewActivityV2.class,
                WebViewActivityV2.getIntent(RuntimeEnvironment.getApplication(), vo, WebViewActivityV2.TYPE_PLATFORM)).setup().get();
    }

    /** Title bar's Share, then the panel's item labelled R.array.s_share[item]; the share's answer arrives. */
    private static void tapShareItem(FragmentActivity page, int item) {
        page.findViewById(R.id.iv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = ((ShareDialog) page.getSupportFragmentManager().findFragmentByTag("ShareDialog")).mRecyclerView;
        String label = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.s_share)[item];
        await(() -> items.getChildCount() > 0 && items.getChildCount() == items.getAdapter().getItemCount());
        for (int i = 0; i < items.getChildCount(); i++) {
            if (HomeNewsTest.texts(items.getChildAt(i)).contains(label)) {
                items.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
