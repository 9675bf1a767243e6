package com.zj.eltaro.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.eltaro.core.config.EltaRoConfig;
import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.view.AdMediaView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.slot.SplashAd;
import adapter.splash.SplashAdAdapter;
import backend.Backend;
import sdk.ad.action.download.AppAction;

import standin.ads.AdStandIn;
import testsupport.Ads;
import testsupport.Start;

/**
 * The splash ad of the mediation layer: the slot config picks the platform adapter, whose SDK
 * callbacks reach the app's listener; a no-fill moves on to the slot's next config and, when none
 * is left, reports the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjSplashAdTest {

    /** The ad layers log to the backend's host (ApiUrls, read once): the stand-in starts first. */
    @BeforeClass
    public static void startBackend() {
        Backend.shared();
    }

    private final List<String> events = new ArrayList<>();

    private final ZjSplashAdListener listener = new ZjSplashAdListener() {
        @Override public void onZjAdLoaded() { events.add("loaded"); }
        @Override public void onZjAdShow() { events.add("show"); }
        @Override public void onZjAdClicked() { events.add("click"); }
        @Override public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorMsg()); }
        @Override public void onZjAdDismissed() { events.add("dismissed"); }
        @Override public void onZjAdTickOver() { events.add("tickOver"); }
        @Override public void onZjAdLoadTimeOut() { events.add("timeout"); }
    };

    @After
    public void tearDown() {
        AdStandIn.setNoFill(null);
    }

    private ZjSplashAd splash(Activity activity, FrameLayout container) throws Exception {
        EltaRoConfig.instance().parse(new JSONObject("{\"adConfigs\":{\"start\":["
                + "{\"adType\":\"SplashAD\",\"platform\":\"MTG\",\"adId\":\"unit-1\"},"
                + "{\"adType\":\"SplashAD\",\"platform\":\"MTG\",\"adId\":\"unit-2\"}]}}"));
        ZjSplashAd ad = new ZjSplashAd(activity, listener, "start", 3);
        ad.fetchAndShowIn(container);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void loadShowsPlaceholderAndReachesListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        splash(activity, container);

        assertEquals(List.of("loaded", "show"), events);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertTrue(events.contains("click"));
    }

    @Test
    public void noFillTriesNextConfigThenReportsError() throws Exception {
        AdStandIn.setNoFill(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        splash(activity, container);

        assertEquals(List.of("error:" + AdStandIn.NO_FILL_MSG), events);
        assertEquals(0, container.getChildCount());
    }

    /** The slot config's extra names the unit: the ad shown is that unit's. */
    @Test
    public void theUnitOfTheConfigsExtraIsShown() throws Exception {
        EltaRoConfig.instance().parse(new JSONObject("{\"adConfigs\":{\"start\":["
                + "{\"adType\":\"SplashAD\",\"platform\":\"MTG\",\"adId\":\"unit-1\",\"extra\":{\"unitID\":\"unit-9\"}}]}}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        new ZjSplashAd(activity, listener, "start", 3).fetchAndShowIn(container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("AD unit-9", ((TextView) container.getChildAt(0)).getText().toString());
    }

    /** The own platform's slot tells the app's listener a click as a click, a skip and a time-out as themselves. */
    @Test
    public void theSlotsClickSkipAndTimeoutReachTheirOwnCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAd slot = new SplashAd(activity, new SplashAdAdapter(activity, listener, "start", 3), "start", "zj-splash-1", 3);
        slot.notifyClicked();
        slot.notifySkipped();
        slot.notifyTimeout();

        assertEquals(List.of("click", "dismissed", "tickOver"), events);
    }

    /** Asked to show before its load has answered, the own platform's splash shows once it has loaded. */
    @Test
    public void showingBeforeTheLoadAnswersShowsTheAdOnceLoaded() throws Exception {
        Start.afterSplash(Backend.shared());
        Ads.start();
        EltaRoConfig.instance().parse(new JSONObject("{\"adConfigs\":{\"start\":["
                + "{\"adType\":\"SplashAD\",\"platform\":\"ZJ\",\"adId\":\"zj-splash-1\"}]}}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        ZjSplashAd ad = new ZjSplashAd(activity, listener, "start", 3);
        ad.fetchAdOnly();
        ad.showAd(container);
        await(() -> container.getChildCount() > 0);

        assertEquals(List.of("loaded", "show"), events);
    }

    /** An app ad with a store link and no download: the tap opens the store. */
    @Test
    public void tappingAnAppAdWithOnlyAStoreLinkOpensTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZjDspAdItemData item = new ZjDspAdItemData();
        item.adAction = new ZjDspAdActionData();
        item.adAction.type = ZjDspAdActionData.Action_App;
        item.adAction.app_store = "market://details?id=com.example.ledger";
        new AppAction(item).perform(activity);

        assertEquals(item.adAction.app_store, shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    /** The video of the own platform's video ads: played again after a pause, it counts down once a tick. */
    @Test
    public void aVideoPlayedAgainCountsDownOnceATick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMediaView media = new AdMediaView(activity, null);
        media.prepared = true;
        media.listener = new AdMediaView.VideoPlayListener() {
            @Override public void onPrepared2(int duration) { }
            @Override public void onComplete() { }
            @Override public void onCountdown(int sec) { events.add("countdown"); }
            @Override public void onVideoError(int what, String extra) { }
            @Override public void onStateChanged(String state) { }
            @Override public void onMuteChanged(boolean mute) { }
        };
        media.playFrom(0);
        media.pauseAndGetPosition();
        media.playFrom(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("countdown"), events);
    }
}
