/*
 * Checks the wallet's banner ad end to end with the ad test support started: the banner is loaded
 * into the wallet's banner container with the backend's creative and a positive height. The
 * backend records the ad it served for the wallet slot and the load and show events. After a tap,
 * the app file from the ad is downloaded into the ad library's download directory, and an install
 * view intent is started through the app's file provider.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.module.me.ui.wallet.WalletActivity;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;
import com.zj.zjdsp.view.NetImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import testsupport.Ads;

/**
 * The wallet's banner: the mediation's "wallet" slot through the app's own ad platform; a tap on
 * an app ad downloads the app from the ad and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBannerAdTest {

    @Test
    public void walletShowsTheOwnPlatformBannerAndItsAppDownloadsOnATap() throws Exception {
        Backend backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000061");
        // Ads.start() is called before the wallet is built, so the wallet's first ad request uses
        // it.
        Ads.start();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                WalletActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> wallet.bannerContainer.getChildCount() > 0);

        NetImageView banner = wallet.bannerContainer.findViewById(com.zj.zjdsp.R.id.zj_image_ad);
        // The creative URL is the backend's base URL plus a fixed path, so the image came from
        // this test's backend.
        assertEquals(backend.baseUrl() + "ad/creative/5301.png", banner.imageUrl);
        assertTrue(banner.getLayoutParams().height > 0);
        // Ads.served looks up the ad that the backend served for the "wallet" slot. Its record is
        // also the key for the event reports checked next.
        JSONObject served = Ads.served(backend, "wallet");
        assertEquals("zj-banner-1", served.getString("ad_id"));
        // Load and show are awaited with containsAll, so extra or repeated events do not fail the
        // test.
        await(() -> Ads.events(backend, served).containsAll(List.of("EVENT_LOAD", "EVENT_SHOW")));

        // the user may install apps from this one; the tap downloads the ad's app and installs it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Clearing earlier started activities makes the install intent the next one read below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        banner.performClick();
        // (the reports arrive in any order)
        await(() -> Ads.events(backend, served).containsAll(List.of("EVENT_CLICK", "EVENT_DOWNLOAD_START",
                "EVENT_DOWNLOAD_SUCCESS", "EVENT_INSTALL_START", "EVENT_INSTALL_SUCCESS")));
        File apk = new File(ZjDspFileProvider.getDownloadDir(RuntimeEnvironment.getApplication()), "pocket-ledger.apk");
        // The downloaded file must hold exactly the backend's placeholder body for that path, byte
        // for byte.
        assertArrayEquals("placeholder ad/download/pocket-ledger.apk".getBytes(), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the ZjDspFileProvider authority. The intent type is the
        // package-archive MIME type.
        assertEquals("com.zallenex.zallenex.ZjDspFileProvider", install.getData().getAuthority());
    }
}
