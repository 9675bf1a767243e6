/*
 * Drives the launcher screen end to end against the shared backend, one step at a time. The steps
 * are the configs request, the agreement dialog, storing the acceptance, the hand-off to
 * SplashAdvertisingActivity, the splash ad and the move to MainActivity. The main looper is
 * advanced by hand throughout, because Robolectric does not run posted work, delays or HTTP
 * answers on its own. Each phase waits for its result before the next one starts.
 */
package com.zallenex.zallenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zj.zjdsp.view.NetImageView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.init.SdkInitManager;
import app.net.http.HttpManager;
import backend.Backend;
import testsupport.Ads;
import testsupport.Await;

/**
 * The launcher screen fetches the app configs from the backend, asks for the agreement, and on
 * acceptance starts the ad mediation and shows the splash ad (the app's own ad platform, through
 * the mediation's slot list), which goes on to the main screen when its time is over.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Shared by every test class that calls Backend.shared(), so its request log also holds
     * requests from earlier tests.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void pointAppAtBackend() {
        // Restarts the HTTP client against the backend before each test, so a base URL left by
        // another test cannot leak in.
        HttpManager.getInstance().start(backend.baseUrl(), false, false);
    }

    @Test
    public void configsThenAgreementThenSplashAdThenMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Counted after setup so that the later check expects exactly one new configs request. An
        // absolute count would fail because earlier tests also hit this endpoint on the shared
        // backend.
        int configRequests = backend.requests("api/common/get_app_configs.html").size();

        Dialog agreement = null;
        // Polls up to 100 times. Each pass moves the looper clock 50 ms and sleeps 20 ms of real
        // time so the HTTP thread can answer, giving about 5 s of looper time in all. The dialog
        // is recognised by its tv_agree view, because other dialogs can be the latest one.
        for (int i = 0; i < 100 && agreement == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.tv_agree) != null) {
                agreement = latest;
            }
        }
        assertNotNull("agreement dialog shown after the configs arrived", agreement);
        assertEquals(configRequests + 1, backend.requests("api/common/get_app_configs.html").size());
        assertEquals(backend.stateObject("configs").getString("app_label"), WrapperApplication.getConfigs().app_label);

        assertEquals("Disagree and exit", ((TextView) agreement.findViewById(R.id.iv_disagree_exit)).getText().toString());
        ViewGroup agreeRow = agreement.findViewById(R.id.ll_agreements);
        assertEquals("I agree to the user agreement and privacy policy", ((TextView) agreeRow.getChildAt(0)).getText().toString());
        // The agreement row is clicked before the agree button, in the order a user would tap
        // them.
        agreeRow.performClick();
        agreement.findViewById(R.id.tv_agree).performClick();
        // Runs the work the click posted, which stores the flag and starts the next activity,
        // before either is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(WrapperApplication.getMmkv().decodeBool("agreement", false));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashAdvertisingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the own ad platform has started (its token) by the time the splash ad screen opens
        Await.await(() -> SdkInitManager.getInstance().initialized);
        // Built from the captured intent, so the ad screen gets the same extras the launcher sent.
        SplashAdvertisingActivity adScreen = Robolectric.buildActivity(SplashAdvertisingActivity.class, next).setup().get();
        ViewGroup container = adScreen.findViewById(R.id.splash_container);
        Await.await(() -> container.getChildCount() > 0);
        NetImageView creative = container.findViewById(com.zj.zjdsp.R.id.zj_image_ad);
        assertEquals(backend.baseUrl() + "ad/creative/5101.png", creative.imageUrl);
        JSONObject served = Ads.served(backend, "start");
        assertEquals("zj-splash-1", served.getString("ad_id"));
        // The backend records ad events asynchronously, so the test waits for both load and show
        // rather than asserting at once.
        Await.await(() -> Ads.events(backend, served).containsAll(List.of("EVENT_LOAD", "EVENT_SHOW")));

        // Moves the looper clock 6 s ahead, past the splash ad's time, so its countdown finishes
        // and it opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(adScreen.isFinishing());
    }
}
