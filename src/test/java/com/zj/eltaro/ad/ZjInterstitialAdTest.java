/*
 * Builds a ZjInterstitialAd for slot "index" from a single gdt config and records each listener
 * callback as a string in events. A test can then compare the exact sequence of calls. The main
 * looper is idled after loadAd and after close, so callbacks delivered through it are recorded
 * before the next step. tearDown clears the no-fill switch so one test's setting does not reach
 * the next.
 */
package com.zj.eltaro.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zj.eltaro.core.config.EltaRoConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import standin.ads.AdStandIn;

/**
 * The interstitial of the mediation layer through the GDT adapter: load, show, close; a load
 * allows one show, a second one is refused with 999002.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjInterstitialAdTest {

    /** The ad layers log to the backend's host (ApiUrls, read once): the stand-in starts first. */
    @BeforeClass
    public static void startBackend() {
        // Only the call matters here; the returned Backend is not kept.
        Backend.shared();
    }

    /**
     * A fresh list for each test, because JUnit creates a new instance for every test method.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // Passing null resets the no-fill switch that the no-fill test set.
        AdStandIn.setNoFill(null);
    }

    @Test
    public void loadShowCloseAndOneShowPerLoad() throws Exception {
        ZjInterstitialAd ad = gdtInterstitial();
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        ad.showAd();
        ad.close();
        shadowOf(Looper.getMainLooper()).idle();
        // A second showAd after close, with no new loadAd, must report error 999002 instead of
        // showing.
        ad.showAd();

        assertEquals(List.of("loaded", "show", "closed", "error:999002"), events);
    }

    /** With no other config left, a no-fill is reported once; the failed adapter is not loaded again. */
    @Test
    public void noFillWithoutFallbackReportsOneError() throws Exception {
        AdStandIn.setNoFill(true);
        ZjInterstitialAd ad = gdtInterstitial();
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry: the no-fill code, with no "loaded" before it and no repeated error.
        assertEquals(List.of("error:" + AdStandIn.NO_FILL_CODE), events);
    }

    /** The interstitial of one gdt config, its listener calls written down in events. */
    private ZjInterstitialAd gdtInterstitial() throws Exception {
        // Slot "index" gets exactly one InterstitialAD entry on platform gdt with ad id g-1, so
        // there is no other config to fall back to.
        EltaRoConfig.instance().parse(new JSONObject("{\"adConfigs\":{\"index\":["
                + "{\"adType\":\"InterstitialAD\",\"platform\":\"gdt\",\"adId\":\"g-1\"}]}}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new ZjInterstitialAd(activity, "index", new ZjInterstitialAdListener() {
            @Override public void onZjAdClosed() { events.add("closed"); }
            @Override public void onZjAdLoaded() { events.add("loaded"); }
            @Override public void onZjAdShow() { events.add("show"); }
            @Override public void onZjAdClicked() { events.add("click"); }
            @Override public void onZjAdError(ZjAdError e) { events.add("error:" + e.getErrorCode()); }
        });
    }
}
