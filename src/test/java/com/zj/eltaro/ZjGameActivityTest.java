package com.zj.eltaro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zj.eltaro.ad.ZjH5Ad;
import com.zj.eltaro.core.config.EltaRoConfig;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The game page that an H5 ad slot opens. */
@RunWith(RobolectricTestRunner.class)
public class ZjGameActivityTest {

    /** The ad layers log to the backend's host (ApiUrls, read once): the stand-in starts first. */
    @BeforeClass
    public static void startBackend() {
        Backend.shared();
    }

    /** A volume key while playing leaves the game running: no game exit is sent. */
    @Test
    public void aVolumeKeyLeavesTheGameRunning() throws Exception {
        EltaRoConfig.instance().parse(new JSONObject("{\"adConfigs\":{\"game\":["
                + "{\"adType\":\"H5AD\",\"platform\":\"H5AD\",\"adId\":\"https://game.example/home.html\"}]}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ZjH5Ad(host, new ZjUser("1", "Li Lei", "", 10), null, "game");
        ZjGameActivity game = Robolectric.buildActivity(ZjGameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(game.isFinishing());
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals("gameExit", sent.getStringExtra("event"));
        }
    }
}
